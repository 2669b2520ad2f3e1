/*
 * Cuts the strip into ten equal cells once; at draw time the number becomes its decimal text, and
 * each character draws one cell as wide as the actor.
 */
package com.meldatro.stuido.game.numberclear.models;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Draws a whole number from a strip of the digits 0 to 9, centred on its x.
 */
public class NumberActor extends LeActor {

    private TextureRegion[] digits = new TextureRegion[10];
    private int number;

    public NumberActor(TextureRegion digitStrip, float targetAssetSizeRatio) {
        super(targetAssetSizeRatio);
        // Integer division: a 305-pixel strip gives 30-pixel cells and leaves 5 pixels unused.
        int digitWidth = digitStrip.getRegionWidth() / 10;
        for (int i = 0; i < 10; i++) {
            digits[i] = new TextureRegion(digitStrip, i * digitWidth, 0, digitWidth, digitStrip.getRegionHeight());
        }
        setSize(digitWidth, digitStrip.getRegionHeight());
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        String text = String.valueOf(number);
        // With x at 100, a width of 30 and the number 123, the digits span 55 to 145.
        float x = getX() - getWidth() * text.length() / 2f;
        for (int i = 0; i < text.length(); i++) {
            // Each character must be a digit to index the ten cells, so the number must not be
            // negative.
            batch.draw(digits[text.charAt(i) - '0'], x + i * getWidth(), getY(), getWidth(), getHeight());
        }
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }
}
