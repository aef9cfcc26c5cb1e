/*
 * Holds the shared strings for store URI prefixes, the package name and ad IDs; classes implement
 * the interface to use them unqualified.
 */
package com.fennemex.scary.baby;

public interface Constants {

	String MARKET_DEVELOPER_NAME = "exampledev";
	
	// Some useful constants to be used
	String GOOGLE_MARKET_DEVELOPER = "market://search?q=pub:";
	/**
	 * RateActivity appends APP_PACKAGE to this prefix to build the app's store page URI.
	 */
	String GOOGLE_MARKET_APP_DETAIL = "market://details?id=";
	
	String ADBOLT_NOTIFICATION_ID = "YOUR_ADBOLT_NOTIFICATION_ID";
	String ADBOLT_ICON_ID = "YOUR_ADBOLT_ICON_ID";

	String APP_PACKAGE = "com.fennemex.scary.baby";
}
