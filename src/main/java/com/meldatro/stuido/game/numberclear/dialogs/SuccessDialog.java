/*
 * Shows the win dialog: a spinning light, a success banner, a number actor showing the score, and
 * restart, share and close buttons. The constructor keeps the game screen's style so that restart
 * can rebuild the same kind of game, and it adds the score actor and the rotation once. show(int)
 * writes the score and then calls show(), which adds a text image, may request an interstitial ad
 * and logs an analytics event. One listener handles button clicks by actor name.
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
import com.meldatro.stuido.game.numberclear.utils.UtilsOrigin;

public class SuccessDialog extends AbstracDialog {


    private Grid.GameStyle gameStyle;
    private NumberActor numberActor;

    @Override
    protected void setElementPosition() {

        // A negative x places the light partly outside the dialog's left edge.
        position.put(Constant.Dialog_light_bg, new Vector2(-205, 76));
        position.put(Constant.Dialog_success, new Vector2(77, 480));

        position.put(Constant.Dialog_success_restart, new Vector2(530, 580));
        position.put(Constant.Dialog_success_share, new Vector2(145, 580));

        position.put(Constant.Dialog_shop_close, new Vector2(620, 800));
        position.put(Constant.Dialog_number_success, new Vector2(345, 560));

    }

    @Override
    protected void addListener() {
        SettingClickListener listener = new SettingClickListener();
        listener.setAbstractGame(abstractGame);
        setClickListener(listener);
    }

    public SuccessDialog(GameScreen gameScreen, Stage parents, String atlasName) {
        super(gameScreen.getGame(), parents, atlasName);
        // Kept so that the restart button can start a new GameScreen with the same style.
        this.gameStyle = gameScreen.getGameStyle();

        // The digit texture comes from the asset interface rather than from the dialog's atlas,
        // and the actor is scaled by the resolution size multiplier.
        TextureRegion num = new TextureRegion(abstractGame.getAssetsInterface().getTexture(Constant.Number_success));

        numberActor = new NumberActor(num, abstractGame.getResolutionHelper().getSizeMultiplier());
        // This position is set directly rather than through the position map.
        numberActor.setPosition(400, 680);
        dialog.addActor(numberActor);


        // The cast assumes the superclass constructor already created a LeImage named
        // Dialog_light_bg; if there is none, findActor returns null and addAction throws.
        LeImage leImage = (LeImage) dialog.findActor(Constant.Dialog_light_bg);
        // Repeating rotateBy(-1, 0.1f) forever turns the light clockwise at 10 degrees per second.
        leImage.addAction(Actions.forever(Actions.rotateBy(-1,0.1f)));


    }

    @Override
    protected void setBackground() {
        Image background = new Image(textureAtlas.findRegion(Constant.Dialog_shadow));
        background.setPosition(-abstractGame.getResolutionHelper().getGameAreaPosition().x, -abstractGame.getResolutionHelper().getGameAreaPosition().y);
        background.setSize(abstractGame.getResolutionHelper().getScreenWidth(), abstractGame.getResolutionHelper().getScreenHeight());
        dialog.addActor(background);
    }


    private class SettingClickListener extends LeButtonClickListener {
        @Override
        public void clicked(InputEvent event, float x, float y) {

            String name = event.getListenerActor().getName();
            // Clicks on the success banner are ignored entirely, including the base listener's
            // handling.
            if (!name.equals(Constant.Dialog_success)) {
                if (name.equals(Constant.Dialog_success_restart)) {
                    abstractGame.setScreen(new GameScreen(abstractGame, gameStyle));
                } else if (name.equals(Constant.Dialog_success_share)) {
                    // The share-named button only removes the dialog here.
                    remove();
                } else if (name.equals(Constant.Dialog_shop_close)) {
                    abstractGame.setScreen(new MenuScreen(abstractGame));
                }
                // The base handler runs after the branch's own action, whereas ShopDialog calls it
                // first.
                super.clicked(event, x, y);
            }
        }
    }

    public void show(int score){
        // The score is set before show() so that the number is current when the dialog appears.
        numberActor.setNumber(score);
        show();
    }

    @Override
    public void show() {
        super.show();
        Array<TextureAtlas.AtlasRegion> failTexts = textureAtlas.findRegions(Constant.Dialog_fail_text);

        // This uses the fifth region (index 4) of those named Dialog_fail_text, so at least five
        // must exist, and every call to show() adds a fresh image.
        LeImage failTextImage = new LeImage(failTexts.get(4), targetAssetSizeRatio);
        failTextImage.setPosition(220, 456);
        UtilsOrigin.setActorOrigin(failTextImage, UtilsOrigin.Origin.CENTER);
        dialog.addActor(failTextImage);

        // An interstitial ad is requested every time this dialog is shown, unless ads are off.
        if (SettingsSystem.getShowAD()) {
            abstractGame.adSystem.showInterstitialAd();
        }
        abstractGame.analyticsSystem.event(Constant.Analytic_Show_SuccessDialog);
    }
}
