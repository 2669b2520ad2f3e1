package com.meldatro.stuido.game.numberclear.models;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.meldatro.stuido.game.numberclear.GameHost;
import com.meldatro.stuido.game.numberclear.contants.Constant;
import com.meldatro.stuido.game.numberclear.screens.GameScreen;
import com.meldatro.stuido.game.numberclear.screens.MenuScreen;
import com.meldatro.stuido.game.numberclear.systems.ScoreSystem;
import com.meldatro.stuido.game.numberclear.systems.SettingsSystem;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Play from the menu's mode dialog: boards are set on the game's own blocks, then played by taps.
 */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
    private GameHost host;

    @Before
    public void launch() throws Exception {
        host = new GameHost();
        host.toMenu();
    }

    @After
    public void end() throws Exception {
        host.end();
    }

    private void play(String mode) {
        host.tap("gift");
        host.tap(mode);
        untilRunning();
    }

    private GameScreen gameScreen() {
        return (GameScreen) host.game().getScreen();
    }

    private Grid grid() throws Exception {
        Field field = GameScreen.class.getDeclaredField("grid");
        field.setAccessible(true);
        return (Grid) field.get(gameScreen());
    }

    private void untilRunning() {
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
    private BlockActor[][] blocks() {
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
    private BlockActor[][] board(int number, int... cells) {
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

    private CircleProgress ring() {
        for (Actor actor : host.screen().getRoot().getChildren()) {
            if (actor instanceof CircleProgress) return (CircleProgress) actor;
        }
        return null;
    }

    private int flameNumber() throws Exception {
        Field field = FireNumberActor.class.getDeclaredField("currentNumber");
        field.setAccessible(true);
        return field.getInt(host.find(Constant.Dialog_number));
    }

    private static String numbers(Group dialog) {
        List<Integer> numbers = new ArrayList<Integer>();
        for (Actor actor : dialog.getChildren()) {
            if (actor instanceof NumberActor) numbers.add(((NumberActor) actor).getNumber());
        }
        return numbers.toString();
    }

    private static String regions(Group dialog, String... names) {
        List<String> regions = new ArrayList<String>();
        for (Actor actor : dialog.getChildren()) {
            if (actor instanceof LeImage && ((LeImage) actor).getDrawable() instanceof TextureRegionDrawable) {
                TextureAtlas.AtlasRegion region = (TextureAtlas.AtlasRegion) ((TextureRegionDrawable) ((LeImage) actor).getDrawable()).getRegion();
                if (Arrays.asList(names).contains(region.name)) regions.add(region.name + " " + region.index);
            }
        }
        return regions.toString();
    }

    private static int score(int number, int others) {
        return (int) (ScoreSystem.BaseValue[number] * Math.pow(ScoreSystem.DecayValue, others) * (others + 2));
    }

    @Test
    public void tapSelectsGroupTapAgainMergesScoresAndBlocksFallDown() throws Exception {
        play(Constant.Dialog_level_flowdown);
        BlockActor[][] blocks = board(3, 0, 0, 1, 0, 2, 0);
        BlockActor aboveLeft = blocks[0][1];
        host.soundPlays(Constant.Sound_Click + "4.mp3");
        host.tap(blocks[1][0]);
        assertEquals(BlockActor.BLOCK_STATE.CHECK, blocks[0][0].getState());
        assertEquals(BlockActor.BLOCK_STATE.CHECK, blocks[2][0].getState());
        assertEquals(BlockActor.BLOCK_STATE.NORMAL, blocks[0][1].getState());
        assertEquals(1, host.soundPlays(Constant.Sound_Click + "4.mp3"));

        host.tap(blocks[1][0]);
        untilRunning();
        assertEquals(4, blocks[1][0].getBlock().getNum());
        assertEquals(score(4, 1), gameScreen().scoresNumberActor.getNumber());
        assertEquals(1, host.soundPlays(Constant.Sound_Compose + "4.mp3"));
        // The column fell by one: the block above the cleared one now stands at the bottom.
        assertSame(aboveLeft, blocks()[0][0]);
        assertEquals(0 * 150 + 200, aboveLeft.getY(), 0.01f);
        assertEquals(4, flameNumber());
    }

    @Test
    public void autoAddRefillsTheHolesInPlace() {
        play(Constant.Dialog_level_auto);
        BlockActor[][] blocks = board(3, 0, 0, 1, 0, 2, 0);
        int aboveNumber = blocks[0][1].getBlock().getNum();
        host.tap(blocks[1][0]);
        host.tap(blocks[1][0]);
        BlockActor[][] after = blocks();
        assertSame(blocks[0][0], after[0][0]);
        assertSame(blocks[0][1], after[0][1]);
        assertEquals(aboveNumber, after[0][1].getBlock().getNum());
        assertEquals(BlockActor.BLOCK_STATE.NORMAL, after[0][0].getState());
        assertNotNull(after[0][0].getParent());
    }

    @Test
    public void loneBlockTremblesWithTheErrorSound() throws Exception {
        play(Constant.Dialog_level_flowdown);
        BlockActor[][] blocks = board(3, 0, 0, 1, 0);
        host.soundPlays(Constant.Sound_Error);
        host.tap(blocks[3][3]);
        assertEquals(1, host.soundPlays(Constant.Sound_Error));
        assertEquals(BlockActor.BLOCK_STATE.NORMAL, blocks[3][3].getState());
        assertEquals(BlockActor.BLOCK_STATE.NORMAL, blocks[0][0].getState());
    }

    @Test
    public void bigGroupCritsAndFillsTheRingThenMergesInARowAreCheered() throws Exception {
        play(Constant.Dialog_level_flowdown);
        BlockActor[][] blocks = board(5, 0, 0, 1, 0, 2, 0, 3, 0, 4, 0, 0, 1, 1, 1, 2, 1, 3, 1, 4, 1, 0, 2, 1, 2);
        host.soundPlays(Constant.Sound_Crit);
        host.tap(blocks[0][0]);
        host.tap(blocks[0][0]);
        assertEquals(1, host.soundPlays(Constant.Sound_Crit));
        untilRunning();
        assertTrue(ring().canUseFire());

        host.soundPlays(Constant.Sound_Good);
        blocks = board(6, 2, 2, 3, 2, 4, 2);
        host.tap(blocks[3][2]);
        host.tap(blocks[3][2]);
        assertEquals(1, host.soundPlays(Constant.Sound_Good));
    }

    @Test
    public void fullRingLetsTheFlameReLayTheBoardLargestFirst() throws Exception {
        play(Constant.Dialog_level_flowdown);
        board(7, 4, 4);
        ring().holdFire();
        host.tap(host.find(Constant.Dialog_number));
        assertEquals(Grid.GameState.FIRE, grid().getGameState());
        assertNull(Gdx.input.getInputProcessor());
        assertFalse(ring().canUseFire());

        untilRunning();
        assertSame(host.screen().getStage(), Gdx.input.getInputProcessor());
        BlockActor[][] blocks = blocks();
        assertEquals(7, blocks[0][0].getBlock().getNum());
        for (int i = 1; i < 25; i++) {
            assertTrue(blocks[(i - 1) % 5][(i - 1) / 5].getBlock().getNum() >= blocks[i % 5][i / 5].getBlock().getNum());
        }
    }

    @Test
    public void deadBoardEndsTheGameAndTheFailDialogRestartsOrGoesHome() throws Exception {
        play(Constant.Dialog_level_auto);
        BlockActor[][] blocks = board(3, 0, 0, 1, 0, 2, 0);
        host.tap(blocks[1][0]);
        host.tap(blocks[1][0]);
        int score = gameScreen().scoresNumberActor.getNumber();
        host.soundPlays(Constant.Sound_Gameover);
        board(9, 2, 2);
        host.frames(120);

        assertEquals(score, SettingsSystem.getIntegerPrefValue(Constant.Settings_MAX_SCORE, 0));
        assertEquals(1, host.soundPlays(Constant.Sound_Gameover));
        Group failDialog = host.find(Constant.Dialog_fail_restart).getParent();
        assertEquals("[" + score + ", " + score + "]", numbers(failDialog));
        // The largest number reached, 9, picks its number image and the second fail text (8 to 9).
        assertEquals("[dialog_number 7, dialog_fail_text 1]", regions(failDialog, Constant.Dialog_number, Constant.Dialog_fail_text));
        GameScreen lost = gameScreen();
        host.tap(Constant.Dialog_fail_restart);
        assertNotSame(lost, gameScreen());
        assertEquals(Grid.GameStyle.AUTOADD, gameScreen().getGameStyle());

        untilRunning();
        board(9, 2, 2);
        host.frames(120);
        host.tap(Constant.Dialog_fail_share);
        assertTrue(host.game().getScreen() instanceof MenuScreen);
    }

    @Test
    public void reachingFourteenShowsTheWinOnceThenRestartAndClose() throws Exception {
        play(Constant.Dialog_level_flowdown);
        BlockActor[][] blocks = board(3, 0, 0, 1, 0, 2, 0);
        host.tap(blocks[1][0]);
        host.tap(blocks[1][0]);
        untilRunning();
        int scoreBeforeWin = gameScreen().scoresNumberActor.getNumber();
        blocks = board(13, 0, 0, 1, 0, 2, 0);
        host.tap(blocks[1][0]);
        host.tap(blocks[1][0]);
        host.frames(30);
        assertNotNull(host.find(Constant.Dialog_success_restart));
        // The dialog opens a frame after 14 is reached, before the winning merge's points land.
        assertEquals("[" + scoreBeforeWin + "]", numbers(host.find(Constant.Dialog_success).getParent()));
        int shown = host.find(Constant.Dialog_success).getParent().getChildren().size;
        host.frames(60);
        assertEquals(shown, host.find(Constant.Dialog_success).getParent().getChildren().size);
        assertEquals(scoreBeforeWin + score(14, 1), gameScreen().scoresNumberActor.getNumber());

        GameScreen won = gameScreen();
        host.tap(Constant.Dialog_success_restart);
        assertNotSame(won, gameScreen());
        assertEquals(Grid.GameStyle.FLOWDOWN, gameScreen().getGameStyle());

        untilRunning();
        blocks = board(13, 0, 0, 1, 0, 2, 0);
        host.tap(blocks[1][0]);
        host.tap(blocks[1][0]);
        host.frames(30);
        host.tap(Constant.Dialog_success_share);
        assertNull(host.find(Constant.Dialog_success_share));
    }
}
