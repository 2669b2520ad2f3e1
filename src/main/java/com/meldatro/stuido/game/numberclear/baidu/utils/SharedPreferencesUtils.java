/*
 * Each call fetches the private preferences file named launcher anew, and a store is written with
 * commit, which returns only after the write is done.
 */
package com.meldatro.stuido.game.numberclear.baidu.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One-time flags of the Android side, kept in the app's SharedPreferences; an unset flag is
 * false.
 */
public class SharedPreferencesUtils {
	/**
	 * Stored under keyZ, not under its field name; changing the string makes installed games read
	 * the flag as unset.
	 */
	public static String KeyIsPromoStarted = "keyZ";
	public static String KeyIsRate = "KeyIsRate";
	private static final String PREFERENCES_NAME = "launcher";

	private static SharedPreferences getSharedPreferences(Context context) {
		return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
	}

	public static boolean getSharedPreferencesByKeyBoolean(String key, Context context) {
		return getSharedPreferences(context).getBoolean(key, false);
	}

	public static void storeSharedPreferences(String key, boolean value, Context context) {
		getSharedPreferences(context).edit().putBoolean(key, value).commit();
	}
}
