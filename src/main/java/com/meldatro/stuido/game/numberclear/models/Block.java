/*
 * Holds one cell of the number grid: its column and row, its number, and the texture arrays that
 * number indexes into. Coordinates are kept here in cell units, and BlockActor turns them into
 * pixels with blockSize and the offsets. The number comes from LevelManager: it is set in init and
 * rerolled by reset(int, int, int, int) when a pooled block is reused.
 */
package com.meldatro.stuido.game.numberclear.models;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.meldatro.stuido.game.numberclear.systems.LevelManager;

/**
 * Block models
 */

public class Block implements Pool.Poolable {
    private Array<TextureAtlas.AtlasRegion> normal;
    private Array<TextureAtlas.AtlasRegion> checked;

    /**
     * Used as an index into normal and checked, so it must stay below their sizes; addNum raises
     * it by one.
     */
    int num;
    int blockSize = 150;
    private Vector2 postion = new Vector2();
    private int offsetX = 25;
    private int offsetY = 200;
    private Rectangle rectangle = new Rectangle();

    public Block() {
        rectangle.width = blockSize;
        rectangle.height = blockSize;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public Vector2 getPostion() {
        return postion;
    }

    public void setPosition(Vector2 postion) {
        this.postion = postion;
    }

    public void setPosition(int x, int y) {
        postion.x = x;
        postion.y = y;
    }

    public Rectangle getRectangle() {
        return rectangle;
    }

    public int getNum() {
        return num;
    }

    public void addNum() {
        num++;
    }

    /**
     * The four edge checks assume a five-by-five grid with indices 0 to 4; for example, a block at
     * column 4 has no right neighbour.
     */
    public boolean hasLeft() {
        return postion.x != 0;
    }

    public boolean hasRight() {
        return postion.x != 4;
    }

    public boolean hasTop() {
        return postion.y != 4;
    }

    public boolean hasBottom() {
        return postion.y != 0;
    }


    /**
     * Left empty; pooled blocks are reinitialised through reset(int, int, int, int) instead.
     */
    @Override
    public void reset() {

    }

    public void reset(int x, int y, int preNumber, int maxNumber) {
        // A new vector replaces the old one, so a Vector2 handed in through setPosition(Vector2)
        // is not changed.
        postion = new Vector2(x, y);
        num = LevelManager.getRandomLevelNumber(preNumber, maxNumber);
    }

    public void init(Array<TextureAtlas.AtlasRegion> blockNormal, Array<TextureAtlas.AtlasRegion> blockChecked, int x, int y) {
        normal = blockNormal;
        checked = blockChecked;
        rectangle.width = blockSize;
        rectangle.height = blockSize;
        postion = new Vector2(x, y);
        num = LevelManager.getInitLevelNumber();
    }

    public Array<TextureAtlas.AtlasRegion> getNormal() {
        return normal;
    }

    public void setNormal(Array<TextureAtlas.AtlasRegion> normal) {
        this.normal = normal;
    }

    public Array<TextureAtlas.AtlasRegion> getChecked() {
        return checked;
    }

    public void setChecked(Array<TextureAtlas.AtlasRegion> checked) {
        this.checked = checked;
    }
}
