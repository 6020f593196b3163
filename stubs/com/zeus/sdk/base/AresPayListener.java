// Stand-in for the outside SDK's pay check listener (com.zeus.sdk): not the SDK.
package com.zeus.sdk.base;

public interface AresPayListener {
	void onResult(int errcode, String errmsg);
}
