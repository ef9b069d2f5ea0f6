// Stand-in for the second ad service's full-screen ad: the ad service is not rebuilt, so nothing
// is initialised and showAd() shows nothing.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {
    public StartAppAd(Context context) {
    }

    public static void init(Context context, String devId, String appId) {
    }

    public static void disableSplash() {
    }

    public void showAd() {
    }

    public void onResume() {
    }

    public void onPause() {
    }
}
