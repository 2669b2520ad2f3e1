/*
 * Stand-in for the promo SDK's entry point, which no registry serves: it logs the call with its
 * arguments (tag "I").
 */
package com.game.cyb.os;

import android.content.Context;
import android.util.Log;

public class I {
    public static void i(Context context, String appKey, String channel) {
        Log.i("I", "i " + appKey + " " + channel);
    }
}
