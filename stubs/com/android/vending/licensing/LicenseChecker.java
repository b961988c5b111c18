// Stand-in for the licensing library's checker (com.android.vending.licensing). It stands for a
// licence server that always refuses: every check answers the callback's dontAllow().
package com.android.vending.licensing;

import android.content.Context;

public class LicenseChecker {

	public LicenseChecker(Context context, ServerManagedPolicy policy, String encodedPublicKey) {
	}

	public void checkAccess(LicenseCheckerCallback callback) {
		callback.dontAllow();
	}

	public void onDestroy() {
	}
}
