// Stand-in for the ad service's AdListener: the ad service is not rebuilt, so no ad loads and no
// listener method is ever called.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
