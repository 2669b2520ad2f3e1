/*
 * Click listener for buttons that plays the shared click sound and gives the clicked actor a brief
 * scale action before the normal ClickListener handling.
 */
package com.meldatro.stuido.game.numberclear.listener;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.meldatro.stuido.game.numberclear.AbstractGame;
import com.meldatro.stuido.game.numberclear.utils.UtilsActions;

/**
 * 按钮事件监听器
 */
public class LeButtonClickListener extends ClickListener {
    AbstractGame abstractGame;

    /**
     * Must be called before the first click, because clicked reads the game without a null check.
     */
    public void setAbstractGame(AbstractGame abstractGame) {
        this.abstractGame = abstractGame;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        abstractGame.getMusicManager().playButtonClickSound();
        event.getListenerActor().addAction(UtilsActions.scale(1.15f, 0.85f, 0.1f));
        super.clicked(event, x, y);
    }
}
