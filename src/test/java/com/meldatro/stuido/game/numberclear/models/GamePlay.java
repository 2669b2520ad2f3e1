package com.meldatro.stuido.game.numberclear.models;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.meldatro.stuido.game.numberclear.GameHost;
import com.meldatro.stuido.game.numberclear.contants.Constant;
import com.meldatro.stuido.game.numberclear.screens.GameScreen;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;

/**
 * A game opened from the menu's mode dialog, with its board, ring and flame at hand.
 */
public class GamePlay {
    private final GameHost host;

    public GamePlay(GameHost host) {
        this.host = host;
    }

    public void play(String mode) {
        host.tap("gift");
        host.tap(mode);
        untilRunning();
    }

    public GameScreen gameScreen() {
        return (GameScreen) host.game().getScreen();
    }

    public Grid grid() throws Exception {
        return field("grid");
    }

    public void untilRunning() {
        try {
            for (int i = 0; i < 400 && grid().getGameState() != Grid.GameState.RUNNING; i++) {
                host.frames(1);
            }
            assertEquals(Grid.GameState.RUNNING, grid().getGameState());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The board's blocks by their cell, [x][y], y up. */
    public BlockActor[][] blocks() {
        BlockActor[][] blocks = new BlockActor[5][5];
        for (Actor actor : host.screen().getRoot().getChildren()) {
            if (actor instanceof BlockActor) {
                Block block = ((BlockActor) actor).getBlock();
                blocks[(int) block.getPostion().x][(int) block.getPostion().y] = (BlockActor) actor;
            }
        }
        return blocks;
    }

    /** A board with no equal neighbours (1 and 2 in a chess pattern), then the given cells. */
    public BlockActor[][] board(int number, int... cells) {
        BlockActor[][] blocks = blocks();
        for (int x = 0; x < 5; x++) {
            for (int y = 0; y < 5; y++) {
                blocks[x][y].getBlock().num = (x + y) % 2 + 1;
            }
        }
        for (int i = 0; i < cells.length; i += 2) {
            blocks[cells[i]][cells[i + 1]].getBlock().num = number;
        }
        return blocks;
    }

    public CircleProgress ring() {
        for (Actor actor : host.screen().getRoot().getChildren()) {
            if (actor instanceof CircleProgress) return (CircleProgress) actor;
        }
        return null;
    }

    public int flameNumber() throws Exception {
        Field field = FireNumberActor.class.getDeclaredField("currentNumber");
        field.setAccessible(true);
        return field.getInt(host.find(Constant.Dialog_number));
    }

    /** A private field of the game screen, such as one of its number actors. */
    public <T> T field(String name) throws Exception {
        Field field = GameScreen.class.getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(gameScreen());
    }
}
