// Stand-in for the outside SDK's award callback (com.zeus.sdk): not the SDK.
package com.zeus.sdk.base;

public interface AresAwardCallback {
	void onAward(String awardType);
}
