/*
 * Scene2d actor that multiplies every position, size and origin passed through these setters by a
 * ratio fixed at construction, so subclasses are placed and sized in design units that scale to
 * the screen.
 */
package com.meldatro.stuido.game.numberclear.models;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class LeActor extends Actor {

    protected float targetAssetSizeRatio;

    public LeActor(float targetAssetSizeRatio) {
        this.targetAssetSizeRatio = targetAssetSizeRatio;

    }

    @Override
    public void setPosition(float x, float y) {
        super.setPosition(targetAssetSizeRatio * x, targetAssetSizeRatio * y);
    }

    @Override
    public void setSize(float width, float height) {
        super.setSize(targetAssetSizeRatio * width, targetAssetSizeRatio * height);
    }

    @Override
    public void setOrigin(float originX, float originY) {
        super.setOrigin(targetAssetSizeRatio * originX, targetAssetSizeRatio * originY);
    }
}
