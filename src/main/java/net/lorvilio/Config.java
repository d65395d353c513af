/*
 * Compile-time settings in one place: delays, marquee sizes, the database name and version, data
 * and config version numbers, platform, channel and product IDs, the debug switch, the preference
 * file name, server base URLs and a broadcast action.
 */
package net.lorvilio;

/**
 * 配置名字, 请所有修改变量设置在此文件中
 * 
 * 
 */
public class Config {

	// 参数调整部分
	public static final int UPDATE_DELAY_TIME = 6000; // 首次检测APP更新的延迟时间，毫秒
	/**
	 * The unit is not stated here, unlike UPDATE_DELAY_TIME.
	 */
	public static final int LOADING_TIME = 1500;
	public static final int MARQUEE_NUM = 5; // 滚动的TextView数量
	/**
	 * A marquee text holds at least 4 characters out of a total of 9.
	 */
	public static final int MARQUEE_MIN_LENGTH = 4; // 滚动文字的最短字数
	public static final int MARQUEE_TOTAL_LENGTH = 9; // 滚动文字的总字数
	public static final int MARQUEE_INTERVAL_TIME = 100000;

	// 基本信息
	public static final String DB_NAME = "olivedream.db";// 数据库名称
	/**
	 * Raising this number makes the database helper run its upgrade path.
	 */
	public static final int DB_VERSION = 1; // 数据库版本
	public static final int DATAVER = 1; // data版本号，每更新一次数据提上此版本号
	public static final int CONFIGVER = 1; // config版本号，每更新一次配置提上此版本号
	public static final int PT = 10; // 平台标识
	public static final String CHANNEL = "106"; // 频道
	public static final String PID = "119"; // 产品标识ID
	public static final String DEBUG_TAG = "olivedream"; // 调试标识TAG
	public static final boolean DEBUG = false; // 调试标识，备忘：发布时请设置此值为false

	// Preference部分
	public static final String PREFERENCE_NAME = "olivedreamconfig";// 关于保存的preference文件名称

	/*********************** 通用链接 ***********************/
	public static final String SENDINFO_URL = "http://as.report.example/gact.aspx"; // 激活/退出上报
	/**
	 * Base URL only; callers append their own query.
	 */
	public static final String UPDATE_URL = "http://au.report.example:201/update.ashx"; // 版本更新检测链接，基础链接，后续拼装

	/*********************** 功能链接 ***********************/

	public static final String FEEDBACK_URL = "http://b.report.example/gact.aspx"; // 反馈链接，基础链接，后续拼装
	public static final String MORE_URL = "http://www.apphome.example/more/android/more.htm"; // 更多链接，基础链接，后续拼装
	public static final String Data_URL = "http://star.apphome.example/Data/"; // 数据链接，基础链接，后续拼装

	/*********************** 广播Action ***********************/
	public static final String BROADCAST_COLLECT_CHANGED = "net.lorvilio.olivedream.collect"; // 设置收藏变化广播

	/**
	 * Static final primitives are inlined into callers at compile time, while a call to this
	 * method reads the value from this class at run time.
	 */
	public static int get_CONFIGVER() {
		return CONFIGVER;
	}

}
