/*
 * Request codes sent with camera and microphone permission requests.
 */
package com.utility.helper;

public class HardwareAuthorizeCode {
	
	/**
	 * 请求授权麦克风使用权限
	 */
	public static final int CODE_REQUEST_MICROPHONE = 1;

	/**
	 * 请求授权摄像头使用权限
	 */
	public static final int CODE_REQUEST_CAMERA = 2;
}
