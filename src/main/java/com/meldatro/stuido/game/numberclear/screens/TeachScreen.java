/*
 * Runs a tutorial of four full-screen pictures that the player clicks through, then starts a
 * FLOWDOWN game. preShow() loads the first picture straight into an Image that fills the stage,
 * queues the other three, and attaches the click listener that advances through them.
 * unloadAssets() releases the textures still held by the image and the queue. All pictures come
 * from the fixed 800x1280 folder, whatever the device resolution.
 */
package com.meldatro.stuido.game.numberclear.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.meldatro.stuido.game.numberclear.AbstractGame;
import com.meldatro.stuido.game.numberclear.models.Grid;

public class TeachScreen extends AbstractScreen {
    Image help;
    Array<TextureRegionDrawable> helps;

    public TeachScreen(AbstractGame game) {
        super(game, false);
    }

    @Override
    public void onStageReloaded() {

    }

    @Override
    public void unloadAssets() {
        // The page on show and those still queued; each page that left was released then.
        ((TextureRegionDrawable) help.getDrawable()).getRegion().getTexture().dispose();
        for (TextureRegionDrawable page : helps) {
            page.getRegion().getTexture().dispose();
        }
    }

    @Override
    public void preShow() {
        super.preShow();
        // The queue is rebuilt on each preShow(), holding pages 2 to 4 in display order.
        helps = new Array<>();
        helps.add(new TextureRegionDrawable(new TextureRegion(new Texture(Gdx.files.internal("images/800x1280/teach/teach_2.jpg")))));
        helps.add(new TextureRegionDrawable(new TextureRegion(new Texture(Gdx.files.internal("images/800x1280/teach/teach_3.jpg")))));
        helps.add(new TextureRegionDrawable(new TextureRegion(new Texture(Gdx.files.internal("images/800x1280/teach/teach_4.jpg")))));
        help = new Image(new TextureRegionDrawable(new TextureRegion(new Texture(Gdx.files.internal("images/800x1280/teach/teach_1.jpg")))));
        help.setFillParent(true);
        stage.addActor(help);
        help.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Each click takes the front of the queue. The click after teach_4 finds it empty
                // and leaves the tutorial. The page leaving the screen is released.
                ((TextureRegionDrawable) help.getDrawable()).getRegion().getTexture().dispose();
                if(helps.size > 0) {
                    // The drawable is handed to the image before it is removed from the queue, so
                    // from then on the image holds that texture and the queue no longer does.
                    help.setDrawable(helps.get(0));
                    helps.removeIndex(0);
                } else {
                    getGame().setScreen(new GameScreen(getGame(), Grid.GameStyle.FLOWDOWN));
                }
            }
        });
    }

    @Override
    public void callbackRefresh() {

    }
}
