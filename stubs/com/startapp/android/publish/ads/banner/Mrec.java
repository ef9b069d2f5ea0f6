// Stand-in for the second ad service's rectangle banner: the ad service is not rebuilt, so the view
// stays empty.
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.view.View;

public class Mrec extends View {
    public Mrec(Context context) {
        super(context);
    }
}
