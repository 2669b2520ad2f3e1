/*
 * Builds reusable scene2d animation sequences for actors: a horizontal tremble, a rotation wobble,
 * scale pulses and an endless rotation loop. Each call returns a new Action for the caller to
 * attach to an actor. The moveBy and rotateBy steps are relative, so they apply on top of the
 * actor's current position or angle.
 */
package com.meldatro.stuido.game.numberclear.utils;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

public class UtilsActions {

    /**
     * Four moves of trembleX, alternating left and right, so the actor ends where it started; the
     * total time is four times timeDuration.
     */
    public static Action Tremble(float trembleX, float timeDuration) {
        Action action = sequence(
                Actions.moveBy(-trembleX, 0, timeDuration),
                Actions.moveBy(trembleX, 0, timeDuration),
                Actions.moveBy(-trembleX, 0, timeDuration),
                Actions.moveBy(trembleX, 0, timeDuration));
        return action;
    }

    /**
     * The net rotation is twice the sum of rotateDegreesL and rotateDegreesR, so the actor returns
     * to its starting angle only when the two are opposite, such as 10 and -10.
     */
    public static Action Shake(float rotateDegreesL, float rotateDegreesR, float timeDuration, float delayDuration) {
        Action action = sequence(
                rotateBy(rotateDegreesL, timeDuration),
                rotateBy(rotateDegreesR, timeDuration),
                rotateBy(rotateDegreesR, timeDuration),
                rotateBy(rotateDegreesL, timeDuration),
                delay(delayDuration));
        return action;
    }

    /**
     * Goes to scaleLarge, back to 1, to scaleLittle and back to 1, so it ends at normal size
     * whatever the starting scale.
     */
    public static Action scale(float scaleLarge, float scaleLittle, float timeDuration) {
        Action action = sequence(
                scaleTo(scaleLarge, scaleLarge, timeDuration),
                scaleTo(1f, 1f, timeDuration),
                scaleTo(scaleLittle, scaleLittle, timeDuration),
                scaleTo(1f, 1f, timeDuration)
        );
        return action;
    }

    /**
     * A 0.3-second press bounce that shrinks to 0.9, overshoots to 1.1 and settles at 1.
     */
    public static Action ScaleButton() {
        Action action = sequence(
                Actions.scaleTo(0.9f, 0.9f, 0.1f),
                Actions.scaleTo(1.1f, 1.1f, 0.1f),
                Actions.scaleTo(1f, 1f, 0.1f)
        );
        return action;
    }

    /**
     * Swings 50 degrees each way around the starting angle in a 2-second cycle and repeats until
     * the action is removed.
     */
    public static Action FireRotate() {

        return forever(sequence(
                rotateBy(-50f, 0.5f),
                rotateBy(50f, 0.5f),
                rotateBy(50f, 0.5f),
                rotateBy(-50f, 0.5f)
        ));
    }

}
