/*
 * Stand-in for the ad SDK's AppConnect, which no registry serves and which is an ad service: it
 * shows no ads, logs each call with its arguments (tag "AppConnect"), and reads its ad flags from
 * Java system properties (-DXXL_HW_WP_BN=true, System.setProperty), the default when unset.
 */
package com.lomeogame.wp;

import android.content.Context;
import android.util.Log;
import android.widget.LinearLayout;

public class AppConnect {
    private static final String TAG = "AppConnect";
    private static AppConnect instance;

    public static AppConnect getInstance(String appId, String channel, Context context) {
        Log.i(TAG, "getInstance " + appId + " " + channel);
        return getInstance(context);
    }

    public static AppConnect getInstance(Context context) {
        if (instance == null) {
            instance = new AppConnect();
        }
        return instance;
    }

    public void initPopAd(Context context) {
        Log.i(TAG, "initPopAd");
    }

    public void showPopAd(Context context) {
        Log.i(TAG, "showPopAd");
    }

    public void showBannerAd(Context context, LinearLayout layout) {
        Log.i(TAG, "showBannerAd");
    }

    public String getConfig(String key, String defaultValue) {
        return System.getProperty(key, defaultValue);
    }

    public void close() {
        Log.i(TAG, "close");
    }
}
