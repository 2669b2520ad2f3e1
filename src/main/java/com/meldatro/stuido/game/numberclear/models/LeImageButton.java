package com.meldatro.stuido.game.numberclear.models;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * A button showing the up region, or the down region while pressed; placed and sized in design
 * units like LeImage.
 */
public class LeImageButton extends Button {

    protected float targetAssetSizeRatio;

    public LeImageButton(TextureRegion up, TextureRegion down, float targetAssetSizeRatio) {
        super(new TextureRegionDrawable(up), new TextureRegionDrawable(down));
        this.targetAssetSizeRatio = targetAssetSizeRatio;
        setSize(up.getRegionWidth(), up.getRegionHeight());
    }

    @Override
    public void setPosition(float x, float y) {
        super.setPosition(targetAssetSizeRatio * x, targetAssetSizeRatio * y);
    }

    @Override
    public void setSize(float width, float height) {
        super.setSize(targetAssetSizeRatio * width, targetAssetSizeRatio * height);
    }
}
