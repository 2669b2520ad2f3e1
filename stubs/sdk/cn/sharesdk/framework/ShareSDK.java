/*
 * Stand-in for ShareSDK's entry point, which no registry serves: sharing goes through Android's
 * own share sheet (OnekeyShare), so there is nothing to set up; the call is logged (tag
 * "ShareSDK").
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.util.Log;

public class ShareSDK {
    public static void initSDK(Context context) {
        Log.i("ShareSDK", "initSDK");
    }
}
