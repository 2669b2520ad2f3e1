/*
 * Shows the game-over dialog on top of a GameScreen. It displays the round's score, the stored
 * best score, a number image and a message image picked from the number passed in, plus buttons to
 * restart or leave. The constructor runs the base layout first and then adds the two NumberActors
 * and starts the rotating light behind. show(score, number) fills in the values and builds the
 * number-dependent images. It may also show an interstitial ad before starting the grow animation.
 * The game style is kept from the screen so that restart starts the same mode again.
 */
package com.meldatro.stuido.game.numberclear.dialogs;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.meldatro.stuido.game.numberclear.contants.Constant;
import com.meldatro.stuido.game.numberclear.listener.LeButtonClickListener;
import com.meldatro.stuido.game.numberclear.models.Grid;
import com.meldatro.stuido.game.numberclear.models.LeImage;
import com.meldatro.stuido.game.numberclear.models.NumberActor;
import com.meldatro.stuido.game.numberclear.screens.GameScreen;
import com.meldatro.stuido.game.numberclear.screens.MenuScreen;
import com.meldatro.stuido.game.numberclear.systems.SettingsSystem;
import com.meldatro.stuido.game.numberclear.utils.LeLog;
import com.meldatro.stuido.game.numberclear.utils.UtilsOrigin;

public class FailDialog extends AbstracDialog {

    /**
     * Score displays created in the constructor. show() updates their values each time it runs.
     */
    private NumberActor thisScoreActor, maxScoreActor;
    private Grid.GameStyle gameStyle;

    @Override
    protected void setElementPosition() {
        // Put first so the light background is added before the other elements and is drawn behind
        // them.
        position.put(Constant.Dialog_light_bg, new Vector2(-205, 76));
        position.put(Constant.Dialog_fail, new Vector2(77, 480));
        position.put(Constant.Dialog_fail_restart, new Vector2(530, 580));
        position.put(Constant.Dialog_fail_share, new Vector2(145, 580));
        position.put(Constant.Dialog_shop_close, new Vector2(620, 800));
    }

    @Override
    protected void addListener() {
        SettingClickListener clickListener = new SettingClickListener();
        clickListener.setAbstractGame(abstractGame);
        setClickListener(clickListener);
    }

    /**
     * super() builds the layout before this body runs, so gameStyle is still unset while the hooks
     * execute. The click listener reads it only later, when a button is tapped.
     */
    public FailDialog(GameScreen gameScreen, Stage parents, String atlas) {
        super(gameScreen.getGame(), parents, atlas);
        gameStyle = gameScreen.getGameStyle();
        TextureRegion number_score = new TextureRegion(abstractGame.getAssetsInterface().getTexture(Constant.Number_success));
        thisScoreActor = new NumberActor(number_score, abstractGame.getResolutionHelper().getSizeMultiplier());
        thisScoreActor.setPosition(400, 740);
        dialog.addActor(thisScoreActor);

        TextureRegion number_fail = new TextureRegion(abstractGame.getAssetsInterface().getTexture(Constant.Number_fail));
        maxScoreActor = new NumberActor(number_fail, abstractGame.getResolutionHelper().getSizeMultiplier());
        maxScoreActor.setPosition(400, 680);
        dialog.addActor(maxScoreActor);

        // The lookup works because addElement named the actor after its region. The cast holds
        // because every element built from the position map is a LeImage.
        LeImage light_bg = (LeImage) dialog.findActor(Constant.Dialog_light_bg);
        // Rotates by -1 degree every 0.1 seconds without end. That is 10 degrees per second
        // clockwise, one full turn every 36 seconds.
        light_bg.addAction(Actions.forever(Actions.rotateBy(-1.0f, 0.1f)));
    }

    @Override
    protected void setBackground() {
        Image dialogBg = new Image(textureAtlas.findRegion(Constant.Dialog_shadow));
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

    public void show(int score, int number) {
        // The best score comes from preferences, with 0 when no value is stored. This dialog reads
        // it and does not write it.
        int maxScore = SettingsSystem.getIntegerPrefValue(Constant.Settings_MAX_SCORE, 0);
        maxScoreActor.setNumber(maxScore);

        thisScoreActor.setNumber(score);

        Array<TextureAtlas.AtlasRegion> dialog_number = textureAtlas.findRegions(Constant.Dialog_number);
        Array<TextureAtlas.AtlasRegion> dialog_fail_text = textureAtlas.findRegions(Constant.Dialog_fail_text);

        // Region index is number minus 2. For example, number 2 takes index 0 and number 8 takes
        // index 6.
        LeImage button = new LeImage(
                dialog_number.get(number - 2),
                targetAssetSizeRatio
        );
        button.setPosition(345, 550);
        UtilsOrigin.setActorOrigin(button, UtilsOrigin.Origin.CENTER);
        dialog.addActor(button);
        abstractGame.analyticsSystem.event(Constant.Analytic_Show_FailDialog);
        TextureRegion dialog_fail_text_region = null;
        LeLog.debug(getClass(), "" + number);
        // Picks the message region by range: below 8 uses index 0, 8 to 9 uses 1, 10 to 11 uses 2,
        // and 12 to 13 uses 3. For example, number 11 gives index 2.
        if (number < 8) {
            LeLog.debug(getClass(), "1");
            dialog_fail_text_region = dialog_fail_text.get(0);
        } else if (number < 10 && number >= 8) {
            LeLog.debug(getClass(), "2");

            dialog_fail_text_region = dialog_fail_text.get(1);
        } else if (number < 12 && number >= 10) {
            LeLog.debug(getClass(), "3");
            dialog_fail_text_region = dialog_fail_text.get(2);
        } else if (number < 14 && number >= 12) {
            LeLog.debug(getClass(), "4");
            dialog_fail_text_region = dialog_fail_text.get(3);
        }
        LeImage failText = new LeImage(dialog_fail_text_region, targetAssetSizeRatio);
        failText.setPosition(220, 456);
        UtilsOrigin.setActorOrigin(failText, UtilsOrigin.Origin.CENTER);
        dialog.addActor(failText);
        // The ad request comes before super.show(), so it is made before the dialog starts
        // growing.
        if (SettingsSystem.getShowAD()) {
            abstractGame.adSystem.showInterstitialAd();
        }
        super.show();
    }

    private class SettingClickListener extends LeButtonClickListener {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            // Buttons are told apart by the region name stored as the actor name.
            String id = event.getListenerActor().getName();
            if (id.equals(Constant.Dialog_fail)) {
                // The early return skips the base listener call at the end, so a tap on the fail
                // panel itself does nothing.
                return;
            } else if (id.equals(Constant.Dialog_fail_restart)) {
                // Restart replaces the current screen with a new GameScreen in the same style that
                // was saved when the dialog was built.
                abstractGame.setScreen(new GameScreen(abstractGame, gameStyle));
                if (SettingsSystem.getShowAD()) {
                    abstractGame.adSystem.showInterstitialAd();
                    abstractGame.analyticsSystem.event(Constant.Analytic_Show_InterstitialAd);
                }
            } else if (id.equals(Constant.Dialog_fail_share)) {
                // Both the share and close buttons switch to a new MenuScreen.
                abstractGame.setScreen(new MenuScreen(abstractGame));
            } else if (id.equals(Constant.Dialog_shop_close)) {
                abstractGame.setScreen(new MenuScreen(abstractGame));
            }
            // The base listener runs after the screen switch for every button except the fail
            // panel.
            super.clicked(event, x, y);
        }
    }
}
