// Stand-in for the outside SDK's platform listener (com.zeus.sdk): not the SDK.
package com.zeus.sdk.base;

import com.zeus.sdk.param.AresToken;

public interface AresInitListener {
	void onInitResult(int resultCode, String resultMsg);

	void onLoginResult(int resultCode, AresToken token);

	void onPayResult(int resultCode, String resultMsg);

	void onLogout();

	void onSwitchAccount(AresToken token);
}
