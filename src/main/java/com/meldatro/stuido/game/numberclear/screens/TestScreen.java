/*
 * A diagnostic screen whose show() logs the resolution helper's game-area bounds and position, its
 * size multiplier, and the number of children under the stage root. Rendering is left entirely to
 * AbstractScreen. The one-argument constructor passes true as changesOrientation.
 */
package com.meldatro.stuido.game.numberclear.screens;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.meldatro.stuido.game.numberclear.AbstractGame;
import com.meldatro.stuido.game.numberclear.models.Grid;
import com.meldatro.stuido.game.numberclear.utils.LeLog;

public class TestScreen extends AbstractScreen {
    private Grid grid;
    private Group parent;

    public TestScreen(AbstractGame game) {
        super(game, true);
    }

    public TestScreen(AbstractGame game, boolean changesOrientation) {
        super(game, changesOrientation);
    }

    @Override
    public void show() {
        super.show();
        LeLog.debug(getClass(), "GameAreaBounds:" + getStageBuilder().getResolutionHelper().getGameAreaBounds().x);
        LeLog.debug(getClass(), "GameAreaBounds:" + getStageBuilder().getResolutionHelper().getGameAreaBounds().y);
        LeLog.debug(getClass(), "GameAreaPosition:" + getStageBuilder().getResolutionHelper().getGameAreaPosition().x);
        LeLog.debug(getClass(), "GameAreaPosition:" + getStageBuilder().getResolutionHelper().getGameAreaPosition().y);
        LeLog.debug(getClass(), "SizeMultiplier:" + getStageBuilder().getResolutionHelper().getSizeMultiplier());
        // The root group is stored and its child count is logged, converted to a string by
        // appending an empty string.
        parent = getRoot();
        LeLog.debug(getClass(), parent.getChildren().size + "");
    }

    @Override
    public void render(float delta) {
        super.render(delta);
    }

    @Override
    public void onStageReloaded() {

    }

    @Override
    public void unloadAssets() {

    }

    @Override
    public void callbackRefresh() {

    }
}
