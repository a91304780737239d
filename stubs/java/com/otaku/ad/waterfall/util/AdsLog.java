// Stand-in for the ad library com.otaku.ad.waterfall: its log helper.
package com.otaku.ad.waterfall.util;

import android.util.Log;

public class AdsLog {

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logInfo(String tag, String message) {
        Log.i(tag, message);
    }
}
