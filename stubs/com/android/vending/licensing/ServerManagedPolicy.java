// Stand-in for the licensing library's policy (com.android.vending.licensing): it keeps nothing,
// because the stand-in checker never allows.
package com.android.vending.licensing;

import android.content.Context;

public class ServerManagedPolicy {

	public ServerManagedPolicy(Context context, AESObfuscator obfuscator) {
	}
}
