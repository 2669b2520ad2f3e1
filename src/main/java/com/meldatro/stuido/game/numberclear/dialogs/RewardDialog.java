/*
 * Lets the player earn diamonds through three once-per-day rewards (rating, daily claim and
 * sharing) and opens a ShopDialog when the mall may be shown. setElementPosition picks each
 * reward's plain or done image from UtilsTimer's today checks, so a reward already taken today
 * appears as done. Claiming stores today's midnight under that reward, adds its diamonds, swaps
 * the image to done, tells the GameScreen and reports the bonus; rate and share also call the
 * socialization system. The listener runs the base click handling after its own branch, and skips
 * it for names it ignores.
 */
package com.meldatro.stuido.game.numberclear.dialogs;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.meldatro.stuido.game.numberclear.AbstractGame;
import com.meldatro.stuido.game.numberclear.contants.Constant;
import com.meldatro.stuido.game.numberclear.listener.LeButtonClickListener;
import com.meldatro.stuido.game.numberclear.models.LeImage;
import com.meldatro.stuido.game.numberclear.screens.GameScreen;
import com.meldatro.stuido.game.numberclear.systems.SettingsSystem;
import com.meldatro.stuido.game.numberclear.utils.UtilsTimer;

import java.util.Calendar;

public class RewardDialog extends AbstracDialog {

    /**
     * Created once in the constructor with the same stage and atlas, and opened from the buy
     * button.
     */
    ShopDialog shopDialog;
    /**
     * Cast from the current screen at construction, so this dialog, like the PropDialog that
     * builds it, must be created while a GameScreen is showing.
     */
    GameScreen gameScreen;

    @Override
    protected void setElementPosition() {
        position.put(Constant.Dialog_reward_background, new Vector2(112, 400));
        position.put(Constant.Dialog_shop_close, new Vector2(560, 911));
        // The buy button exists only when the ad system allows the mall; without it, no actor
        // carries Dialog_reward_buy and that branch cannot fire.
        if (abstractGame.adSystem.isCanShowMall())
            position.put(Constant.Dialog_reward_buy, new Vector2(337, 446));
        // Each reward slot holds either its plain key or its done key, never both; the listener
        // reacts only to plain keys, so a done image does nothing when clicked.
        if (UtilsTimer.todaySignedRate())
            position.put(Constant.Dialog_rate_reward_done, new Vector2(133, 765));
        else
            position.put(Constant.Dialog_rate_reward, new Vector2(133, 765));
        if (UtilsTimer.todaySignedDaily())
            position.put(Constant.Dialog_daily_reward_done, new Vector2(133, 657));
        else
            position.put(Constant.Dialog_daily_reward, new Vector2(133, 657));
        if (UtilsTimer.todaySignedShare())
            position.put(Constant.Dialog_share_reward_done, new Vector2(133, 550));
        else
            position.put(Constant.Dialog_share_reward, new Vector2(133, 550));
    }

    @Override
    protected void addListener() {
        SettingClickListener settingClickListener = new SettingClickListener();
        settingClickListener.setAbstractGame(abstractGame);
        setClickListener(settingClickListener);
    }

    public RewardDialog(AbstractGame abstractGame, Stage parents, String textureAtlas) {
        super(abstractGame, parents, textureAtlas);
        // The shop is created together with this dialog, even if it is never opened.
        shopDialog = new ShopDialog(abstractGame, parents, textureAtlas);
        gameScreen = (GameScreen) abstractGame.getScreen();
    }

    @Override
    protected void setBackground() {
        Image background = new Image(textureAtlas.findRegion(Constant.Dialog_shadow));
        background.setPosition(-abstractGame.getResolutionHelper().getGameAreaPosition().x, -abstractGame.getResolutionHelper().getGameAreaPosition().y);
        background.setSize(abstractGame.getResolutionHelper().getScreenWidth(), abstractGame.getResolutionHelper().getScreenHeight());
        dialog.addActor(background);
    }

    @Override
    public void show() {
        super.show();
        abstractGame.analyticsSystem.event(Constant.Analytic_Show_RewardDialog);
    }

