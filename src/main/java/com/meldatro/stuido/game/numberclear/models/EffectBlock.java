/*
 * Loads the per-number block effect frames from an atlas once and builds a fresh Animation for a
 * block's number on each request.
 */
package com.meldatro.stuido.game.numberclear.models;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;

public class EffectBlock {
    public EffectBlock(TextureAtlas effectAtlas){
        // The fields declared below have no initializers, so these assignments are not
        // overwritten.
        effect3 = effectAtlas.findRegions("block3effect");
        effect4 = effectAtlas.findRegions("block4effect");
        effect5 = effectAtlas.findRegions("block5effect");
        effect6 = effectAtlas.findRegions("block6effect");
        effect7 = effectAtlas.findRegions("block7effect");
        effect8 = effectAtlas.findRegions("block8effect");
        effect9 = effectAtlas.findRegions("block9effect");
        effect10 = effectAtlas.findRegions("block10effect");
        effect11 = effectAtlas.findRegions("block11effect");
        effect12 = effectAtlas.findRegions("block12effect");
        effect13 = effectAtlas.findRegions("block13effect");
        effect14 = effectAtlas.findRegions("block14effect");
        effect15 = effectAtlas.findRegions("block15effect");
    }

    Array<TextureAtlas.AtlasRegion> effect3;
    Array<TextureAtlas.AtlasRegion> effect4;
    Array<TextureAtlas.AtlasRegion> effect5;
    Array<TextureAtlas.AtlasRegion> effect6;
    Array<TextureAtlas.AtlasRegion> effect7;
    Array<TextureAtlas.AtlasRegion> effect8;
    Array<TextureAtlas.AtlasRegion> effect9;
    Array<TextureAtlas.AtlasRegion> effect10;
    Array<TextureAtlas.AtlasRegion> effect11;
    Array<TextureAtlas.AtlasRegion> effect12;
    Array<TextureAtlas.AtlasRegion> effect13;
    Array<TextureAtlas.AtlasRegion> effect14;
    Array<TextureAtlas.AtlasRegion> effect15;

    /**
     * A number n from 2 to 13 maps to the frames named block(n+2)effect, each with its own frame
     * duration; for example, 4 gives block6effect at 0.03 s per frame. A new Animation is
     * allocated on every call.
     */
    public Animation getAnimation(int num){
        if (num==2) return new Animation(0.08f,effect4);
        else if(num==3) return new Animation(0.04f,effect5);
        else if(num==4) return new Animation(0.03f,effect6);
        else if(num==5) return new Animation(0.05f,effect7);
        else if(num==6) return new Animation(0.05f,effect8);
        else if(num==7) return new Animation(0.04f,effect9);
        else if(num==8) return new Animation(0.04f,effect10);
        else if(num==9) return new Animation(0.085f,effect11);
        else if(num==10) return new Animation(0.085f,effect12);
        else if(num==11) return new Animation(0.085f,effect13);
        else if(num==12) return new Animation(0.085f,effect14);
        else if(num==13) return new Animation(0.085f,effect15);
        // Any other number, such as 1, 0, a negative value or 14 and above, falls through to
        // block3effect at 0.085 s per frame; for 1 this also matches the n+2 pattern.
        return new Animation(0.085f,effect3);
    }

}
