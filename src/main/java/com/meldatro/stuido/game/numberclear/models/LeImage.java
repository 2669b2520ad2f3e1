package com.meldatro.stuido.game.numberclear.models;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * An Image placed and sized in design units, scaled by targetAssetSizeRatio like LeActor; it
 * starts at the region's size.
 */
public class LeImage extends Image {

    protected float targetAssetSizeRatio;

    public LeImage(TextureRegion region, float targetAssetSizeRatio) {
        super(region);
        this.targetAssetSizeRatio = targetAssetSizeRatio;
        setSize(getPrefWidth(), getPrefHeight());
    }

    /**
     * getX returns the scaled value, so passing it back here scales it twice.
     */
    @Override
    public void setPosition(float x, float y) {
        super.setPosition(targetAssetSizeRatio * x, targetAssetSizeRatio * y);
    }

    @Override
    public void setSize(float width, float height) {
        super.setSize(targetAssetSizeRatio * width, targetAssetSizeRatio * height);
    }
}
