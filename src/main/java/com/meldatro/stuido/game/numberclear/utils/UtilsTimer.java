package com.meldatro.stuido.game.numberclear.utils;

import com.meldatro.stuido.game.numberclear.systems.SettingsSystem;

import java.util.Calendar;

public class UtilsTimer {

    /**
     * A stored 0 means never signed, so this returns false.
     */
    public static boolean todaySignedDaily() {
        boolean signedToday = false;
        if (SettingsSystem.getStoreDateDaily() != 0) {
            //get Timestamp now
            Calendar calendar = Calendar.getInstance();
            // Zeroes the minute, hour and second fields; milliseconds are left as they are.
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.HOUR, 0);
            calendar.set(Calendar.SECOND, 0);
            long theStartOfToday  = calendar.getTimeInMillis();
            long theSignedDay = SettingsSystem.getStoreDateDaily();
            // Counts as signed when the stored time is no more than 86 400 000 ms (24 h) before
            // the computed start of today, or any time after it.
            if ((theStartOfToday - theSignedDay) <= 86400000) {
                signedToday = true;
            }
        }
        return signedToday;
    }

    public static boolean todaySignedRate() {
        boolean signedToday = false;
        if (SettingsSystem.getStoreDateRate() != 0) {
            //get Timestamp now
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.HOUR, 0);
            calendar.set(Calendar.SECOND, 0);
            long theStartOfToday  = calendar.getTimeInMillis();
            long theSignedDay = SettingsSystem.getStoreDateRate();
            if ((theStartOfToday - theSignedDay) <= 86400000) {
                signedToday = true;
            }
        }
        return signedToday;
    }

    public static boolean todaySignedShare() {
        boolean signedToday = false;
        if (SettingsSystem.getStoreDateShare() != 0) {
            //get Timestamp now
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.HOUR, 0);
            calendar.set(Calendar.SECOND, 0);
            long theStartOfToday  = calendar.getTimeInMillis();
            long theSignedDay = SettingsSystem.getStoreDateShare();
            if ((theStartOfToday - theSignedDay) <= 86400000) {
                signedToday = true;
            }
        }
        return signedToday;
    }

}