    private class SettingClickListener extends LeButtonClickListener {

        @Override
        public void clicked(InputEvent event, float x, float y) {
            // The actor is cast before its name is read, so every element carrying this listener
            // must be an LeImage.
            LeImage image = (LeImage) event.getListenerActor();
            String elementName = image.getName();

            if (elementName.equals(Constant.Dialog_reward_buy)) {
                shopDialog.show();
            } else if (elementName.equals(Constant.Dialog_rate_reward)) {
                // A claim stores the start of today (hour of day, minute, second and millisecond
                // zeroed), then credits 20 diamonds. The image becomes its done version and is renamed, so
                // another click matches no branch and is ignored.
                Calendar cal = Calendar.getInstance();
                // Zeroing these fields gives midnight of the current day in the default time zone;
                // a click at 15:42:07.123 yields 00:00:00.000 of that date.
                cal.set(Calendar.MINUTE, 0);
                cal.set(Calendar.HOUR_OF_DAY, 0);
                cal.set(Calendar.SECOND, 0);
                cal.set(Calendar.MILLISECOND, 0);
                long today = cal.getTimeInMillis();
                SettingsSystem.storeDateRate(today);
                SettingsSystem.storeDiamondsCount(SettingsSystem.getDiamondsCount() + 20);
                image.setDrawable(new TextureRegionDrawable(textureAtlas.findRegion(Constant.Dialog_rate_reward_done)));
                image.setName(Constant.Dialog_rate_reward_done);
                // The reward is stored and the image swapped before rate() is called.
                abstractGame.socializationSystem.rate();
                gameScreen.buyPropSuccess();
                // bonus gets the credited diamonds first; the second argument differs per reward:
                // 2 here, 3 for daily and 4 for share.
                abstractGame.analyticsSystem.bonus(20,2);
            } else if (elementName.equals(Constant.Dialog_daily_reward)) {
                // Same midnight timestamp as in the rate branch, stored as the daily date; the
                // daily claim adds 5 diamonds and calls no socialization service.
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.MINUTE, 0);
                cal.set(Calendar.HOUR_OF_DAY, 0);
                cal.set(Calendar.SECOND, 0);
                cal.set(Calendar.MILLISECOND, 0);
                long today = cal.getTimeInMillis();
                SettingsSystem.storeDateDaily(today);
                SettingsSystem.storeDiamondsCount(SettingsSystem.getDiamondsCount() + 5);
                image.setDrawable(new TextureRegionDrawable(textureAtlas.findRegion(Constant.Dialog_daily_reward_done)));
                image.setName(Constant.Dialog_daily_reward_done);
                gameScreen.buyPropSuccess();
                abstractGame.analyticsSystem.bonus(5,3);
            } else if (elementName.equals(Constant.Dialog_share_reward)) {
                // Share credits 10 diamonds and stores its own date before share() is invoked.
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.MINUTE, 0);
                cal.set(Calendar.HOUR_OF_DAY, 0);
                cal.set(Calendar.SECOND, 0);
                cal.set(Calendar.MILLISECOND, 0);
                long today = cal.getTimeInMillis();
                SettingsSystem.storeDateShare(today);
                SettingsSystem.storeDiamondsCount(SettingsSystem.getDiamondsCount() + 10);
                image.setDrawable(new TextureRegionDrawable(textureAtlas.findRegion(Constant.Dialog_share_reward_done)));
                image.setName(Constant.Dialog_share_reward_done);
                gameScreen.buyPropSuccess();
                abstractGame.socializationSystem.share();
                abstractGame.analyticsSystem.bonus(10,4);
            } else if(elementName.equals(Constant.Dialog_shop_close)) {
                // Close only removes this dialog; it credits nothing and stores no date.
                remove();
            } else {
                // Unknown elements are ignored without the base click handling
                return;
            }
            // The base handling runs after the branch, unlike in the other dialogs' listeners, so
            // after a reward claim the image has already been renamed and redrawn by the time it
            // runs.
            super.clicked(event, x, y);
        }
    }
}
