/*
 * Stand-in for the Umeng online config SDK, which no registry serves. Online values come from Java
 * system properties (-DHuaWei=1, System.setProperty); an unset key reads "".
 */
package com.umeng.onlineconfig;

import android.content.Context;

public class OnlineConfigAgent {
    private static OnlineConfigAgent instance = new OnlineConfigAgent();

    public static OnlineConfigAgent getInstance() {
        return instance;
    }

    public String getConfigParams(Context context, String key) {
        return System.getProperty(key, "");
    }
}
