/*
 * Plays a one-shot animation built from the atlas regions named bgL1000, centred on the screen.
 * Nothing is drawn until reset() starts it. It then runs from its first frame at 0.08 s per frame
 * and hides itself once finished.
 */
package com.meldatro.stuido.game.numberclear.models;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.meldatro.stuido.game.numberclear.assets.ResolutionHelper;

public class EffectActor extends Actor {
    private boolean isShowEffect = false;
    private TextureAtlas altas;
    private Animation<TextureRegion> animation;
    public float stateTime;

    private ResolutionHelper resolutionHelper;

    private float height;
    private float width;

    public EffectActor(TextureAtlas effectAtlas,ResolutionHelper resolutionHelper){
        this.altas = effectAtlas;
        this.resolutionHelper = resolutionHelper;
        Array<TextureAtlas.AtlasRegion> frames = effectAtlas.findRegions("bgL1000");
        // Size is taken from the first frame and scaled by the size multiplier, so the atlas must
        // contain at least one such region.
        height = frames.get(0).getRegionHeight()*resolutionHelper.getSizeMultiplier();
        width = frames.get(0).getRegionWidth()*resolutionHelper.getSizeMultiplier();
        animation = new Animation(0.08f, frames);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        if (isShowEffect) {
            // Time only advances while the effect is showing, so a finished effect stays at its
            // end until reset zeroes it.
            stateTime += Gdx.graphics.getDeltaTime();
            batch.draw(animation.getKeyFrame(stateTime), resolutionHelper.getScreenWidth()/2.0f-width/2.0f, resolutionHelper.getScreenHeight()/2.0f-height/2.0f, width, height);
            if (animation.isAnimationFinished(stateTime)) {
                isShowEffect = false;
            }
        }
    }

    public void reset(){
        stateTime = 0;
        isShowEffect = true;
    }
}
