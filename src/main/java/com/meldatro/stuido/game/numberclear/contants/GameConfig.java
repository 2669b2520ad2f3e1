/*
 * Holds the 800 by 1280 target resolution and a unit scale.
 */
package com.meldatro.stuido.game.numberclear.contants;

public class GameConfig {
    public static final int TARGET_WIDTH = 800;
    public static final int TARGET_HEIGHT = 1280;
    public static final int SCALE = 1;
}
