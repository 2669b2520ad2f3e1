/*
 * Every method reads or writes one Preferences file, fetched by name on each call. Reads fall back
 * to a default when the key is absent, and writes go through helpers that flush. Booleans hold
 * music, sound, first launch and the ad switch; integers hold the diamond and prop counts; longs
 * hold the claim stamps of the daily, rate and share rewards. Three keys are local to this class,
 * and the rest come from Constant.
 */
package com.meldatro.stuido.game.numberclear.systems;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.meldatro.stuido.game.numberclear.contants.Constant;

/**
 * The player's stored settings and counts, kept in libGDX Preferences; every store is flushed at
 * once, so it outlives the game. Music, sound and ads are on until turned off.
 */
public class SettingsSystem {
    /**
     * Renaming the file makes every player start again from the defaults.
     */
    private static final String PREFERENCES_NAME = "numberclear";
    private static final String Settings_MUSIC = "Settings_MUSIC";
    private static final String Settings_SOUND = "Settings_SOUND";
    private static final String Settings_FIRST_LAUNCH_DONE = "Settings_FIRST_LAUNCH_DONE";

    /**
     * Nothing is cached between calls, so each read and write goes through Gdx.app by name.
     */
    private static Preferences getPreferences() {
        return Gdx.app.getPreferences(PREFERENCES_NAME);
    }

    /**
     * Public, unlike the long and boolean helpers, so callers can keep integers under keys of
     * their own.
     */
    public static int getIntegerPrefValue(String key, int defaultValue) {
        return getPreferences().getInteger(key, defaultValue);
    }

    public static void setIntegerPrefValue(String key, int value) {
        // Each put writes the file out on its own, so a burst of stores costs one write per store.
        getPreferences().putInteger(key, value).flush();
    }

    private static long getLongPrefValue(String key) {
        return getPreferences().getLong(key, 0);
    }

    private static void setLongPrefValue(String key, long value) {
        getPreferences().putLong(key, value).flush();
    }

    private static boolean getBooleanPrefValue(String key, boolean defaultValue) {
        return getPreferences().getBoolean(key, defaultValue);
    }

    private static void setBooleanPrefValue(String key, boolean value) {
        getPreferences().putBoolean(key, value).flush();
    }

    public static boolean isMusicOn() {
        return getBooleanPrefValue(Settings_MUSIC, true);
    }

    public static void setMusic(boolean on) {
        setBooleanPrefValue(Settings_MUSIC, on);
    }

    public static boolean isSoundOn() {
        return getBooleanPrefValue(Settings_SOUND, true);
    }

    public static void setSound(boolean on) {
        setBooleanPrefValue(Settings_SOUND, on);
    }

    public static boolean isFirstLaunchDone() {
        // A fresh install reads false until setFirstLaunchDone(true) is stored.
        return getBooleanPrefValue(Settings_FIRST_LAUNCH_DONE, false);
    }

    public static void setFirstLaunchDone(boolean done) {
        setBooleanPrefValue(Settings_FIRST_LAUNCH_DONE, done);
    }

    public static boolean getShowAD() {
        return getBooleanPrefValue(Constant.Settings_AD_SHOW, true);
    }

    public static void storeShowAD(boolean show) {
        setBooleanPrefValue(Constant.Settings_AD_SHOW, show);
    }

    public static int getDiamondsCount() {
        // Diamonds and both props start at 0.
        return getIntegerPrefValue(Constant.Settings_DIAMOND, 0);
    }

    /**
     * Stores the whole count, not a change to it, so callers read, adjust and store it.
     */
    public static void storeDiamondsCount(int count) {
        setIntegerPrefValue(Constant.Settings_DIAMOND, count);
    }

    public static int getPropDeleteCount() {
        return getIntegerPrefValue(Constant.Settings_PROP_DELETE, 0);
    }

    public static void storePropDeleteCount(int count) {
        setIntegerPrefValue(Constant.Settings_PROP_DELETE, count);
    }

    public static int getPropBoomCount() {
        return getIntegerPrefValue(Constant.Settings_PROP_BOOM, 0);
    }

    public static void storePropBoomCount(int count) {
        setIntegerPrefValue(Constant.Settings_PROP_BOOM, count);
    }

    /**
     * Reward stamps: 0 when never claimed.
     */
    public static long getStoreDateDaily() {
        return getLongPrefValue(Constant.Settings_DATE_DAYLY);
    }

    public static void storeDateDaily(long date) {
        // Stored as given; its unit is up to the caller.
        setLongPrefValue(Constant.Settings_DATE_DAYLY, date);
    }

    public static long getStoreDateRate() {
        return getLongPrefValue(Constant.Settings_DATE_RATE);
    }

    public static void storeDateRate(long date) {
        setLongPrefValue(Constant.Settings_DATE_RATE, date);
    }

    public static long getStoreDateShare() {
        return getLongPrefValue(Constant.Settings_DATE_SHARE);
    }

    public static void storeDateShare(long date) {
        setLongPrefValue(Constant.Settings_DATE_SHARE, date);
    }
}
