package com.meldatro.stuido.game.numberclear.models;

import android.content.Intent;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.meldatro.stuido.game.numberclear.GameHost;
import com.meldatro.stuido.game.numberclear.contants.Constant;
import com.meldatro.stuido.game.numberclear.screens.GameScreen;
import com.meldatro.stuido.game.numberclear.screens.MenuScreen;
import com.meldatro.stuido.game.numberclear.systems.SettingsSystem;

import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Props, the prop shop, rewards, pause and the purchase callbacks, played from the launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class PropsTest {
    private GameHost host;
    private GamePlay game;

    @Before
    public void launch() throws Exception {
        // AppConnect.getConfig and OnlineConfigAgent read these keys from system properties.
        // System properties belong to the whole JVM, so end() clears them to keep later tests from
        // inheriting them.
        System.setProperty("XXL_HW_WP_CP", "true");
        System.setProperty("HuaWeiSharedShow", "true");
        host = new GameHost();
        // The GamePlay driver is built only once the menu screen is up.
        host.toMenu();
        game = new GamePlay(host);
    }

    @After
    public void end() throws Exception {
        System.clearProperty("XXL_HW_WP_CP");
        System.clearProperty("HuaWeiSharedShow");
        host.end();
    }

    /**
     * Returns the value that the named NumberActor field on the game screen displays, so a test
     * can check the on-screen counter as well as the stored count.
     */
    private int shown(String numberActor) throws Exception {
        return game.<NumberActor>field(numberActor).getNumber();
    }

    private static int interstitials() {
        return GameHost.logged("AppConnect", "showPopAd");
    }

    @Test
    public void deletePropRemovesTheNextTappedBlockAndIsCharged() throws Exception {
        SettingsSystem.storePropDeleteCount(1);
        game.play(Constant.Dialog_level_auto);
        BlockActor[][] blocks = game.board(3, 0, 0, 1, 0);
        Actor delete = host.find(Constant.Game_prop_delete);
        // Tapping the prop enters DELETE mode and gives the button actions; the charge is made
        // only on the later block tap.
        host.tap(delete);
        assertEquals(Grid.GameState.DELETE, game.grid().getGameState());
        assertTrue(delete.hasActions());

        int before = blocks[4][4].getBlock().getNum();
        host.tap(blocks[0][0]);
        assertEquals(0, SettingsSystem.getPropDeleteCount());
        // A single prop is used here, so both the stored count and the label drop from 1 to 0.
        assertEquals(0, shown("deletePropNumber"));
        assertFalse(delete.hasActions());
        // The block slots are read again through game.blocks() after the tap instead of through
        // the earlier array.
        assertEquals(before, game.blocks()[4][4].getBlock().getNum());
        assertEquals(BlockActor.BLOCK_STATE.NORMAL, game.blocks()[0][0].getState());
        assertNotNull(game.blocks()[0][0].getParent());

        // With no props left, tapping the prop opens the dele1 shop dialog instead of starting
        // delete mode.
        host.tap(delete);
        assertNotNull(host.find(Constant.Dialog_prop_dele1));
    }

    @Test
    public void boomPropFliesToTheFlameAndFillsTheRing() throws Exception {
        SettingsSystem.storePropBoomCount(1);
        game.play(Constant.Dialog_level_flowdown);
        assertFalse(game.ring().canUseFire());
        host.tap(Constant.Game_prop_boom);
        assertEquals(0, SettingsSystem.getPropBoomCount());
        assertEquals(0, shown("boomProNumber"));
        // The count is charged on the tap, but the flame ring can fire only after the fly
        // animation has run for these frames.
        host.frames(80);
        assertTrue(game.ring().canUseFire());

        host.tap(Constant.Game_prop_boom);
        assertNotNull(host.find(Constant.Dialog_prop_boom10));
    }

    @Test
    public void propShopSellsForDiamondsAndSendsToRewardsWhenShort() throws Exception {
        SettingsSystem.storeDiamondsCount(60);
        game.play(Constant.Dialog_level_flowdown);
        host.tap(Constant.Game_prop_delete);
        // The 10-pack costs 50 diamonds here: 60 becomes 10.
        host.tap(Constant.Dialog_prop_dele10);
        assertEquals(10, SettingsSystem.getDiamondsCount());
        assertEquals(10, SettingsSystem.getPropDeleteCount());
        assertEquals(10, shown("diamondsNumber"));
        assertEquals(10, shown("deletePropNumber"));
        host.frames(20);
        assertNull(host.find(Constant.Dialog_prop_dele10));

        host.tap(Constant.Game_prop_boom);
        // The remaining 10 diamonds buy one boom prop, leaving 0.
        host.tap(Constant.Dialog_prop_boom);
        assertEquals(0, SettingsSystem.getDiamondsCount());
        assertEquals(1, shown("boomProNumber"));
        host.tap(Constant.Game_prop_boom);

        // The boom count is now 0 and so are the diamonds, so this tap opens the shop. With no
        // diamonds, buying dele1 opens the reward dialog and leaves the delete count at 10.
        host.tap(Constant.Game_prop_boom);
        host.tap(Constant.Dialog_prop_dele1);
        assertEquals(10, SettingsSystem.getPropDeleteCount());
        assertEquals(0, SettingsSystem.getDiamondsCount());
        assertNotNull(host.find(Constant.Dialog_rate_reward));
        // The first close dismisses the reward dialog and the second dismisses the prop dialog.
        host.tap(Constant.Dialog_shop_close);
        host.tap(Constant.Dialog_shop_close);
        host.frames(20);
        assertNull(host.find(Constant.Dialog_prop_dele1));
    }

    @Test
    public void rewardsAreClaimedOnceADayAndShownDone() throws Exception {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        // Claimed in the last moment of yesterday: claimable again today.
        SettingsSystem.storeDateDaily(today.getTimeInMillis() - 1);
        game.play(Constant.Dialog_level_flowdown);
        host.tap(Constant.Game_prop_buy);
        assertNull(host.find(Constant.Dialog_reward_buy));

        // The rate, daily and share rewards together bring the balance from 0 to 35.
        host.tap(Constant.Dialog_rate_reward);
        host.tap(Constant.Dialog_daily_reward);
        host.tap(Constant.Dialog_share_reward);
        assertEquals(35, SettingsSystem.getDiamondsCount());
        assertEquals(35, shown("diamondsNumber"));
        assertNotNull(host.find(Constant.Dialog_rate_reward_done));
        assertNotNull(host.find(Constant.Dialog_daily_reward_done));
        assertNotNull(host.find(Constant.Dialog_share_reward_done));
        // Sharing goes through OnekeyShare.show, which starts a chooser that wraps ACTION_SEND.
        // Its text is the share text and the link joined by a space.
        Intent chooser = shadowOf(host.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("market://details?id="));

        // A reward that has already been claimed adds nothing when tapped again.
        host.tap(Constant.Dialog_daily_reward_done);
        assertEquals(35, SettingsSystem.getDiamondsCount());
        host.tap(Constant.Dialog_shop_close);
        // A fresh game screen still shows all three rewards as done, so the claims come from
        // stored settings and not from dialog state.
        host.game().setScreen(new GameScreen(host.game(), Grid.GameStyle.FLOWDOWN));
        game.untilRunning();
        host.tap(Constant.Game_prop_buy);
        assertNotNull(host.find(Constant.Dialog_rate_reward_done));
        assertNotNull(host.find(Constant.Dialog_daily_reward_done));
        assertNotNull(host.find(Constant.Dialog_share_reward_done));
    }

    @Test
    public void pauseShowsAnAdTogglesSettingsAndGoesHome() throws Exception {
        game.play(Constant.Dialog_level_flowdown);
        int ads = interstitials();
        host.tap(Constant.Game_pause);
        assertEquals(ads + 1, interstitials());
        host.tap(Constant.Dialog_music);
        assertFalse(SettingsSystem.isMusicOn());
        assertFalse(host.music().isPlaying());
        host.tap(Constant.Dialog_sound);
        assertFalse(SettingsSystem.isSoundOn());
        host.tap(Constant.Dialog_remove_ad);
        host.tap(Constant.Dialog_back);
        host.frames(20);
        assertNull(host.find(Constant.Dialog_back));

        host.tap(Constant.Game_pause);
        host.tap(Constant.Dialog_home);
        assertTrue(host.game().getScreen() instanceof MenuScreen);
    }

    @Test
    public void purchaseCallbacksAddDiamondsAndRemoveAds() throws Exception {
        game.play(Constant.Dialog_level_auto);
        host.game().paySuccess(50);
        assertEquals(50, SettingsSystem.getDiamondsCount());
        assertEquals(50, shown("diamondsNumber"));
        // UMGameAgent.pay logs money and coin as doubles, so a payment of 50 appears as "pay 50.0
        // 50.0 1".
        assertEquals(1, GameHost.logged("UMGameAgent", "pay 50.0 50.0 1"));

        host.game().removeAdSuccess();
        assertFalse(SettingsSystem.getShowAD());
        int ads = interstitials();
        host.tap(Constant.Game_pause);
        host.tap(Constant.Dialog_back);
        // The board is set up so the game reaches the fail dialog within the 120 frames that
        // follow.
        game.board(9, 2, 2);
        host.frames(120);
        host.tap(Constant.Dialog_fail_restart);
        // After removeAdSuccess, neither the pause nor the restart shows an interstitial, and the
        // restart keeps the AUTOADD style.
        assertEquals(ads, interstitials());
        assertEquals(Grid.GameStyle.AUTOADD, game.gameScreen().getGameStyle());
    }
}
