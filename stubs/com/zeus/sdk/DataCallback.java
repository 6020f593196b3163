// Stand-in for the outside SDK's result callback (com.zeus.sdk): not the SDK.
package com.zeus.sdk;

public interface DataCallback<T> {
	void onSuccess(T data);

	void onFailed(int code, String message);
}
