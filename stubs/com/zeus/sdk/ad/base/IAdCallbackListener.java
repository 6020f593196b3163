// Stand-in for the outside SDK's ad event listener (com.zeus.sdk): not the SDK.
package com.zeus.sdk.ad.base;

public interface IAdCallbackListener {
	void onAdCallback(AdType adType, AdCallbackType adCallbackType, String placementId);
}
