package com.meldatro.stuido.game.numberclear.utils;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;

public class UtilsOrigin {

    public enum Origin {
        CENTER
    }

    /**
     * Uses the actor's current size, so it is called after the size is set.
     */
    public static void setActorOrigin(Actor actor, Origin origin) {
        switch (origin) {
            case CENTER:
                actor.setOrigin(Align.center);
                break;
        }
    }
}
