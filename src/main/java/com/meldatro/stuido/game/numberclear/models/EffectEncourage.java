/*
 * Shows a centered praise image over the stage. The constructor adds an EffectActor, then six
 * images, each sized by the screen multiplier, centered and hidden at scale 0. Each public show
 * method passes its image to showAction. That method resets the effect actor, raises it and then
 * the image to the front, and runs a grow, lift and snap-back sequence on the image.
 */
package com.meldatro.stuido.game.numberclear.models;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.meldatro.stuido.game.numberclear.assets.ResolutionHelper;
import com.meldatro.stuido.game.numberclear.utils.UtilsOrigin;

public class EffectEncourage {

    /**
     * Stage that receives the effect actor and all six images. setInCenter adds to it, so the
     * constructor must assign it before the first setInCenter call.
     */
    private Stage parent;

    private EffectActor effect;

    private Image effectcrit;
    private Image effectgood;
    private Image effectgreat;
    private Image effectperfect;
    private Image effectamazing;
    private Image effectunbelievable;

    public EffectEncourage(Stage parent, TextureAtlas atlas, ResolutionHelper resolutionHelper) {
        this.parent = parent;
        // Added before the images, so until showAction reorders them, every image draws above this
        // actor.
        effect = new EffectActor(atlas, resolutionHelper);
        parent.addActor(effect);

        TextureRegion region = atlas.findRegion("effectcrit");
        effectcrit = new Image(region);
        setInCenter(effectcrit, resolutionHelper, region);

        region = atlas.findRegion("effectgood");
        effectgood = new Image(region);
        setInCenter(effectgood, resolutionHelper, region);

        region = atlas.findRegion("effectgreat");
        effectgreat = new Image(region);
        setInCenter(effectgreat, resolutionHelper, region);

        region = atlas.findRegion("effectperfect");
        effectperfect = new Image(region);
        setInCenter(effectperfect, resolutionHelper, region);

        region = atlas.findRegion("effectamazing");
        effectamazing = new Image(region);
        setInCenter(effectamazing, resolutionHelper, region);

        region = atlas.findRegion("effectunbelievable");
        effectunbelievable = new Image(region);
        setInCenter(effectunbelievable, resolutionHelper, region);
    }

    public void showCrash(){
        showAction(effectcrit);
    }

    public void showGood() {
        showAction(effectgood);
    }

    public void showGreat() {
        showAction(effectgreat);
    }

    public void showPerfect() {
        showAction(effectperfect);
    }

    public void showAmazing() {
        showAction(effectamazing);
    }

    public void showUnbelievable() {
        showAction(effectunbelievable);
    }

    private void showAction(Image target) {
        effect.reset();
        // The effect actor is raised first and the image second, which leaves the image drawn on
        // top of the effect.
        effect.toFront();
        target.toFront();
        target.addAction(addShowActions(target));

    }

    /**
     * Multiplies the region's pixel size by the multiplier and centers the result: on a 720-wide
     * screen a 200-wide image gets x = 360 - 100 = 260. The center origin makes later scaling grow
     * from the middle, and scale 0 keeps the image invisible until it is shown.
     */
    private void setInCenter(Image target, ResolutionHelper resolutionHelper, TextureRegion region) {
        target.setSize(region.getRegionWidth() * resolutionHelper.getSizeMultiplier(),
                region.getRegionHeight() * resolutionHelper.getSizeMultiplier());
        target.setPosition(resolutionHelper.getScreenWidth() / 2f - target.getWidth() / 2,
                resolutionHelper.getScreenHeight() / 2f - target.getHeight() / 2);
        UtilsOrigin.setActorOrigin(target, UtilsOrigin.Origin.CENTER);
        target.setScale(0);
        parent.addActor(target);
    }

    /**
     * Grows from 0 to full size over 0.5 s, then rises by a third of its height over 0.5 s with a
     * swing-out ease. It then at once shrinks back to 0 and drops by the same amount, so the image
     * ends hidden at its centered start, ready for the next call.
     */
    private Action addShowActions(Image target) {
        return Actions.sequence(Actions.scaleTo(1,1, 0.5f), Actions.moveBy(0, target.getHeight() / 3, 0.5f, Interpolation.swingOut), Actions.scaleTo(0, 0), Actions.moveBy(0, -target.getHeight() / 3));
    }
}
