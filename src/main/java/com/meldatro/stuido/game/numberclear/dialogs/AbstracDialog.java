/*
 * Base class for modal dialogs drawn on a scene2d Stage. The constructor loads one texture atlas
 * and calls init. Init then runs the subclass hooks in a fixed order: the listener first, then the
 * background, then the element positions. After that it turns every named position into a
 * clickable LeImage inside one Group. The Group starts at scale zero. show() attaches it to the
 * parent stage and grows it to full size, and remove() shrinks it back and detaches it.
 */
package com.meldatro.stuido.game.numberclear.dialogs;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Disposable;
import com.meldatro.stuido.game.numberclear.AbstractGame;
import com.meldatro.stuido.game.numberclear.models.LeImage;
import com.meldatro.stuido.game.numberclear.utils.UtilsOrigin;

import java.util.LinkedHashMap;

public abstract class AbstracDialog implements Disposable {

    protected AbstractGame abstractGame;
    /**
     * Maps region name to position. The linked map keeps insertion order, so elements are added,
     * and therefore drawn, in the order setElementPosition put them, with later entries on top.
     */
    protected LinkedHashMap<String, Vector2> position;
    protected ClickListener clickListener;
    protected float targetAssetSizeRatio;
    protected Stage parents;
    protected TextureAtlas textureAtlas;
    protected Group dialog;

    public AbstracDialog(AbstractGame abstractGame, Stage parents, String atlas) {
        this.abstractGame = abstractGame;
        this.parents = parents;
        textureAtlas = abstractGame.getAssetsInterface().getTextureAtlas(atlas);
        // init runs inside the super constructor, so the subclass hooks execute before any
        // subclass field initializer or constructor body. A hook must not depend on subclass state
        // set there.
        init();
    }

    protected abstract void setElementPosition();

    protected abstract void addListener();

    protected abstract void setBackground();

    private void init() {
        dialog = new Group();

        position = new LinkedHashMap<String, Vector2>();
        targetAssetSizeRatio = abstractGame.getResolutionHelper().getSizeMultiplier();

        // addListener must come first, because addElement attaches the current clickListener to
        // each button. setBackground also runs before addElementToStage, so the background is
        // added to the group first and stays behind the buttons.
        addListener();
        setBackground();
        setElementPosition();
        addElementToStage();

        // Scale zero keeps the dialog invisible until show() animates it up. The group is sized to
        // the screen, and its origin is centered so the scaling grows and shrinks from the middle.
        dialog.setScale(0.0f);
        dialog.setSize(abstractGame.getResolutionHelper().getScreenWidth(), abstractGame.getResolutionHelper().getScreenHeight());
        dialog.setOrigin(Align.center);
        // The group sits at the game area offset. Subclass backgrounds use the negated offset so
        // they still start at the screen corner and cover the whole screen.
        dialog.setPosition(
                abstractGame.getResolutionHelper().getGameAreaPosition().x,
                abstractGame.getResolutionHelper().getGameAreaPosition().y
        );
    }

    private void addElementToStage() {
        for (String key : position.keySet()) {
            addElement(position.get(key), key, targetAssetSizeRatio, textureAtlas);
        }
    }

    private void addElement(Vector2 position, String regionName, float targetAssetSizeRatio, TextureAtlas textureAtlas) {

        LeImage button = new LeImage(textureAtlas.findRegion(regionName), targetAssetSizeRatio);
        // Naming the actor after its region lets listeners identify the button, and lets
        // subclasses fetch it later with dialog.findActor(regionName).
        button.setName(regionName);

        button.setPosition(position.x, position.y);
        UtilsOrigin.setActorOrigin(button, UtilsOrigin.Origin.CENTER);
        button.addListener(clickListener);
        dialog.addActor(button);
    }

    protected void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Adds the group to the stage each time it is called, then scales it from its current scale to
     * 1 over 0.2 seconds.
     */
    public void show() {
        parents.addActor(dialog);
        dialog.addAction(Actions.scaleTo(1.0f, 1.0f, 0.2f));
    }

    public void remove() {
        // The run action is queued after the scale-down, so the group is detached only once the
        // 0.2 second shrink has finished. Calling show() again reattaches the same group.
        dialog.addAction(Actions.sequence(
                Actions.scaleTo(0, 0, 0.2f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        dialog.remove();
                    }
                })
        ));
    }

    @Override
    public void dispose() {

    }

    public TextureAtlas getTextureAtlas() {
        return textureAtlas;
    }
}
