/*
 * Picks a random level number from a small inclusive range chosen by the previous number and the
 * current maximum. getInitLevelNumber() gives a starting value in 0..2. Every pick draws from one
 * shared static Random.
 */
package com.meldatro.stuido.game.numberclear.systems;

import com.meldatro.stuido.game.numberclear.utils.UtilsRandomizer;

import java.util.Random;

public class LevelManager {
    private static Random random = new Random();

    public static int getRandomLevelNumber(int preNumber, int maxNunber) {
        // When the previous pick equals the maximum, only the maximum decides the range: 3..5 from
        // 10 up, 2..4 for 8 or 9, and 1..3 for 6 or 7.
        if (preNumber == maxNunber) {
            if (maxNunber >= 10){
                return UtilsRandomizer.getRandomInclusive(random, 3, 5);
            } else if (maxNunber < 10 && maxNunber >= 8){
                return UtilsRandomizer.getRandomInclusive(random, 2, 4);
            } else if (maxNunber < 8 && maxNunber > 5) {
                return UtilsRandomizer.getRandomInclusive(random, 1, 3);
            } else {
                // Values of 5 or less land here.
                return UtilsRandomizer.getRandomInclusive(random, 0, 2);
            }
        } else {
            // With a maximum of 10 or more, a previous value below 3 gives 0..2, only 4 gives
            // 2..4, and 3 or anything from 5 up falls to 3..5. For example, previous 3 with
            // maximum 12 yields 3..5.
            if (maxNunber >= 10) {
                if (preNumber < 3) {
                    return UtilsRandomizer.getRandomInclusive(random, 0, 2);
                } else if (preNumber > 3 && preNumber < 5) {
                    return UtilsRandomizer.getRandomInclusive(random, 2, 4);
                } else {
                    return UtilsRandomizer.getRandomInclusive(random, 3, 5);
                }
            } else if (maxNunber < 10 && maxNunber >= 8) {
                if (preNumber < 3) {
                    return UtilsRandomizer.getRandomInclusive(random, 0, 2);
                } else if (preNumber > 3 && preNumber < 6) {
                    return UtilsRandomizer.getRandomInclusive(random, 2, 4);
                } else {
                    return UtilsRandomizer.getRandomInclusive(random, 3, 5);
                }
            } else if (maxNunber < 8 && maxNunber > 5) {
                if (preNumber < 3) {
                    return UtilsRandomizer.getRandomInclusive(random, 0, 2);
                } else if (preNumber > 3 && preNumber < 5) {
                    return UtilsRandomizer.getRandomInclusive(random, 2, 3);
                } else {
                    return UtilsRandomizer.getRandomInclusive(random, 3, 4);
                }
            } else {
                if (preNumber > 3) {
                    return UtilsRandomizer.getRandomInclusive(random, 2, 4);
                } else {
                    return UtilsRandomizer.getRandomInclusive(random, 0, 2);
                }
            }
        }
    }

    public static int getInitLevelNumber(){
        return UtilsRandomizer.getRandomInclusive(random, 0, 2);
    }
}
