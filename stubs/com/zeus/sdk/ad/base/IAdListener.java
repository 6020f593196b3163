// Stand-in for the outside SDK's ad init listener (com.zeus.sdk): not the SDK.
package com.zeus.sdk.ad.base;

public interface IAdListener {
	void onInitResult(int errcode, String errmsg);

	void onAward(String placeId);
}
