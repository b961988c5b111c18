// Stand-in for the licensing library's callback type (com.android.vending.licensing): only the
// members the game uses. No registry serves this library.
package com.android.vending.licensing;

public interface LicenseCheckerCallback {
	void allow();

	void dontAllow();
}
