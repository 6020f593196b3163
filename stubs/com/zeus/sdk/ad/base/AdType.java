// Stand-in for the outside SDK's ad kinds (com.zeus.sdk): not the SDK. NONE means no ad is ready.
package com.zeus.sdk.ad.base;

public enum AdType {
	NONE(0), VIDEO(1), INTERSTITIAL(2), BANNER(3), NATIVE(4);

	private final int value;

	AdType(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
