/*
 * Holds the ad unit IDs and app IDs as constants, plus three mutable ints. AD_TYPE and GAME_TYPE
 * start at 1, and positive values from the remote config can replace them.
 */
package com.galvovio;

public class GameCommon {
    public static final String SPLASH_ID = "YOUR_SPLASH_ID";
    public static final String BANNER_ID = "YOUR_BANNER_ID";
    public static final String INTERSTITIAL_ID = "YOUR_INTERSTITIAL_ID";

    public static final String QUDAO_APP_ID = "YOUR_APP_ID";
    public static final String QUDAO_APP_KEY = "YOUR_APP_KEY";
	public static int QUDAO_ID = 2;
	public static int AD_TYPE = 1;
	public static int GAME_TYPE = 1;
}
