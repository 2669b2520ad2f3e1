/*
 * Takes the pay, social and analytics bridges from the platform object when constructed. create()
 * then starts analytics and builds the resolution helper, the asset groups rooted at the folder of
 * the best-fitting resolution, and the music manager over those assets. The three helpers stay
 * null until create() has run, and AbstractScreen's constructor reads the resolution helper, so
 * screens can be built only after it. Subclasses supply the candidate resolutions and the
 * localization service.
 */
package com.meldatro.stuido.game.numberclear;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.Vector2;
import com.meldatro.stuido.game.numberclear.assets.AssetsInterface;
import com.meldatro.stuido.game.numberclear.assets.ResolutionHelper;
import com.meldatro.stuido.game.numberclear.services.CallbackInterface;
import com.meldatro.stuido.game.numberclear.services.LocalizationService;
import com.meldatro.stuido.game.numberclear.services.PlantFormInterface;
import com.meldatro.stuido.game.numberclear.systems.AnalyticsSystem;
import com.meldatro.stuido.game.numberclear.systems.MusicManager;
import com.meldatro.stuido.game.numberclear.systems.PaySystem;
import com.meldatro.stuido.game.numberclear.systems.SocializationSystem;

import java.util.List;

/**
 * Base of the game: holds the platform bridges and the shared helpers (resolution, assets, music)
 * that every screen reaches through getGame().
 */
public abstract class AbstractGame extends Game implements CallbackInterface {

    public PaySystem adSystem;
    public SocializationSystem socializationSystem;
    public AnalyticsSystem analyticsSystem;

    private ResolutionHelper resolutionHelper;
    private AssetsInterface assetsInterface;
    private MusicManager musicManager;

    public AbstractGame(PlantFormInterface plantFormInterface) {
        adSystem = plantFormInterface.getPaySystem();
        socializationSystem = plantFormInterface.getSocializationSystem();
        analyticsSystem = plantFormInterface.getAnalyticsSystem();
    }

    public abstract List<Vector2> getSupportedResolutions();

    public abstract LocalizationService getLocalizationService();

    /**
     * Analytics starts before any other report; the helpers are built for the screen size the
     * game starts with.
     */
    @Override
    public void create() {
        analyticsSystem.initSDK();
        // Sized once from the window at start; nothing in this class rebuilds it on a later
        // resize.
        resolutionHelper = new ResolutionHelper(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        // For a best resolution of 720x1280 the images folder becomes images/720x1280/.
        assetsInterface = new AssetsInterface(getBestResolution());
        musicManager = new MusicManager(assetsInterface);
    }

    /**
     * The supported resolution whose aspect ratio is closest to the screen's.
     */
    public Vector2 getBestResolution() {
        // The cast keeps the division fractional: 1080x1920 gives 0.5625, not 0.
        float screenRatio = (float) Gdx.graphics.getWidth() / Gdx.graphics.getHeight();
        Vector2 best = null;
        for (Vector2 resolution : getSupportedResolutions()) {
            // Strict less-than keeps the earlier entry on a tie, and an empty list returns null.
            if (best == null || Math.abs(resolution.x / resolution.y - screenRatio) < Math.abs(best.x / best.y - screenRatio)) {
                best = resolution;
            }
        }
        return best;
    }

    public void addScreen(Screen screen) {
        // Game.setScreen hides the current screen before showing this one.
        setScreen(screen);
    }

    public ResolutionHelper getResolutionHelper() {
        return resolutionHelper;
    }

    public AssetsInterface getAssetsInterface() {
        return assetsInterface;
    }

    public MusicManager getMusicManager() {
        return musicManager;
    }
}
