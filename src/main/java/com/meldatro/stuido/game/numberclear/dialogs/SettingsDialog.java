/*
 * Builds the settings menu: music and sound toggles, a remove-ad button, a title and a back
 * button, plus logo, restore and rate buttons when the ad system reports ads shown. Element keys
 * and coordinates go into the inherited position map, a full-screen backdrop is added, and one
 * listener dispatches clicks by actor name. As in the pause menu, the music and sound buttons
 * encode their on or off state in their names, set from SettingsSystem and swapped on every click.
 * Showing the dialog logs an analytics event.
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
import com.meldatro.stuido.game.numberclear.systems.SettingsSystem;

public class SettingsDialog extends AbstracDialog {
    @Override
    protected void setElementPosition() {
        // Back and divider sit where the pause menu puts them; the keys double as the names
        // checked in the listener.
        position.put(Constant.Dialog_back, new Vector2(280, 260));
        position.put(Constant.Dialog_divid, new Vector2(156, 1010));

        // The logo, restore and rate keys are placed only when getAdsShow() is true; otherwise no
        // actor carries those names and their branches are never reached.
        if(abstractGame.adSystem.getAdsShow()){
            position.put(Constant.Dialog_logo, new Vector2(540, 775));
            position.put(Constant.Dialog_restore, new Vector2(129, 775));
            position.put(Constant.Dialog_rate, new Vector2(315, 758));
        }

        // Only the variant matching the stored setting is placed, so the button starts in the
        // matching state.
        if (SettingsSystem.isMusicOn())
            position.put(Constant.Dialog_music, new Vector2(220, 584));
        else
            position.put(Constant.Dialog_music_off, new Vector2(220,584));

        if (SettingsSystem.isSoundOn())
            position.put(Constant.Dialog_sound, new Vector2(438, 584));
        else
            position.put(Constant.Dialog_sound_off, new Vector2(438, 584));

        position.put(Constant.Dialog_remove_ad, new Vector2(333, 410));
        // The title uses Dialog_setting at x 257, while the pause menu places its own title at
        // 310.
        position.put(Constant.Dialog_setting, new Vector2(257, 1067));
    }

    @Override
    protected void addListener() {
        // The inner listener calls this dialog's remove and getTextureAtlas; the game is passed in
        // before the listener is registered.
        SettingClickListener settingClickListener = new SettingClickListener();
        settingClickListener.setAbstractGame(abstractGame);
        setClickListener(settingClickListener);
    }

    public SettingsDialog(AbstractGame abstractGame, Stage parents, String textureAtlas) {
        super(abstractGame, parents, textureAtlas);
    }

    @Override
    protected void setBackground() {
        Image background = new Image(textureAtlas.findRegion(Constant.Dialog_background));
        // The negated game-area offset and the screen size make the backdrop span the entire
        // screen.
        background.setPosition(-abstractGame.getResolutionHelper().getGameAreaPosition().x, -abstractGame.getResolutionHelper().getGameAreaPosition().y);
        background.setSize(abstractGame.getResolutionHelper().getScreenWidth(), abstractGame.getResolutionHelper().getScreenHeight());
        dialog.addActor(background);
    }

    @Override
    public void show() {
        super.show();
        abstractGame.analyticsSystem.event(Constant.Analytic_Show_SettingsDialog);
    }

    private class SettingClickListener extends LeButtonClickListener {

        @Override
        public void clicked(InputEvent event, float x, float y) {
            // Base handling runs before dispatch for every click.
            super.clicked(event, x, y);
            String elementName = event.getListenerActor().getName();
            // The cast requires each actor carrying this listener to be an LeImage.
            LeImage image = (LeImage) event.getListenerActor();

            if (elementName.equals(Constant.Dialog_back)) {
                remove();
            } else if (elementName.equals(Constant.Dialog_remove_ad)) {
            } else if (elementName.equals(Constant.Dialog_music)) {
                // Each toggle writes the setting and swaps drawable and name to the opposite
                // variant, so the next click takes the opposite branch. Music toggles also pause
                // or resume playback, while sound toggles change only the stored setting.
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
            } else if (elementName.equals(Constant.Dialog_rate)) {
                // Rate calls the socialization system on every click, with no daily limit and no
                // diamond reward, unlike the reward dialog.
                abstractGame.socializationSystem.rate();
            } else if (elementName.equals(Constant.Dialog_logo)) {
            }


        }
    }
}
