package com.zaldaren.wq;

public class WQConst {
	
	/*
	 *  
	 * !! All parameters below should be set according to your application settings. Otherwise modules may not work.
	 * 
	 */
	
	public static String SHORT_NAME = "best_wisdom_quotes_free_sdk2";

	/**
	 * Protected, so it is visible only inside this package and to subclasses.
	 */
	protected static final String CROSS_REF_ID = "android_wisdom_quotes";

	public static final String APP_ID = "YOUR_APP_ID";
	
	/**
	 * 
	 * It is required by Localytics module
	 * 
	 */
	public static String localyticsApplicationKey = "YOUR_LOCALYTICS_APP_KEY";

	/**
	 * Unlike the final ids above, this flag can be changed at runtime.
	 */
	public static boolean showInterstitialOnStartup = true;

	public static final String API_KEY = "YOUR_API_KEY";
}
