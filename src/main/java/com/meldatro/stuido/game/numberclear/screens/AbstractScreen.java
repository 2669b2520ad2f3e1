/*
 * Each screen owns a stage over a ScreenViewport, with a root group placed at the game area's
 * corner, so it needs the game's resolution helper to exist already. libGDX drives the lifecycle.
 * show runs preShow and then hands input to this stage. render clears to black, then acts and
 * draws each frame. resize updates the viewport and calls onStageReloaded, but only for screens
 * built with changesOrientation. dispose has the subclass unload its assets before the stage is
 * freed.
 */
package com.meldatro.stuido.game.numberclear.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.meldatro.stuido.game.numberclear.AbstractGame;
import com.meldatro.stuido.game.numberclear.assets.ResolutionHelper;
import com.meldatro.stuido.game.numberclear.builders.StageBuilder;

/**
 * A screen with one stage in screen pixels. Content goes into the root group, which sits at the
 * game area's position; a background fills the whole screen beneath it.
 */
public abstract class AbstractScreen implements Screen {
    private AbstractGame game;
    private boolean changesOrientation;
    private StageBuilder stageBuilder;
    private Group root;
    protected Stage stage;

    public AbstractScreen(AbstractGame game) {
        this(game, false);
    }

    public AbstractScreen(AbstractGame game, boolean changesOrientation) {
        this.game = game;
        this.changesOrientation = changesOrientation;
        stageBuilder = new StageBuilder(game.getResolutionHelper());
        // A ScreenViewport maps one world unit to one pixel, so the pixel sizes from
        // ResolutionHelper apply unchanged.
        stage = new Stage(new ScreenViewport());
        root = new Group();
        // Children of root are placed relative to this corner, in game-area coordinates.
        root.setPosition(game.getResolutionHelper().getGameAreaPosition().x, game.getResolutionHelper().getGameAreaPosition().y);
        stage.addActor(root);
    }

    public abstract void onStageReloaded();

    public abstract void unloadAssets();

    public abstract void callbackRefresh();

    public AbstractGame getGame() {
        return game;
    }

    public Stage getStage() {
        return stage;
    }

    public Group getRoot() {
        return root;
    }

    public StageBuilder getStageBuilder() {
        return stageBuilder;
    }

    /**
     * Puts the region beneath everything, stretched over the whole screen, or over the game area
     * only.
     */
    public void setBackgroundTexture(TextureRegion region, boolean fillScreen) {
        ResolutionHelper resolutionHelper = game.getResolutionHelper();
        Image background = new Image(region);
        if (fillScreen) {
            // Added to the stage, not to root, so the background starts at the screen's own
            // corner.
            background.setSize(resolutionHelper.getScreenWidth(), resolutionHelper.getScreenHeight());
        } else {
            background.setBounds(resolutionHelper.getGameAreaPosition().x, resolutionHelper.getGameAreaPosition().y,
                    resolutionHelper.getGameAreaBounds().x, resolutionHelper.getGameAreaBounds().y);
        }
        stage.addActor(background);
        // toBack puts it below root and below any other actor already on the stage.
        background.toBack();
    }

    /**
     * Runs first in show(), before the stage takes the input.
     */
    public void preShow() {

    }

    @Override
    public void show() {
        preShow();
        Gdx.input.setInputProcessor(stage);
    }

    @Override
    public void render(float delta) {
        // Black shows in any margin that no background covers.
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.act(delta);
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        // Centring the camera keeps the screen's bottom-left corner at world 0,0.
        stage.getViewport().update(width, height, true);
        if (changesOrientation) {
            onStageReloaded();
        }
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void dispose() {
        unloadAssets();
        stage.dispose();
    }
}
