/*
 * Shows a centred 65-frame loading animation while the game's assets load in the background, then
 * moves to the menu. The constructor takes the asset manager and size multiplier from the game.
 * show() queues every asset under one key, starts the async load with a listener that sets
 * hideSplashScreen, and builds the animation from textures it loads itself. render() draws the
 * current frame scaled by the multiplier and advances the asset manager each frame. It switches to
 * MenuScreen only once the load has reported completion and the animation has played through.
 */
package com.meldatro.stuido.game.numberclear.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.meldatro.stuido.game.numberclear.AbstractGame;
import com.meldatro.stuido.game.numberclear.assets.AssetLoaderListener;
import com.meldatro.stuido.game.numberclear.assets.AssetsInterface;
import com.meldatro.stuido.game.numberclear.contants.Constant;

public class SplashScreen implements Screen {
    private AbstractGame game;
    private float size;
    private SpriteBatch spriteBatch;
    private Array<TextureRegion> regions;
    /**
     * Turned on only after show() has queued everything and started the load, so render() never
     * advances the manager before the queue is complete.
     */
    private boolean loadAssets = false;
    private boolean hideSplashScreen = false;
    private AssetManager assetManager;
    private Animation<TextureRegion> logo;
    private float time = 0f;

    public SplashScreen(AbstractGame game) {
        this.game = game;
        this.assetManager = game.getAssetsInterface().getAssetMAnager();
        this.size = game.getResolutionHelper().getSizeMultiplier();
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        Gdx.gl.glClearColor(1, 1, 1, 1);
        spriteBatch.begin();
        time += delta;
        // In NORMAL play mode, once time passes 65 × 0.06 = 3.9 s this keeps returning the last
        // frame, so the logo holds still while loading finishes.
        TextureRegion region = logo.getKeyFrame(time);
        // Centres the scaled frame: with screen width 800, a 200-pixel-wide region and a
        // multiplier of 1.5, the drawn width is 300 and x = 400 − 150 = 250.
        float x = game.getResolutionHelper().getScreenWidth() / 2f - ((region.getRegionWidth() * size) / 2f);
        float y = game.getResolutionHelper().getScreenHeight() / 2f - ((region.getRegionHeight() * size) / 2f);
        spriteBatch.draw(region, x, y, region.getRegionWidth() * size, region.getRegionHeight() * size);
        spriteBatch.end();
        if (loadAssets) {
            assetManager.update();
        }
        // Both conditions must hold, so the splash lasts at least 3.9 s even when loading finishes
        // sooner, and it stays up after the animation ends until the listener fires.
        if (hideSplashScreen && logo.isAnimationFinished(time)) {
            MenuScreen menuScreen = new MenuScreen(game);
            game.setScreen(menuScreen);
        }
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void show() {
        AssetsInterface assets = game.getAssetsInterface();
        spriteBatch = new SpriteBatch();
        // The same key is passed to loadAssetsAsync below, which ties every entry registered here
        // to that one load.
        String assetsKey = "SplashScreen";
        assets.addAssetConfiguration(assetsKey, Constant.Music_game, Music.class);
        assets.addAssetConfiguration(assetsKey, Constant.Number_diamond, Texture.class);
        assets.addAssetConfiguration(assetsKey, Constant.Number_prop, Texture.class);
        assets.addAssetConfiguration(assetsKey, Constant.Number_score, Texture.class);
        assets.addAssetConfiguration(assetsKey, Constant.Number_fail, Texture.class);
        assets.addAssetConfiguration(assetsKey, Constant.Number_success, Texture.class);
        assets.addAssetConfiguration(assetsKey, Constant.AtlasEffect, TextureAtlas.class);
        assets.addAssetConfiguration(assetsKey, Constant.AtlasMenu, TextureAtlas.class);
        assets.addAssetConfiguration(assetsKey, Constant.AtlasBlock, TextureAtlas.class);
        assets.addAssetConfiguration(assetsKey, Constant.AtlasDialog, TextureAtlas.class);
        assets.addAssetConfiguration(assetsKey, Constant.AtlasGame, TextureAtlas.class);
        // Builds nine click sound paths by appending 1 to 9 and ".mp3" to the Sound_Click prefix.
        for (int i = 1; i <= 9; i++) {
            assets.addAssetConfiguration(assetsKey, Constant.Sound_Click + i + ".mp3", Sound.class);
        }
        // Builds twelve compose sound paths, numbered 2 to 13. For example, i = 2 appends "2.mp3"
        // to the Sound_Compose prefix.
        for (int i = 2; i <= 13; i++) {
            assets.addAssetConfiguration(assetsKey, Constant.Sound_Compose + i + ".mp3", Sound.class);
        }
        assets.addAssetConfiguration(assetsKey, Constant.Sound_Click_Btn, Sound.class);
        assets.addAssetConfiguration(assetsKey, Constant.Sound_Amazing, Sound.class);
        assets.addAssetConfiguration(assetsKey, Constant.Sound_Crit, Sound.class);
        assets.addAssetConfiguration(assetsKey, Constant.Sound_Error, Sound.class);
        assets.addAssetConfiguration(assetsKey, Constant.Sound_Gameover, Sound.class);
        assets.addAssetConfiguration(assetsKey, Constant.Sound_Great, Sound.class);
        assets.addAssetConfiguration(assetsKey, Constant.Sound_Good, Sound.class);
        assets.addAssetConfiguration(assetsKey, Constant.Sound_Newgame, Sound.class);
        assets.addAssetConfiguration(assetsKey, Constant.Sound_Perfect, Sound.class);
        assets.addAssetConfiguration(assetsKey, Constant.Sound_Unbelievable, Sound.class);
        assets.loadAssetsAsync(assetsKey, new AssetLoaderListener() {
            @Override
            public void onAssetsLoaded() {
                hideSplashScreen = true;
            }
        });
        loadAssets = true;
        regions = new Array<>();
        // The frames are loaded directly, not through the asset manager, so this screen owns them
        // and dispose() must release them.
        for (int i = 1; i <= 65; i++) {
            Texture texture = new Texture(Gdx.files.internal(getImagesPath() + "loading/Loading_" + i + ".png"));
            regions.add(new TextureRegion(texture));
        }
        logo = new Animation<TextureRegion>(0.06f, regions);
        logo.setPlayMode(Animation.PlayMode.NORMAL);
    }

    /**
     * @return the folder name containing all the images in the best resolution
     */
    private String getImagesPath() {
        // Builds the folder from the best resolution, truncating each component to an int. For
        // example, (800, 1280) gives "images/800x1280/".
        Vector2 res = game.getBestResolution();
        return "images/" + (int) res.x + "x" + (int) res.y + "/";
    }


    @Override
    public void hide() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {
        // This relies on show() having run, because regions stays null until then. Each frame owns
        // its own Texture, so all 65 are released here, with the batch made in show().
        for (TextureRegion region : regions) {
            region.getTexture().dispose();
        }
        spriteBatch.dispose();
    }
}
