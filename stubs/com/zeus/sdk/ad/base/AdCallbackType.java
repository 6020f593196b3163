// Stand-in for the outside SDK's ad events (com.zeus.sdk): not the SDK.
package com.zeus.sdk.ad.base;

public enum AdCallbackType {
	SHOW_AD, CLOSE_AD, CLICK_AD, ON_REWARD
}
