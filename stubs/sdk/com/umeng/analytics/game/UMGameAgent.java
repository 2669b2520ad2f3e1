/*
 * Stand-in for the Umeng game analytics SDK's UMGameAgent, which no registry serves: the members
 * the game calls, each logging what it was called with (tag "UMGameAgent"). Online config values
 * come from Java system properties; an unset key reads "".
 */
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

public class UMGameAgent {
    private static final String TAG = "UMGameAgent";

    public static void init(Context context) {
        Log.i(TAG, "init " + context.getClass().getSimpleName());
    }

    public static void pay(double money, double coin, int source) {
        Log.i(TAG, "pay " + money + " " + coin + " " + source);
    }

    public static void buy(String item, int number, double price) {
        Log.i(TAG, "buy " + item + " " + number + " " + price);
    }

    public static void use(String item, int number, double price) {
        Log.i(TAG, "use " + item + " " + number + " " + price);
    }

    public static void bonus(double coin, int trigger) {
        Log.i(TAG, "bonus " + coin + " " + trigger);
    }

    public static void onEvent(Context context, String eventId) {
        Log.i(TAG, "onEvent " + eventId);
    }

    public static String getConfigParams(Context context, String key) {
        return System.getProperty(key, "");
    }

    public static void onKillProcess(Context context) {
        Log.i(TAG, "onKillProcess " + context.getClass().getSimpleName());
    }
}
