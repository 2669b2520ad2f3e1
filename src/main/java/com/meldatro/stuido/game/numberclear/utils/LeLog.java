/*
 * Thin wrappers over libGDX application logging that tag each message with the given class's
 * simple name, at info, debug or error level.
 */
package com.meldatro.stuido.game.numberclear.utils;

import com.badlogic.gdx.Gdx;

public class LeLog {

    public static void info(Class clazz, String content) {
        Gdx.app.log(clazz.getSimpleName(), content);
    }

    public static void debug(Class clazz, String content) {
        Gdx.app.debug(clazz.getSimpleName(), content);
    }

    public static void error(Class clazz, String content) {
        Gdx.app.error(clazz.getSimpleName(), content);
    }

}
