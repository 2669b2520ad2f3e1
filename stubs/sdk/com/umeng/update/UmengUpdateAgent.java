/*
 * Stand-in for the Umeng update SDK, which no registry serves: the members the game calls, each
 * logging what it was called with (tag "UmengUpdateAgent").
 */
package com.umeng.update;

import android.content.Context;
import android.util.Log;

public class UmengUpdateAgent {
    private static final String TAG = "UmengUpdateAgent";

    public static void update(Context context) {
        Log.i(TAG, "update " + context.getClass().getSimpleName());
    }

    public static void silentUpdate(Context context) {
        Log.i(TAG, "silentUpdate " + context.getClass().getSimpleName());
    }

    public static void forceUpdate(Context context) {
        Log.i(TAG, "forceUpdate " + context.getClass().getSimpleName());
    }
}
