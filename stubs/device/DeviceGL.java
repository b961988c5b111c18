// Stand-in for the device's OpenGL ES (GL10, GL11 and GL11Ext): it hands out texture names and
// draws nothing.
package device;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

public final class DeviceGL {

	private DeviceGL() {
	}

	public static GL10 create() {
		int[] next = {1};
		return (GL10) Proxy.newProxyInstance(DeviceGL.class.getClassLoader(),
			new Class<?>[] {GL10.class, GL11.class, GL11Ext.class}, (proxy, method, args) -> {
				if (method.getName().equals("glGenTextures")) {
					int count = (Integer) args[0];
					for (int i = 0; i < count; i++) {
						if (args[1] instanceof int[]) {
							((int[]) args[1])[(Integer) args[2] + i] = next[0]++;
						} else {
							IntBuffer names = (IntBuffer) args[1];
							names.put(names.position() + i, next[0]++);
						}
					}
				}
				// Other calls draw nothing here and return false, 0, 0.0 or null, unlike a real GL
				// driver, which renders and reports its state.
				Class<?> type = method.getReturnType();
				if (type == boolean.class) {
					return false;
				}
				if (type == int.class) {
					return 0;
				}
				return type == float.class ? 0.0F : null;
			});
	}
}
