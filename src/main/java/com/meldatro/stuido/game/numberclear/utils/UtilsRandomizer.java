/*
 * Helpers that draw ints within a range from a Random the caller supplies.
 */
package com.meldatro.stuido.game.numberclear.utils;

import java.util.Random;

public class UtilsRandomizer {

    public static int getRandomInclusive(Random rnd, int min, int max) {
       // Gives min through max inclusive: with min 2 and max 5, nextInt(4) + 2 lies in 2..5.
       return rnd.nextInt( (max) + 1 - min) + min;
    }

    public static int getRandomExclusive(Random rnd, int min, int max) {
        int rndNumber = rnd.nextInt(max - min);
        return (rndNumber != 0 ? rndNumber + min : rndNumber + min + 1 );
    }

}
