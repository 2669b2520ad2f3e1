/*
 * Fills a menu background group with ambient sprites that recycle without end: at night 100 to 200
 * drifting points, in the morning 5 to 10 clouds crossing the screen. Each sprite comes from an
 * object pool and runs a scene2d action sequence. The final run action removes the sprite, returns
 * it to its pool and spawns a replacement, so the count chosen in the constructor stays the same.
 * All randomness shares one Random instance, and the stage size is read again on each spawn.
 */
package com.meldatro.stuido.game.numberclear.effects;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.meldatro.stuido.game.numberclear.contants.Constant;
import com.meldatro.stuido.game.numberclear.models.LeImage;
import com.meldatro.stuido.game.numberclear.screens.MenuScreen;
import com.meldatro.stuido.game.numberclear.utils.LeLog;
import com.meldatro.stuido.game.numberclear.utils.UtilsRandomizer;

import java.util.Random;

public class MenuEffects extends Group {
    private MenuScreen menuScreen;
    private TextureRegion point;
    private Array<TextureAtlas.AtlasRegion> clouds;
    Random random;
    private Pool<LeImage> poolPonit;
    private Pool<LeImage> poolCloud;

    public MenuEffects(MenuScreen menuScreen, boolean isMorning) {
        this.menuScreen = menuScreen;
        random = new Random();

        TextureAtlas atlas = menuScreen.getGame().getAssetsInterface().getTextureAtlas(Constant.AtlasMenu);
        clouds = atlas.findRegions(Constant.Menu_cloud);

        LeLog.debug(this.getClass(), "clouds size" + clouds.size);
        point = atlas.findRegion(Constant.Menu_point);


        // The value is final so that the anonymous pool factories can capture it.
        final float targetAssetSizeRatio = menuScreen.getGame().getResolutionHelper().getSizeMultiplier();

        poolPonit = new Pool<LeImage>() {
            @Override
            protected LeImage newObject() {
                LeImage leImage = new LeImage(point, targetAssetSizeRatio);
                return leImage;
            }
        };

        poolCloud = new Pool<LeImage>() {
            @Override
            protected LeImage newObject() {
                // The cloud region is chosen only when the pool creates a new instance, not on
                // each obtain.
                int i = UtilsRandomizer.getRandomInclusive(random, 0, clouds.size - 1);
                LeImage leImage = new LeImage(clouds.get(i), targetAssetSizeRatio);
                return leImage;
            }
        };

        // Both counts are drawn, but only one is used, depending on isMorning.
        int randomPoint = UtilsRandomizer.getRandomInclusive(random, 100, 200);
        int randomCloud = UtilsRandomizer.getRandomInclusive(random, 5, 10);

        if (!isMorning) {
            for (int i = 0; i < randomPoint; i++) {
                createPointEffect();
            }
        } else {
            for (int i = 0; i < randomCloud; i++) {
                createCloudEffect(true);
            }
        }

    }

    private void createCloudEffect(boolean isFirst) {

        int screenX = (int) menuScreen.getStage().getWidth();
        int screenY = (int) menuScreen.getStage().getHeight();

        final LeImage leImage = poolCloud.obtain();
        addActor(leImage);

        if (isFirst) {
            // The first batch is scattered across the whole width so that clouds are already on
            // screen at the start.
            leImage.setX(UtilsRandomizer.getRandomInclusive(random, 0, screenX));
        } else {
            // Later clouds start just off the left edge (value 2) or at x equal to the stage
            // width, just past the right edge (value 1).
            int i = UtilsRandomizer.getRandomInclusive(random, 1, 2);
            if ((i % 2) == 0)
                leImage.setX(0 - leImage.getWidth());
            else
                leImage.setX(screenX);
        }
        // Y spans 2/3 to 8/9 of the stage height; for a height of 1280 that is 853 to 1137.
        leImage.setY(UtilsRandomizer.getRandomInclusive(random, (int) (screenY / 3000f * 2000f), (int) (screenY / 9000f * 8000f)));
        // 15 seconds times a factor from 1.0 to 3.0 gives 15 to 45 seconds per crossing.
        float moveDownTime = 15f * UtilsRandomizer.getRandomInclusive(random, 1000, 3000) / 1000f;

        // The targets capture the current Y, so the cloud moves only horizontally; both actions
        // are built and one is chosen below.
        Action moveLeft = Actions.moveTo(-leImage.getWidth(), leImage.getY(), moveDownTime);
        Action moveRight = Actions.moveTo(screenX + leImage.getWidth(), leImage.getY(), moveDownTime);

        Action runnable = Actions.run(new Runnable() {
            @Override
            public void run() {
                leImage.remove();
                poolCloud.free(leImage);
                createCloudEffect(false);
            }
        });
        // A cloud whose x exceeds half the width plus half its own width travels left, otherwise
        // right. With width 720 and a cloud 200 wide the threshold is 460, so a cloud entering at
        // 720 goes left and one at -200 goes right.
        if (leImage.getX() > (screenX / 2) + leImage.getWidth() / 2f) {
            leImage.addAction(Actions.sequence(moveLeft, runnable));
        } else {
            leImage.addAction(Actions.sequence(moveRight, runnable));
        }

    }


    private void createPointEffect() {

        int screenX = (int) menuScreen.getStage().getWidth();
        int screenY = (int) menuScreen.getStage().getHeight();

        final LeImage leImage = poolPonit.obtain();
        addActor(leImage);


        leImage.setX(UtilsRandomizer.getRandomInclusive(random, 0, screenX));
        // Y falls in the top third; with integer division a height of 1280 gives 852 to 1280.
        leImage.setY(UtilsRandomizer.getRandomInclusive(random, screenY / 3 * 2, screenY));

        float moveTopTime = 1.5f * UtilsRandomizer.getRandomInclusive(random, 1000, 3000) / 1000f;
        float moveDownTime = 4f * UtilsRandomizer.getRandomInclusive(random, 1000, 3000) / 1000f;
        // moveBy takes (dx, dy), so x shifts by a sixth of the stage height and y by a tenth of
        // the width. On a 720x1280 stage that is 213 right and 72 up, over 1.5 to 4.5 seconds.
        Action moveTop = Actions.moveBy(screenY / 6, screenX / 10, moveTopTime);
        // The target x is read before moveTop runs, so the fall returns to the starting x while
        // sinking to y=-10 over 4 to 12 seconds.
        Action moveDown = Actions.moveTo(leImage.getX(), -10, moveDownTime);
        Action runnable = Actions.run(new Runnable() {
            @Override
            public void run() {
                leImage.remove();
                poolPonit.free(leImage);
                // Each finished point replaces itself; the call happens later from the action, not
                // as nested recursion on the stack.
                createPointEffect();
            }
        });
        leImage.addAction(Actions.sequence(moveTop, moveDown, runnable));
    }

}
