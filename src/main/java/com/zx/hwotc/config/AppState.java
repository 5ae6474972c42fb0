/*
 * Holds process-wide state as public static fields that other classes read and write directly.
 * Nothing here persists the values or guards concurrent access. userId and timestamp start at -1
 * as the unset value.
 */
package com.zx.hwotc.config;

/***
 * 程序状态值
 * 
 */
public final class AppState {

	public static boolean publishTypeFlag = false;             		//发布类型标记
	/**
	 * PushBindTask sends this as pushUserId, together with billId and tokenId.
	 */
	public static long userId = -1;                         //登录用户ID
	public static String tokenId = "";                    	//SessionID
	public static String flagNo = "N";
	public static String flagYes = "Y";
	/**
	 * Copied from flagNo at class initialisation, so a later change to flagNo does not reach it.
	 * boundFlag and unboundFlag behave the same way.
	 */
	public static String defaultFlag = AppState.flagNo;
	
	public static boolean isChange = false;             		//车辆信息是否有变化
	public static String  carOwnerPublishValue="";            			//车员信息发布的一个值记录
	public static String  carSourcePublishValue = "";           			//车源信息发布的一个值记录
	
	/**
	 * Read by MyPushMessageReceiver.onBind after a successful bind with non-blank ids.
	 */
	public static boolean isPushBindEnabled = false;					//为true时在百度推送绑定成功后上传绑定信息
	public static String  publishItemStatus="";           	 			//车员信息发布条目的状态
	
	public static boolean isRecordReturned = false;					//车员信息条目是否已退回备案／备案失败
	public static boolean canPublish = false;					//车员信息条目是否可以发布
	public static String  billId = "";						//账单ID
	public static String  publishCarType = "";           			//车员可发布条目的车辆类型
	public static long timestamp = -1;                      //时间戳
	public static String serverUrl = "http://api.example/intf";	//服务器接口地址
	public static boolean isLoggedIn = false;				//是否已登录
	public static String userName = "";						//用户姓名
	public static String userPic = "";						//用户头像
	public static String currentCity = "";					//当前城市(定位或选定)
	public static boolean netFlag = true;					//网络是否可用
	public static boolean isFlagA = false;					//启动页不按屏幕尺寸选图
	public static boolean hideAdvert = false;				//隐藏首页广告按钮
	public static boolean hideAboutUs = false;				//隐藏关于我们
	public static boolean canCheckUpdate = true;				//可以检查更新
	public static String boundFlag = AppState.flagYes;		//已绑定银行卡
	public static String unboundFlag = AppState.flagNo;		//未绑定银行卡
}
