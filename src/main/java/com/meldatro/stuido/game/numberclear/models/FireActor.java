/*
 * Chooses between the still flame and the current frame of a looping animation at draw time, using
 * a flag that setIsAnimation flips; every flip restarts the animation from its first frame.
 */
package com.meldatro.stuido.game.numberclear.models;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.meldatro.stuido.game.numberclear.contants.Constant;

/**
 * The flame: still while the fire waits, animated while the fire skill runs. It keeps its
 * rotation, so the sway of the screen turns it.
 */
public class FireActor extends LeActor {

    private TextureRegion fire;
    private Animation<TextureRegion> animation;
    private boolean isAnimation = false;
    private float stateTime;

    public FireActor(TextureAtlas textureAtlas, float targetAssetSizeRatio) {
        super(targetAssetSizeRatio);
        // The name is the same constant as the region, which lets a parent group find this actor
        // with findActor.
        setName(Constant.Game_fire);
        fire = textureAtlas.findRegion(Constant.Game_fire);
        animation = new Animation<TextureRegion>(0.08f, textureAtlas.findRegions(Constant.Game_fire_animation), Animation.PlayMode.LOOP);
        // Animation frames are drawn at this still region's size, whatever their own size.
        setSize(fire.getRegionWidth(), fire.getRegionHeight());
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        TextureRegion region = fire;
        if (isAnimation) {
            stateTime += Gdx.graphics.getDeltaTime();
            region = animation.getKeyFrame(stateTime);
        }
        // Rotation and scale pivot on the origin, which stays at the bottom-left corner until it
        // is moved.
        batch.draw(region, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
    }

    public void setIsAnimation(boolean isAnimation) {
        this.isAnimation = isAnimation;
        stateTime = 0;
    }
}
