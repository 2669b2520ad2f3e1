/*
 * Draws one frame of the Dialog_number region sequence at the actor's bounds, picking the frame
 * from the number given to setCurrentNumber.
 */
package com.meldatro.stuido.game.numberclear.models;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.meldatro.stuido.game.numberclear.contants.Constant;

public class FireNumberActor extends LeActor {

    Array<TextureAtlas.AtlasRegion> regions;

    private int currentNumber;

    public FireNumberActor(TextureAtlas textureAtlas, float targetAssetSizeRatio) {
        super(targetAssetSizeRatio);
        regions = textureAtlas.findRegions(Constant.Dialog_number);
        setName(Constant.Dialog_number);
        // Every frame is drawn in a box 0.8 times the first region's pixel size, so 100x120
        // becomes 80x96.
        setSize(regions.get(0).getRegionWidth() * 0.8f,  regions.get(0).getRegionHeight() * 0.8f);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // Frames start at number 2, so a current number of 5 draws index 3. The number must lie
        // between 2 and regions.size + 1 before the first draw, since the default 0 gives index
        // -2.
        TextureRegion textureRegion = regions.get(currentNumber - 2);
        batch.draw(textureRegion, getX(), getY(), getWidth(), getHeight());
    }

    public void setCurrentNumber(int currentNumber) {
        this.currentNumber = currentNumber;
    }

}
