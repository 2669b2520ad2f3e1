/*
 * Builds the in-game pause menu as a dialog. setElementPosition fills the inherited position map
 * with element names and coordinates, setBackground adds a full-screen backdrop, and addListener
 * installs one click listener that dispatches on the clicked actor's name. The music and sound
 * buttons carry their state in their names: the name is chosen from SettingsSystem when positions
 * are set and swapped on each click, so the same actor alternates between the on and off branches.
 * Showing the dialog also logs an analytics event, and the home button pushes a new MenuScreen.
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
import com.meldatro.stuido.game.numberclear.screens.MenuScreen;
import com.meldatro.stuido.game.numberclear.systems.SettingsSystem;

public class PauseDialog extends AbstracDialog {


    @Override
    protected void setElementPosition() {
        // Each key doubles as the element name the listener compares against, so a key changed
        // here must still match a branch in SettingClickListener.
        position.put(Constant.Dialog_back, new Vector2(280, 260));
        position.put(Constant.Dialog_divid, new Vector2(156, 1010));
        position.put(Constant.Dialog_logo, new Vector2(540, 775));
        position.put(Constant.Dialog_buy, new Vector2(129, 775));
        position.put(Constant.Dialog_home, new Vector2(315, 758));

        // Only one of the on/off keys is placed, picked from the stored setting, so the button's
        // name tells its current state; both variants share the same spot, 220,584.
        if (SettingsSystem.isMusicOn())
            position.put(Constant.Dialog_music, new Vector2(220, 584));
        else
            position.put(Constant.Dialog_music_off, new Vector2(220,584));

        if (SettingsSystem.isSoundOn())
            position.put(Constant.Dialog_sound, new Vector2(438, 584));
        else
            position.put(Constant.Dialog_sound_off, new Vector2(438, 584));

        position.put(Constant.Dialog_remove_ad, new Vector2(333, 410));
        position.put(Constant.Dialog_pause, new Vector2(310, 1067));
    }

    @Override
    protected void addListener() {
        // The listener is an inner class and calls this dialog's remove and getTextureAtlas
        // directly; setAbstractGame gives it the game before it is registered.
        SettingClickListener settingClickListener = new SettingClickListener();
        settingClickListener.setAbstractGame(abstractGame);
        setClickListener(settingClickListener);
    }

    public PauseDialog(AbstractGame abstractGame, Stage parents, String textureAtlas) {
        super(abstractGame, parents, textureAtlas);
    }

    @Override
    protected void setBackground() {
        Image background = new Image(textureAtlas.findRegion(Constant.Dialog_background));
        // Shifting by the negated game-area offset and sizing to the full screen lets the backdrop
        // reach the screen edges rather than stop at the game area.
        background.setPosition(-abstractGame.getResolutionHelper().getGameAreaPosition().x, -abstractGame.getResolutionHelper().getGameAreaPosition().y);
        background.setSize(abstractGame.getResolutionHelper().getScreenWidth(), abstractGame.getResolutionHelper().getScreenHeight());
        dialog.addActor(background);
    }

    @Override
    public void show() {
        super.show();
        // The event is logged after super.show() returns, once per call.
        abstractGame.analyticsSystem.event(Constant.Analytic_Show_PauseDialog);
    }

    private class SettingClickListener extends LeButtonClickListener {

        @Override
        public void clicked(InputEvent event, float x, float y) {
            // The base click handling runs first for every click, including names that match no
            // branch.
            super.clicked(event, x, y);
            String elementName = event.getListenerActor().getName();
            // The cast requires every actor carrying this listener to be an LeImage; any other
            // actor type throws ClassCastException here.
            LeImage image = (LeImage) event.getListenerActor();

            if (elementName.equals(Constant.Dialog_back)) {
                remove();
            } else if (elementName.equals(Constant.Dialog_remove_ad)) {
                abstractGame.adSystem.removeAd();
            } else if (elementName.equals(Constant.Dialog_music)) {
                // Turning music off stores the setting, swaps the image and its name to the off
                // variant so the next click lands in the Dialog_music_off branch, then pauses
                // playback. The sound branches do the same without touching playback.
                SettingsSystem.setMusic(false);
                image.setDrawable(new TextureRegionDrawable(getTextureAtlas().findRegion(Constant.Dialog_music_off)));
                image.setName(Constant.Dialog_music_off);
                abstractGame.getMusicManager().pauseMusic();
            } else if (elementName.equals(Constant.Dialog_music_off)) {
                SettingsSystem.setMusic(true);
                image.setDrawable(new TextureRegionDrawable(getTextureAtlas().findRegion(Constant.Dialog_music)));
                image.setName(Constant.Dialog_music);
                abstractGame.getMusicManager().continueMusic();
            } else if (elementName.equals(Constant.Dialog_sound)) {
                SettingsSystem.setSound(false);
                image.setDrawable(new TextureRegionDrawable(getTextureAtlas().findRegion(Constant.Dialog_sound_off)));
                image.setName(Constant.Dialog_sound_off);
            } else if (elementName.equals(Constant.Dialog_sound_off)) {
                SettingsSystem.setSound(true);
                image.setDrawable(new TextureRegionDrawable(getTextureAtlas().findRegion(Constant.Dialog_sound)));
                image.setName(Constant.Dialog_sound);
            } else if (elementName.equals(Constant.Dialog_restore)) {
                abstractGame.adSystem.reStored();
            } else if (elementName.equals(Constant.Dialog_rate)) {
                abstractGame.socializationSystem.rate();
            } else if (elementName.equals(Constant.Dialog_logo)) {
            } else if (elementName.equals(Constant.Dialog_home)) {
                // A fresh MenuScreen is pushed on each click; this branch does not remove the
                // dialog.
                abstractGame.addScreen(new MenuScreen(abstractGame));
            }


        }
    }
}
