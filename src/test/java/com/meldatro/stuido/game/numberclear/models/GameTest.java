/*
 * Plays games opened from the menu's mode dialog. Each test rewrites the numbers of the game's own
 * blocks with GamePlay.board so that the groups are known, then taps blocks and checks selection,
 * merging, score, sounds, falling or refilling, the flame, the fail dialog and the win dialog.
 * soundPlays clears what it counts, so a test first calls it once to discard earlier plays and
 * then expects an exact count. After a merge, tests wait with untilRunning before reading or
 * rewriting the board.
 */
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
    private GamePlay game;

    @Before
    public void launch() throws Exception {
        host = new GameHost();
        host.toMenu();
        game = new GamePlay(host);
    }

    @After
    public void end() throws Exception {
        host.end();
    }

    /**
     * Collects the values of the dialog's NumberActor children in child order, as a list string
     * such as [120, 120].
     */
    private static String numbers(Group dialog) {
        List<Integer> numbers = new ArrayList<Integer>();
        for (Actor actor : dialog.getChildren()) {
            if (actor instanceof NumberActor) numbers.add(((NumberActor) actor).getNumber());
        }
        return numbers.toString();
    }

    /**
     * Lists the region name and index of each LeImage child whose atlas region is one of the given
     * names, in child order, such as [dialog_fail_text 1].
     */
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

    /**
     * Expected points of one merge: the base value of the resulting number, times DecayValue to
     * the power of others, times others + 2, cut to an int. The three-block merges below pass 1,
     * so score(4, 1) is BaseValue[4] × DecayValue × 3.
     */
    private static int score(int number, int others) {
        return (int) (ScoreSystem.BaseValue[number] * Math.pow(ScoreSystem.DecayValue, others) * (others + 2));
    }

    @Test
    public void tapSelectsGroupTapAgainMergesScoresAndBlocksFallDown() throws Exception {
        game.play(Constant.Dialog_level_flowdown);
        // Three 3s along the bottom row at (0,0), (1,0) and (2,0); the other cells alternate 1 and
        // 2, so none of them has an equal neighbour.
        BlockActor[][] blocks = game.board(3, 0, 0, 1, 0, 2, 0);
        BlockActor aboveLeft = blocks[0][1];
        // Discards earlier plays of this click sound, so the next count covers only the coming
        // tap.
        host.soundPlays(Constant.Sound_Click + "4.mp3");
        // The first tap on the middle 3 only marks the whole group as CHECK; the 1 above it stays
        // NORMAL.
        host.tap(blocks[1][0]);
        assertEquals(BlockActor.BLOCK_STATE.CHECK, blocks[0][0].getState());
        assertEquals(BlockActor.BLOCK_STATE.CHECK, blocks[2][0].getState());
        assertEquals(BlockActor.BLOCK_STATE.NORMAL, blocks[0][1].getState());
        assertEquals(1, host.soundPlays(Constant.Sound_Click + "4.mp3"));

        // A second tap on the selected block merges the group into it: the block becomes 4 and the
        // score rises by score(4, 1).
        host.tap(blocks[1][0]);
        game.untilRunning();
        assertEquals(4, blocks[1][0].getBlock().getNum());
        assertEquals(score(4, 1), game.gameScreen().scoresNumberActor.getNumber());
        assertEquals(1, host.soundPlays(Constant.Sound_Compose + "4.mp3"));
        // The column fell by one: the block above the cleared one now stands at the bottom.
        assertSame(aboveLeft, game.blocks()[0][0]);
        // Rows are 150 apart from a base of 200, so row 0 sits at y = 200.
        assertEquals(0 * 150 + 200, aboveLeft.getY(), 0.01f);
        // The flame now reads 4, the number just made.
        assertEquals(4, game.flameNumber());
    }

    @Test
    public void autoAddRefillsTheHolesInPlace() {
        game.play(Constant.Dialog_level_auto);
        // In AUTOADD the cleared cells are refilled in place: the same actors keep (0,0) and
        // (0,1), the block above keeps its number, and the refilled block is NORMAL and still on
        // the stage.
        BlockActor[][] blocks = game.board(3, 0, 0, 1, 0, 2, 0);
        int aboveNumber = blocks[0][1].getBlock().getNum();
        host.tap(blocks[1][0]);
        host.tap(blocks[1][0]);
        BlockActor[][] after = game.blocks();
        assertSame(blocks[0][0], after[0][0]);
        assertSame(blocks[0][1], after[0][1]);
        assertEquals(aboveNumber, after[0][1].getBlock().getNum());
        assertEquals(BlockActor.BLOCK_STATE.NORMAL, after[0][0].getState());
        assertNotNull(after[0][0].getParent());
    }

    @Test
    public void loneBlockTremblesWithTheErrorSound() throws Exception {
        game.play(Constant.Dialog_level_flowdown);
        // Only (0,0) and (1,0) are 3s, and (3,3) has no equal neighbour, so tapping it plays the
        // error sound and selects nothing.
        BlockActor[][] blocks = game.board(3, 0, 0, 1, 0);
        host.soundPlays(Constant.Sound_Error);
        host.tap(blocks[3][3]);
        assertEquals(1, host.soundPlays(Constant.Sound_Error));
        assertEquals(BlockActor.BLOCK_STATE.NORMAL, blocks[3][3].getState());
        assertEquals(BlockActor.BLOCK_STATE.NORMAL, blocks[0][0].getState());
    }

    @Test
    public void bigGroupCritsAndFillsTheRingThenMergesInARowAreCheered() throws Exception {
        game.play(Constant.Dialog_level_flowdown);
        // Twelve 5s, filling the two bottom rows and the first two cells of row 2; merging them
        // plays the crit sound once and fills the ring.
        BlockActor[][] blocks = game.board(5, 0, 0, 1, 0, 2, 0, 3, 0, 4, 0, 0, 1, 1, 1, 2, 1, 3, 1, 4, 1, 0, 2, 1, 2);
        host.soundPlays(Constant.Sound_Crit);
        host.tap(blocks[0][0]);
        host.tap(blocks[0][0]);
        assertEquals(1, host.soundPlays(Constant.Sound_Crit));
        game.untilRunning();
        assertTrue(game.ring().canUseFire());

        host.soundPlays(Constant.Sound_Good);
        // A second merge right after the first, of three 6s in row 2, is cheered with the good
        // sound.
        blocks = game.board(6, 2, 2, 3, 2, 4, 2);
        host.tap(blocks[3][2]);
        host.tap(blocks[3][2]);
        assertEquals(1, host.soundPlays(Constant.Sound_Good));
    }

    @Test
    public void fullRingLetsTheFlameReLayTheBoardLargestFirst() throws Exception {
        game.play(Constant.Dialog_level_flowdown);
        // A lone 7 at (4,4) is the largest number on the board.
        game.board(7, 4, 4);
        game.ring().holdFire();
        host.tap(host.find(Constant.Dialog_number));
        assertEquals(Grid.GameState.FIRE, game.grid().getGameState());
        // While the flame works, input is cut off and the ring is spent; once the game is running
        // again, the stage takes the input back.
        assertNull(Gdx.input.getInputProcessor());
        assertFalse(game.ring().canUseFire());

        game.untilRunning();
        assertSame(host.screen().getStage(), Gdx.input.getInputProcessor());
        BlockActor[][] blocks = game.blocks();
        // The 7 moves to (0,0), and numbers never rise from index i − 1 to i, where index i is
        // cell (i % 5, i / 5): i = 5 is (0,1), checked against i = 4, (4,0).
        assertEquals(7, blocks[0][0].getBlock().getNum());
        for (int i = 1; i < 25; i++) {
            assertTrue(blocks[(i - 1) % 5][(i - 1) / 5].getBlock().getNum() >= blocks[i % 5][i / 5].getBlock().getNum());
        }
    }

    @Test
    public void deadBoardEndsTheGameAndTheFailDialogRestartsOrGoesHome() throws Exception {
        game.play(Constant.Dialog_level_auto);
        // Clears earlier plays of the game-over sound.
        host.soundPlays(Constant.Sound_Gameover);
        BlockActor[][] blocks = game.board(3, 0, 0, 1, 0, 2, 0);
        host.tap(blocks[1][0]);
        host.tap(blocks[1][0]);
        int score = game.gameScreen().scoresNumberActor.getNumber();
        // A lone 9 at (2,2) among alternating 1s and 2s leaves no two equal neighbours, so no move
        // is left, and 120 frames let the fail dialog appear.
        game.board(9, 2, 2);
        host.frames(120);

        // The score from the single merge is stored as the best score.
        assertEquals(score, SettingsSystem.getIntegerPrefValue(Constant.Settings_MAX_SCORE, 0));
        assertEquals(1, host.soundPlays(Constant.Sound_Gameover));
        // The restart button's parent is the fail dialog, which shows the score twice.
        Group failDialog = host.find(Constant.Dialog_fail_restart).getParent();
        assertEquals("[" + score + ", " + score + "]", numbers(failDialog));
        // The largest number reached, 9, picks its number image and the second fail text (8 to 9).
        assertEquals("[dialog_number 7, dialog_fail_text 1]", regions(failDialog, Constant.Dialog_number, Constant.Dialog_fail_text));
        // Restart must build a new GameScreen of the same AUTOADD style rather than reuse the lost
        // one.
        GameScreen lost = game.gameScreen();
        host.tap(Constant.Dialog_fail_restart);
        assertNotSame(lost, game.gameScreen());
        assertEquals(Grid.GameStyle.AUTOADD, game.gameScreen().getGameStyle());

        game.untilRunning();
        game.board(9, 2, 2);
        host.frames(120);
        // After a second dead board, the share button leads back to the menu.
        host.tap(Constant.Dialog_fail_share);
        assertTrue(host.game().getScreen() instanceof MenuScreen);
    }

    @Test
    public void reachingFourteenShowsTheWinOnceThenRestartAndClose() throws Exception {
        game.play(Constant.Dialog_level_flowdown);
        BlockActor[][] blocks = game.board(3, 0, 0, 1, 0, 2, 0);
        host.tap(blocks[1][0]);
        host.tap(blocks[1][0]);
        game.untilRunning();
        // One merge of three 3s first gives a score before the win, to compare with later.
        int scoreBeforeWin = game.gameScreen().scoresNumberActor.getNumber();
        // Three 13s merge into 14, and after 30 frames the win dialog is open.
        blocks = game.board(13, 0, 0, 1, 0, 2, 0);
        host.tap(blocks[1][0]);
        host.tap(blocks[1][0]);
        host.frames(30);
        assertNotNull(host.find(Constant.Dialog_success_restart));
        // The win dialog's text image is index 4 of the fail text region.
        assertEquals("[dialog_fail_text 4]", regions(host.find(Constant.Dialog_success).getParent(), Constant.Dialog_fail_text));
        assertEquals(1, GameHost.logged("UMGameAgent", "onEvent " + Constant.Analytic_Show_SuccessDialog));
        // The dialog opens a frame after 14 is reached, before the winning merge's points land.
        assertEquals("[" + scoreBeforeWin + "]", numbers(host.find(Constant.Dialog_success).getParent()));
        // The child count is taken, then checked again 60 frames later: the dialog gains no actors
        // even as the winning merge's points land in the score.
        int shown = host.find(Constant.Dialog_success).getParent().getChildren().size;
        host.frames(60);
        assertEquals(shown, host.find(Constant.Dialog_success).getParent().getChildren().size);
        assertEquals(scoreBeforeWin + score(14, 1), game.gameScreen().scoresNumberActor.getNumber());

        GameScreen won = game.gameScreen();
        // Restart gives a new FLOWDOWN screen, where a second win is made and the share button
        // removes the win dialog.
        host.tap(Constant.Dialog_success_restart);
        assertNotSame(won, game.gameScreen());
        assertEquals(Grid.GameStyle.FLOWDOWN, game.gameScreen().getGameStyle());

        game.untilRunning();
        blocks = game.board(13, 0, 0, 1, 0, 2, 0);
        host.tap(blocks[1][0]);
        host.tap(blocks[1][0]);
        host.frames(30);
        host.tap(Constant.Dialog_success_share);
        assertNull(host.find(Constant.Dialog_success_share));
    }
}
