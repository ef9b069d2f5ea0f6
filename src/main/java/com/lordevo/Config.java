/*
 * Holds the ad unit and StartApp identifiers, plus the share, rate and more-apps addresses, as
 * constants read by the screens.
 */
package com.lordevo;

public class Config {
    // admob id
    public static final String ADMOB_INTERSTITIAL_ID = "YOUR_ADMOB_INTERSTITIAL_ID";
    public static final String ADMOB_BANNER_ID = "YOUR_ADMOB_BANNER_ID";

    // id startapp
    public static final String START_APP_DEV_ID = "YOUR_START_APP_DEV_ID";
    public static final String START_APP_ADS_ID = "YOUR_START_APP_ADS_ID";

    public static final String urlshare= "";
    public static final String urlrate = "http://play.google.com/store/apps/details?id=com.weighttracker.bmitracker";
    public static final String urlMore = "https://play.google.com/store/apps/developer?id=Example+Developer";

}
