/*
 * Checks the scale factor and offset of the design area for one tall screen and one wide screen.
 */
package com.meldatro.stuido.game.numberclear.assets;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * The 800x1280 design area on other screens: scaled to fit and centred in the margin left over.
 */
public class ResolutionHelperTest {

    @Test
    public void tallScreenScalesByWidthAndCentresVertically() {
        // 1080/800 = 1.35 and 2400/1280 = 1.875; the smaller wins, so the area is 1280 × 1.35 =
        // 1728 high, offset by (2400 − 1728) / 2 = 336.
        ResolutionHelper helper = new ResolutionHelper(1080, 2400);
        assertEquals(1.35f, helper.getSizeMultiplier(), 0.0001f);
        assertEquals(1728f, helper.getGameAreaBounds().y, 0.01f);
        assertEquals(0f, helper.getGameAreaPosition().x, 0.01f);
        assertEquals(336f, helper.getGameAreaPosition().y, 0.01f);
    }

    @Test
    public void wideScreenScalesByHeightAndCentresHorizontally() {
        // 1200/800 = 1.5 and 1280/1280 = 1, so the scale is 1 and the 800-wide area is offset by
        // (1200 − 800) / 2 = 200.
        ResolutionHelper helper = new ResolutionHelper(1200, 1280);
        assertEquals(1f, helper.getSizeMultiplier(), 0.0001f);
        assertEquals(200f, helper.getGameAreaPosition().x, 0.01f);
        assertEquals(0f, helper.getGameAreaPosition().y, 0.01f);
    }
}
