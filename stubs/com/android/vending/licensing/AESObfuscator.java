// Stand-in for the licensing library's obfuscator (com.android.vending.licensing): it takes the
// salt and ids and decodes nothing.
package com.android.vending.licensing;

public class AESObfuscator {

	public AESObfuscator(byte[] salt, String applicationId, String deviceId) {
	}
}
