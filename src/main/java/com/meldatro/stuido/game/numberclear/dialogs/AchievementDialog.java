/*
 * Shows a dialog on a full-screen shadow with a rank button, an achievement button and a close
 * button, laid out by AbstracDialog from the positions given here. A single inner listener handles
 * every button and tells them apart by actor name. Showing the dialog also sends an analytics
 * event.
 */
package com.meldatro.stuido.game.numberclear.dialogs;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.meldatro.stuido.game.numberclear.AbstractGame;
import com.meldatro.stuido.game.numberclear.contants.Constant;
import com.meldatro.stuido.game.numberclear.listener.LeButtonClickListener;

public class AchievementDialog extends AbstracDialog {

    public AchievementDialog(AbstractGame abstractGame, Stage parents, String atlas) {
        super(abstractGame, parents, atlas);
    }

    @Override
    protected void setElementPosition() {
        // Put order decides draw order, so the rankachie panel goes in first and sits beneath the
        // rank, achievement and close buttons.
        position.put(Constant.Dialog_rankachie, new Vector2(100, 550));
        position.put(Constant.Dialog_rank, new Vector2(200, 600));
        position.put(Constant.Dialog_achievement, new Vector2(440, 600));
        position.put(Constant.Dialog_close, new Vector2(605, 800));
    }

    @Override
    protected void addListener() {
        // Installed during the base init, before the buttons exist, so every button created
        // afterwards shares this one listener instance.
        SettingClickListener clickListener = new SettingClickListener();
        clickListener.setAbstractGame(abstractGame);
        setClickListener(clickListener);
    }

    @Override
    protected void setBackground() {
        // The negative game-area offset cancels the group's own offset, so the shadow starts at
        // the screen origin and, sized to the screen, covers all of it.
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

    @Override
    public void show() {
        super.show();
        // The event is sent right after the grow animation is queued, not after it finishes.
        abstractGame.analyticsSystem.event(Constant.Analytic_Show_AchievementDialog);
    }

    private class SettingClickListener extends LeButtonClickListener {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            // The base listener runs before the button is identified, for every button including
            // close.
            super.clicked(event, x, y);
            String id = event.getListenerActor().getName();
            if (id.equals(Constant.Dialog_rank)) {

            } else if (id.equals(Constant.Dialog_achievement)) {

            } else if (id.equals(Constant.Dialog_close)) {
                // Only shrinks and detaches the dialog. The instance can be shown again later.
                remove();
            }
        }
    }
}
