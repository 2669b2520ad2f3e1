/*
 * Draws one Block as a scene2d actor and animates it. Positions and sizes are worked out in base
 * units from the block's cell, blockSize and offsets. The overridden setPosition, setSize and
 * setBounds then multiply them by the resolution's size multiplier, so setResolutionHelperAndBlock
 * must run first to set that ratio. The state picks which texture set is drawn, and an optional
 * per-number effect animation is drawn on top until it finishes.
 */
package com.meldatro.stuido.game.numberclear.models;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Pool;
import com.meldatro.stuido.game.numberclear.assets.ResolutionHelper;

public class BlockActor extends Actor implements Pool.Poolable {
    private Block block;
    public enum BLOCK_STATE{
        NORMAL,CHECK,CLEAR,MOVE
    }
    private BLOCK_STATE state = BLOCK_STATE.NORMAL;
    private Animation<TextureRegion> animation;
    private float stateTime;

    /** Used to calculate resolution independent sizes of UI elements */
    protected ResolutionHelper resolutionHelper;

    private float targetAssetSizeRatio;

    public BlockActor(){
        setName("BlockActor");
    }

    private int moveYHeight = 0;
    private int distance = 10;


    private boolean isShowEffect = false;

    private EffectBlock effectBlock;
    /**
     * Sets the ratio before positioning so the scaled setters use it. Example: cell (2, 3) gives
     * base (325, 650), and with a multiplier of 0.5 the actor lands at (162.5, 325).
     */
    public void setResolutionHelperAndBlock(ResolutionHelper resolutionHelper, Block block,EffectBlock effectBlock) {
        this.resolutionHelper = resolutionHelper;
        this.block = block;
        this.targetAssetSizeRatio = resolutionHelper.getSizeMultiplier();
        distance = (int) (distance*targetAssetSizeRatio);

        setPosition(block.getPostion().x * block.blockSize + block.getOffsetX(), block.getPostion().y * block.blockSize + block.getOffsetY());
        setSize(block.blockSize, block.blockSize);

        this.effectBlock = effectBlock;

    }

    /**Make sure we resize any bounds */
    @Override
    public void setBounds(float x, float y, float width, float height) {
        super.setBounds(
                x * this.targetAssetSizeRatio,
                y * this.targetAssetSizeRatio,
                width * this.targetAssetSizeRatio,
                height * this.targetAssetSizeRatio);
    }

    @Override
    public void setPosition(float x, float y) {
        super.setPosition(x * this.targetAssetSizeRatio, y * this.targetAssetSizeRatio);
    }

    @Override
    public void setSize(float width, float height) {
        super.setSize(width * this.targetAssetSizeRatio, height * this.targetAssetSizeRatio);
    }

    public void setState(BLOCK_STATE state) {
        this.state = state;
    }

    public BLOCK_STATE getState() {
        return state;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // stateTime advances every frame in any state; setShowAnimation zeroes it so the effect
        // starts from its first frame.
        stateTime += Gdx.graphics.getDeltaTime();
        // NORMAL draws inset by distance/2 on each side and shrunk by distance. At a multiplier of
        // 1, distance is 10, so a 150 block is drawn 140 wide at offset 5. CHECK draws full size,
        // and CLEAR and MOVE draw no block texture.
        if (state == BLOCK_STATE.NORMAL) {
            batch.draw(block.getNormal().get(block.getNum()), getX()+distance/2, getY()+distance/2, getOriginX(), getOriginY(),
                    getWidth()-distance, getHeight()-distance, getScaleX(), getScaleY(), getRotation());
        } else if (state == BLOCK_STATE.CHECK) {
            batch.draw(block.getChecked().get(block.getNum()), getX(), getY(), getOriginX(), getOriginY(),
                    getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
        }

        if (isShowEffect) {
            batch.draw(animation.getKeyFrame(stateTime), getX(), getY(), getWidth(), getHeight());
            if (animation.isAnimationFinished(stateTime)) {
                isShowEffect = false;
            }
        }
    }

    @Override
    public void reset() {

    }

    public void reset(int x, int y, int preNumber, int maxNumber) {
        state = BLOCK_STATE.NORMAL;
        isShowEffect = false;
        block.reset(x,y,preNumber,maxNumber);
        // Repositions the actor from the cell that Block.reset just stored.
        setPosition(block.getPostion().x * block.blockSize + block.getOffsetX(), block.getPostion().y * block.blockSize + block.getOffsetY());
    }

    public  Block getBlock(){
        return block;
    }

    public void  addMoveDownRow(int distance){
        // Stores a row count, not pixels; addMoveAction multiplies it by the already scaled
        // height.
        moveYHeight = distance;
    }

    public void addMoveAction(){
        // Slides down by the stored rows in 0.05 s, then snaps to the position derived from the
        // block's cell, so the block must already hold its new row. The slide amount is captured
        // when the action is built, which is why moveYHeight can be cleared right after.
        addAction(Actions.sequence(Actions.moveBy(0,-moveYHeight*getHeight(),0.05f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        setPosition(block.getPostion().x * block.blockSize + block.getOffsetX(), block.getPostion().y * block.blockSize + block.getOffsetY());
                    }
                })));
        moveYHeight = 0;
    }

    public void setShowAnimation(boolean b){
        isShowEffect = b;
        stateTime = 0;
        // The effect is chosen from the current number, so call this only after the number is
        // final.
        animation = effectBlock.getAnimation(block.getNum());
    }

    /**
     * Returns the scaled pixel position for the block's cell without moving the actor.
     */
    public Vector2 resetPosition(){
       return new Vector2(
               (block.getPostion().x * block.blockSize + block.getOffsetX()) * targetAssetSizeRatio,
               (block.getPostion().y * block.blockSize + block.getOffsetY()) * targetAssetSizeRatio
       );
    }
}
