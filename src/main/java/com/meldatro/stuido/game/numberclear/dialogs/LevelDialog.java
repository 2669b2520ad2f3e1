/*
 * Lets the player pick a game mode before play begins. The dialog draws a full-screen background,
 * a flowdown button, an auto button and a close button. One inner listener matches the tapped
 * actor's name against the region constants and either starts a new GameScreen in the chosen
 * Grid.GameStyle or closes the dialog.
 */
package com.meldatro.stuido.game.numberclear.dialogs;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.meldatro.stuido.game.numberclear.AbstractGame;
import com.meldatro.stuido.game.numberclear.contants.Constant;
import com.meldatro.stuido.game.numberclear.listener.LeButtonClickListener;
import com.meldatro.stuido.game.numberclear.models.Grid;
import com.meldatro.stuido.game.numberclear.screens.GameScreen;

public class LevelDialog extends AbstracDialog {

    public LevelDialog(AbstractGame abstractGame, Stage parents, String atlas) {
        super(abstractGame, parents, atlas);
    }

    @Override
    protected void setElementPosition() {
        // Each key is both the atlas region drawn and the actor name the listener checks. The
        // guess option has no entry here, so no button is created for it.
        position.put(Constant.Dialog_level_flowdown, new Vector2(100, 785));
        position.put(Constant.Dialog_level_auto, new Vector2(100, 585));
        position.put(Constant.Dialog_level_close, new Vector2(600, 1000));

    }

    @Override
    protected void addListener() {
        // Set during base init, before the buttons are created, so each button created from the
        // position map gets this listener.
        SettingClickListener clickListener = new SettingClickListener();
        clickListener.setAbstractGame(abstractGame);
        setClickListener(clickListener);
    }

    @Override
    protected void setBackground() {
        // Uses Dialog_background instead of the shadow used by the other dialogs. The negated
        // offset and screen size make it cover the full screen.
        Image dialogBg = new Image(textureAtlas.findRegion(Constant.Dialog_background));
        dialogBg.setPosition(
                -abstractGame.getResolutionHelper().getGameAreaPosition().x,
                -abstractGame.getResolutionHelper().getGameAreaPosition().y
        );
        dialogBg.setSize(
                abstractGame.getResolutionHelper().getScreenWidth(),
                abstractGame.getResolutionHelper().getScreenHeight()
        );
        dialog.addActor(dialogBg);

    }

    @Override
    public void show() {
        super.show();
        // Sends the analytics event after queuing the grow animation from the base show().
        abstractGame.analyticsSystem.event(Constant.Analytic_Show_LevelDialog);
    }

    private class SettingClickListener extends LeButtonClickListener {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            // The base listener runs before the name check on every tap.
            super.clicked(event, x, y);
            String id = event.getListenerActor().getName();
            if (id.equals(Constant.Dialog_level_flowdown)) {
                // Each mode button replaces the current screen with a new GameScreen in that
                // style, and leaves the dialog itself attached.
                abstractGame.setScreen(new GameScreen(abstractGame, Grid.GameStyle.FLOWDOWN));
            } else if (id.equals(Constant.Dialog_level_auto)) {
                abstractGame.setScreen(new GameScreen(abstractGame, Grid.GameStyle.AUTOADD));
            } else if (id.equals(Constant.Dialog_level_guess)) {
                abstractGame.setScreen(new GameScreen(abstractGame, Grid.GameStyle.NONUM));
            } else if (id.equals(Constant.Dialog_level_close)) {
                // Close only shrinks and detaches the dialog, so the current screen stays in
                // place.
                remove();
            }
        }
    }

}
