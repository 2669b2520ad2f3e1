/*
 * Draws the ring in three layers: the background, a bottom slice of the progress region whose
 * height follows the held score, and, only while the ring is full, a looping glow. The glow's
 * clock advances only while the ring is full and is never reset, so a refilled ring resumes the
 * glow mid-loop.
 */
package com.meldatro.stuido.game.numberclear.models;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.meldatro.stuido.game.numberclear.contants.Constant;

/**
 * The fire ring: score fills it from the bottom up; once it holds FIRE_SCORES the fire can be
 * used and the ring glows.
 */
public class CircleProgress extends LeActor {

    public static final int FIRE_SCORES = 1000;

    private TextureRegion background;
    private TextureRegion progress;
    private TextureRegion filledPart = new TextureRegion();
    private Animation<TextureRegion> fullAnimation;
    private float stateTime;
    private int scores;

    public CircleProgress(TextureAtlas textureAtlas, float targetAssetSizeRatio) {
        super(targetAssetSizeRatio);
        background = textureAtlas.findRegion(Constant.Game_progress_background);
        progress = textureAtlas.findRegion(Constant.Game_progress);
        fullAnimation = new Animation<TextureRegion>(0.1f, textureAtlas.findRegions(Constant.Game_progress_animation), Animation.PlayMode.LOOP);
        setSize(background.getRegionWidth(), background.getRegionHeight());
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        batch.draw(background, getX(), getY(), getWidth(), getHeight());
        // For 250 held points this is 0.25.
        float filled = (float) scores / FIRE_SCORES;
        int filledHeight = (int) (progress.getRegionHeight() * filled);
        // Region y counts down from the top, so with a 200-pixel region and 50 pixels filled the
        // slice starts at 150 and takes the bottom 50 pixels.
        filledPart.setRegion(progress, 0, progress.getRegionHeight() - filledHeight, progress.getRegionWidth(), filledHeight);
        // The slice sits on the actor's bottom edge and grows upward with the score.
        batch.draw(filledPart, getX(), getY(), getWidth(), getHeight() * filled);
        if (canUseFire()) {
            stateTime += Gdx.graphics.getDeltaTime();
            batch.draw(fullAnimation.getKeyFrame(stateTime), getX(), getY(), getWidth(), getHeight());
        }
    }

    /**
     * Adds to the ring, which holds at most FIRE_SCORES.
     */
    public void setScores(int addScores) {
        // Only the top is held: 900 plus 300 gives 1000.
        scores = Math.min(scores + addScores, FIRE_SCORES);
    }

    public boolean canUseFire() {
        return scores >= FIRE_SCORES;
    }

    public void useFire() {
        scores = 0;
    }

    public void holdFire() {
        scores = FIRE_SCORES;
    }
}
