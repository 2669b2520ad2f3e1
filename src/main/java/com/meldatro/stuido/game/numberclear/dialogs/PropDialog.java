/*
 * Offers four prop purchases paid in diamonds: one or ten delete props and one or ten boom props.
 * A click reads the current diamond count from SettingsSystem. If the count covers the price, it
 * stores the reduced balance and the raised prop count, reports the purchase to analytics,
 * notifies the GameScreen and closes. Otherwise it opens a RewardDialog where more diamonds can be
 * earned. The GameScreen and RewardDialog are captured once in the constructor and reused for
 * every click.
 */
package com.meldatro.stuido.game.numberclear.dialogs;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.meldatro.stuido.game.numberclear.AbstractGame;
import com.meldatro.stuido.game.numberclear.contants.Constant;
import com.meldatro.stuido.game.numberclear.listener.LeButtonClickListener;
import com.meldatro.stuido.game.numberclear.screens.GameScreen;
import com.meldatro.stuido.game.numberclear.systems.SettingsSystem;

public class PropDialog extends AbstracDialog {

    /**
     * Taken from the game's current screen at construction, so this dialog must be created while a
     * GameScreen is showing; a screen of any other type makes the cast throw ClassCastException.
     */
    private GameScreen gameScreen;
    /**
     * Built once with the same stage and atlas, and shown whenever a purchase cannot be afforded.
     */
    private RewardDialog rewardDialog;

    @Override
    protected void setElementPosition() {
        // Each key doubles as the name the listener matches; the four buy buttons share x 125 and
        // are stacked roughly 136 units apart.
        position.put(Constant.Dialog_prop_background, new Vector2(105, 280));
        position.put(Constant.Dialog_shop_close, new Vector2(556, 920));
        position.put(Constant.Dialog_prop_dele10, new Vector2(125, 371));
        position.put(Constant.Dialog_prop_dele1, new Vector2(125, 507));
        position.put(Constant.Dialog_prop_boom10, new Vector2(125, 643));
        position.put(Constant.Dialog_prop_boom, new Vector2(125, 780));
    }

    @Override
    protected void addListener() {
        SettingClickListener settingClickListener = new SettingClickListener();
        settingClickListener.setAbstractGame(abstractGame);
        setClickListener(settingClickListener);
    }

    public PropDialog(AbstractGame abstractGame, Stage parents, String textureAtlas) {
        super(abstractGame, parents, textureAtlas);
        gameScreen = (GameScreen) abstractGame.getScreen();
        rewardDialog = new RewardDialog(abstractGame, parents, textureAtlas);
    }

    @Override
    protected void setBackground() {
        // Uses the shadow region rather than the full dialog background, stretched over the whole
        // screen through the negated game-area offset.
        Image background = new Image(textureAtlas.findRegion(Constant.Dialog_shadow));
        background.setPosition(-abstractGame.getResolutionHelper().getGameAreaPosition().x, -abstractGame.getResolutionHelper().getGameAreaPosition().y);
        background.setSize(abstractGame.getResolutionHelper().getScreenWidth(), abstractGame.getResolutionHelper().getScreenHeight());
        dialog.addActor(background);
    }

    @Override
    public void show() {
        super.show();
        abstractGame.analyticsSystem.event(Constant.Analytic_Show_PropDialog);
    }

    private class SettingClickListener extends LeButtonClickListener {

        @Override
        public void clicked(InputEvent event, float x, float y) {
            super.clicked(event, x, y);
            String elementName = event.getListenerActor().getName();

            // Read once per click; each branch works on this local copy and writes the new balance
            // back before updating the prop count.
            int diamonds = SettingsSystem.getDiamondsCount();



            if (elementName.equals(Constant.Dialog_prop_dele10)) {
                // Price table: ten deletes cost 50, one delete 5, ten booms 100, one boom 10. With
                // 57 diamonds, a click on Dialog_prop_dele10 stores 7 and adds 10 to the delete
                // count; with 40, nothing is stored, the reward dialog opens and this one stays
                // up.
                if (diamonds >= 50) {
                    diamonds -= 50;
                    SettingsSystem.storeDiamondsCount(diamonds);
                    SettingsSystem.storePropDeleteCount(SettingsSystem.getPropDeleteCount() + 10);
                    // buy receives the prop type, the quantity and the diamond price, in that
                    // order.
                    abstractGame.analyticsSystem.buy(Constant.Analytic_Buy_DELETE, 10, 50);
                    // The screen is told only after both counts are stored, and the dialog closes
                    // after that.
                    gameScreen.buyPropSuccess();
                    remove();
                } else
                    rewardDialog.show();
            } else if (elementName.equals(Constant.Dialog_prop_dele1)) {
                if (diamonds >= 5) {
                    diamonds -= 5;
                    SettingsSystem.storeDiamondsCount(diamonds);
                    SettingsSystem.storePropDeleteCount(SettingsSystem.getPropDeleteCount() + 1);
                    abstractGame.analyticsSystem.buy(Constant.Analytic_Buy_DELETE, 1, 5);
                    gameScreen.buyPropSuccess();
                    remove();
                } else
                    rewardDialog.show();
            } else if (elementName.equals(Constant.Dialog_prop_boom10)) {
                if (diamonds >= 100) {
                    diamonds -= 100;
                    SettingsSystem.storeDiamondsCount(diamonds);
                    SettingsSystem.storePropBoomCount(SettingsSystem.getPropBoomCount() + 10);
                    abstractGame.analyticsSystem.buy(Constant.Analytic_Buy_BOOM, 10, 100);
                    gameScreen.buyPropSuccess();
                    remove();
                } else
                    rewardDialog.show();
            } else if (elementName.equals(Constant.Dialog_prop_boom)) {
                if (diamonds >= 10) {
                    diamonds -= 10;
                    SettingsSystem.storeDiamondsCount(diamonds);
                    SettingsSystem.storePropBoomCount(SettingsSystem.getPropBoomCount() + 1);
                    abstractGame.analyticsSystem.buy(Constant.Analytic_Buy_BOOM, 1, 10);
                    gameScreen.buyPropSuccess();
                    remove();
                } else
                    rewardDialog.show();
            } else if(elementName.equals(Constant.Dialog_shop_close)) {
                // Closing spends nothing and leaves the stored diamond count unchanged.
                remove();
            }
        }
    }
}
