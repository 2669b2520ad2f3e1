/*
 * Carries the resolution helper for the screen that owns it and offers a static capture listener
 * that keeps a stage single-touch.
 */
package com.meldatro.stuido.game.numberclear.builders;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.meldatro.stuido.game.numberclear.assets.ResolutionHelper;

/**
 * Stage helpers of a screen.
 */
public class StageBuilder {
    private ResolutionHelper resolutionHelper;

    public StageBuilder(ResolutionHelper resolutionHelper) {
        this.resolutionHelper = resolutionHelper;
    }

    /**
     * Touches of any finger but the first are stopped before they reach an actor.
     */
    public static void disableMultiTouch(Stage stage) {
        // A capture listener runs before the listeners of the touched actor.
        stage.addCaptureListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (pointer > 0) {
                    event.cancel();
                }
                // Returning false claims no touch, so the first finger's drag and up events still
                // reach actors.
                return false;
            }
        });
    }

    public ResolutionHelper getResolutionHelper() {
        return resolutionHelper;
    }
}
