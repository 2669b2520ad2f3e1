/*
 * Tells whether a daily, rate or share action was already recorded today by comparing a stored
 * millisecond timestamp from SettingsSystem with the start of the current day. All three methods
 * run the same steps against different stored values. A stored value of 0 skips the comparison,
 * and the method returns false. The start of the day comes from the default Calendar, so it
 * follows the device's time zone.
 */
package com.meldatro.stuido.game.numberclear.utils;

import com.meldatro.stuido.game.numberclear.systems.SettingsSystem;

import java.util.Calendar;

public class UtilsTimer {

    public static boolean todaySignedDaily() {
        boolean signedToday = false;
        // A zero stamp means nothing is compared, and the method returns false.
        if (SettingsSystem.getStoreDateDaily() != 0) {
            //get Timestamp now
            Calendar calendar = Calendar.getInstance();
            // The start of today: hour of day, minute, second and millisecond zeroed.
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            long theStartOfToday  = calendar.getTimeInMillis();
            // For example, a stamp taken at 08:30 today is at or after today's midnight and
            // counts, while one taken at 23:59 yesterday is below it and does not.
            long theSignedDay = SettingsSystem.getStoreDateDaily();
            // Counts as signed when the stored stamp is the start of today or later.
            if (theSignedDay >= theStartOfToday) {
                signedToday = true;
            }
        }
        return signedToday;
    }

    /**
     * Runs the same midnight comparison as todaySignedDaily against the stored rate timestamp.
     */
    public static boolean todaySignedRate() {
        boolean signedToday = false;
        if (SettingsSystem.getStoreDateRate() != 0) {
            //get Timestamp now
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            long theStartOfToday  = calendar.getTimeInMillis();
            long theSignedDay = SettingsSystem.getStoreDateRate();
            if (theSignedDay >= theStartOfToday) {
                signedToday = true;
            }
        }
        return signedToday;
    }

    /**
     * Runs the same midnight comparison against the stored share timestamp.
     */
    public static boolean todaySignedShare() {
        boolean signedToday = false;
        if (SettingsSystem.getStoreDateShare() != 0) {
            //get Timestamp now
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            long theStartOfToday  = calendar.getTimeInMillis();
            long theSignedDay = SettingsSystem.getStoreDateShare();
            if (theSignedDay >= theStartOfToday) {
                signedToday = true;
            }
        }
        return signedToday;
    }

}
