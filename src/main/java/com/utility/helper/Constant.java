package com.utility.helper;

/**
 * ON_ strings are callback method names and CALLBACK_RECEIVER is the default receiving object.
 * KEY_ strings are storage keys for WeChat authorization. Each value has to match the name used on
 * the receiving side, so a rename must change both sides together. The ON_ARES_ names cover ad and
 * payment events, and the last two report camera and microphone permission results.
 */
public class Constant {
	
	/**
	 * 默认回调接收器
	 */
	public static final String CALLBACK_RECEIVER = "CallbackWrapper";

	/**
	 * 微信回调 onLoginWeChat
	 */
	public static final String ON_WECHAT_LOGIN = "onLoginWeChat";

	/**
	 * 微信支付回调 onWeChatPay
	 */
	public static final String ON_WECHAT_PAY = "onWeChatPay";

	/**
	 * QQ回调 onLoginQQ
	 */
	public static final String ON_QQ_LOGIN = "onLoginQQ";


	/**
	 * 微信授权时,存储WeChatAccessToken的key
	 */
	public static final String KEY_WECHAT_ACCESS_TOKEN = "key_wechat_access_token";
	
	/**
	 * 微信授权时,存储OpenId的key
	 */
	public static final String KEY_WECHAT_OPEN_ID = "key_wechat_open_id";

	/**
	 * 微信分享回调 onWeChatShare
	 */
	public static final String ON_WECHAT_SHARE ="onWeChatShare";

	/**
	 * AresAD sdk 初始化 onAresAdSdkInited
	 */
	public static final String ON_ARES_AD_SDK_INITED = "onAresAdSdkInited";

	/**
	 *显示广告 onAresAdOpened
	 */
	public static final String ON_ARES_AD_OPENED = "onAresAdOpened";

	/**
	 *关闭广告 onAresAdClosed
	 */
	public static final String ON_ARES_AD_CLOSED = "onAresAdClosed";

	/**
	 *广告获取奖励 onAresAdReward
	 */
	public static final String ON_ARES_AD_REWARD = "onAresAdReward";

	/**
	 * 支付查询回调  onAresCheckPay
	 */
	public static final String ON_ARES_CHECK_PAY = "onAresCheckPay";

	/**
	 *游戏内使用兑换码 onPlayerUsedCDKey
	 */
	public static final String ON_PLAYER_USED_CDKEY = "onPlayerUsedCDKey";

	/**
	 *请求游戏跳转应用市场 onPlayerGotoMarket
	 */
	public static final String ON_PLAYER_GOTO_MARKET ="onPlayerGotoMarket";

	/**
	 *AresPay sdk 初始化 onAresPaySdkInited
	 */
	public static final String ON_ARES_PAY_SDK_INITED = "onAresPaySdkInited";

	/**
	 *游戏内支付回调 onAresPay
	 */
	public static final String ON_ARES_PAY ="onAresPay";



	/**
	 *麦克风授权回调 onMicrophoneAuthorized
	 */
	public static final String ON_MICROPHONE_AUTHORIZED = "onMicrophoneAuthorized";

	/**
	 *摄像头授权 onCameraAuthorized
	 */
	public static final String ON_CAMERA_AUTHORIZED = "onCameraAuthorized";


}
