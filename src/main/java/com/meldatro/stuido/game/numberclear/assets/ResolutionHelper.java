package com.meldatro.stuido.game.numberclear.assets;

import com.badlogic.gdx.math.Vector2;
import com.meldatro.stuido.game.numberclear.contants.GameConfig;

/**
 * Fits the 800x1280 design area into the screen. Sizes and positions in design units are scaled
 * by the size multiplier; the scaled area is centred, so its position is the margin left over.
 */
public class ResolutionHelper {
    private float screenWidth;
    private float screenHeight;
    private float sizeMultiplier;
    private Vector2 gameAreaBounds;
    private Vector2 gameAreaPosition;

    public ResolutionHelper(float screenWidth, float screenHeight) {
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        sizeMultiplier = Math.min(screenWidth / GameConfig.TARGET_WIDTH, screenHeight / GameConfig.TARGET_HEIGHT) * GameConfig.SCALE;
        gameAreaBounds = new Vector2(GameConfig.TARGET_WIDTH * sizeMultiplier, GameConfig.TARGET_HEIGHT * sizeMultiplier);
        gameAreaPosition = new Vector2((screenWidth - gameAreaBounds.x) / 2f, (screenHeight - gameAreaBounds.y) / 2f);
    }

    public float getSizeMultiplier() {
        return sizeMultiplier;
    }

    /**
     * Positions are scaled by the same factor as sizes, so the layout keeps its proportions.
     */
    public float getPositionMultiplier() {
        return sizeMultiplier;
    }

    public float getScreenWidth() {
        return screenWidth;
    }

    public float getScreenHeight() {
        return screenHeight;
    }

    public Vector2 getGameAreaBounds() {
        return gameAreaBounds;
    }

    public Vector2 getGameAreaPosition() {
        return gameAreaPosition;
    }

    public int getTargetWidth() {
        return GameConfig.TARGET_WIDTH;
    }
}
