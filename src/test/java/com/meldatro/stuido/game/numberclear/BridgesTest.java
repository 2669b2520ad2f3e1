/*
 * Robolectric tests for the Android launcher. Each test sets system properties as feature flags
 * and launches a host around the activity. It then drives the main looper, the back key or the
 * game's bridge objects. It checks the outcome through counts of logged calls, the stored flags,
 * started intents, the latest dialog and whether the process was killed. Properties are cleared
 * before and after every test so none leaks into the next, and the after hook also ends the host.
 */
package com.meldatro.stuido.game.numberclear;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.meldatro.stuido.game.numberclear.baidu.utils.SharedPreferencesUtils;
import com.meldatro.stuido.game.numberclear.contants.Constant;
import com.meldatro.stuido.game.numberclear.systems.AnalyticsSystem;

import java.time.Duration;

import cn.pedant.SweetAlert.R;
import cn.pedant.SweetAlert.SweetAlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Android side: the promo call, the back-button exit, and the ad, share and analytics bridges,
 * each run from the launched activity.
 */
@RunWith(RobolectricTestRunner.class)
public class BridgesTest {
    private static final String[] FLAGS = {"XXL_HW_ZX", "XXL_HW_WP_TC", "XXL_HW_WP_BN", "XXL_HW_WP_CP", "HuaWei", "HuaWeiSharedShow"};
    private GameHost host;

    @Before
    public void clearFlags() {
        for (String flag : FLAGS) System.clearProperty(flag);
    }

    @After
    public void end() throws Exception {
        clearFlags();
        host.end();
    }

    private void launch(String... flags) {
        // Properties are set before the host is built, so anything read during launch already sees
        // them; tests that set properties mid-test show that some checks read them later as well.
        for (String flag : flags) System.setProperty(flag, flag.equals("HuaWei") ? "1" : "true");
        host = new GameHost();
    }

    private void storeCanOpen(String uri) {
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "store";
        store.activityInfo.name = "store.Details";
        // The exact market URI must resolve to an activity before rate can open it; without it,
        // rate starts nothing, as the share test shows.
        shadowOf(host.activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), store);
    }

    private static SweetAlertDialog dialog() {
        // Casts whatever dialog opened last, so it fails if that dialog is not a SweetAlertDialog.
        return (SweetAlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void press(int button) {
        dialog().findViewById(button).performClick();
    }

    @Test
    public void promoRunsOnceTenSecondsAfterLaunchWhenFlagged() {
        launch("XXL_HW_ZX");
        // Nine seconds of idle leave the promo unrun; the extra second crosses ten.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertEquals(0, GameHost.logged("I", "i wz_app Xiaoxiaole_huawei"));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, GameHost.logged("I", "i wz_app Xiaoxiaole_huawei"));
        // The stored flag is what keeps later launches from running the promo again.
        assertTrue(SharedPreferencesUtils.getSharedPreferencesByKeyBoolean(SharedPreferencesUtils.KeyIsPromoStarted, host.activity));
    }

    @Test
    public void promoWaitsForItsFlagAndRunsOnlyOnce() throws Exception {
        launch();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Without the flag nothing is stored, even after ten seconds.
        assertFalse(SharedPreferencesUtils.getSharedPreferencesByKeyBoolean(SharedPreferencesUtils.KeyIsPromoStarted, host.activity));
        host.end();

        // Marks the promo as run, so the flagged second launch must log none.
        SharedPreferencesUtils.storeSharedPreferences(SharedPreferencesUtils.KeyIsPromoStarted, true, host.activity);
        launch("XXL_HW_ZX");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(0, GameHost.logged("I", "i wz_app Xiaoxiaole_huawei"));
        // Counts span both hosts in this test: each of the two launches resumes once, and only the
        // first host was ended, so there is one pause.
        assertEquals(2, GameHost.logged("MobclickAgent", "onPageStart GameResume"));
        assertEquals(1, GameHost.logged("MobclickAgent", "onPageEnd GamePause"));
        assertEquals(1, GameHost.logged("MobclickAgent", "onPause AndroidLauncher"));
    }

    @Test
    public void backAsksForARatingThenQuits() throws Exception {
        launch();
        // Registered before back, so the rating's confirm finds the store.
        storeCanOpen("market://details?id=" + host.activity.getPackageName());
        host.back();
        assertEquals("五星好评可好？", dialog().getTitleText());
        press(R.id.confirm_button);
        assertEquals(Uri.parse("market://details?id=" + host.activity.getPackageName()),
                shadowOf(host.activity).getNextStartedActivity().getData());
        // Confirming the rating stores its flag as well as opening the store.
        assertTrue(SharedPreferencesUtils.getSharedPreferencesByKeyBoolean(SharedPreferencesUtils.KeyIsRate, host.activity));

        // With the flag stored, the second back skips the rating and asks to quit.
        host.back();
        assertEquals("谢谢亲的使用", dialog().getTitleText());
        press(R.id.confirm_button);
        assertEquals(1, GameHost.logged("AppConnect", "close"));
        assertEquals(1, GameHost.logged("UMGameAgent", "onKillProcess AndroidLauncher"));
        // Quitting closes the ad SDK, reports the kill to analytics and kills the process.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void backAfterRatingGoesStraightToTheQuitPopAdWhenFlagged() {
        launch("XXL_HW_WP_TC");
        host.back();
        press(R.id.confirm_button);
        // No store is registered here, yet after the confirm the second back still skips the
        // rating.
        host.back();
        // With this flag, the quit step shows the pop ad along with the quit dialog.
        assertEquals(1, GameHost.logged("AppConnect", "showPopAd"));
        assertEquals("谢谢亲的使用", dialog().getTitleText());
        press(R.id.confirm_button);
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void decliningTheRatingTurnsTheDialogIntoTheQuitPopAd() {
        launch("XXL_HW_WP_TC");
        host.back();
        Dialog asked = dialog();
        press(R.id.cancel_button);
        // Idling lets the cancel take effect: the rating dialog closes and the quit pop ad takes
        // its place.
        host.idleMainLooper();
        assertFalse(asked.isShowing());
        assertEquals(1, GameHost.logged("AppConnect", "showPopAd"));
        assertEquals("谢谢亲的使用", dialog().getTitleText());
        // Declining leaves the rate flag unset.
        assertFalse(SharedPreferencesUtils.getSharedPreferencesByKeyBoolean(SharedPreferencesUtils.KeyIsRate, host.activity));
        press(R.id.confirm_button);
        assertEquals(1, GameHost.logged("AppConnect", "close"));
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void bannerLoadsWhenFlaggedAndShowsOnlyWithTheOnlineValue() throws Exception {
        launch("XXL_HW_WP_BN", "XXL_HW_WP_CP");
        assertEquals(1, GameHost.logged("AppConnect", "showBannerAd"));
        // Relies on the layout: the banner is the second child of the content view's first child.
        View banner = ((ViewGroup) ((ViewGroup) host.activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        host.game().adSystem.hideBanner();
        host.idleMainLooper();
        // Without the online value, hiding is ignored.
        assertEquals(View.VISIBLE, banner.getVisibility());

        // Set mid-test, so the banner calls read it at call time.
        System.setProperty("HuaWei", "1");
        host.game().adSystem.hideBanner();
        host.idleMainLooper();
        assertEquals(View.INVISIBLE, banner.getVisibility());
        host.game().adSystem.showBanner();
        host.idleMainLooper();
        assertEquals(View.VISIBLE, banner.getVisibility());

        host.game().adSystem.showInterstitialAd();
        assertEquals(1, GameHost.logged("AppConnect", "showPopAd"));
        // Once the interstitial flag is cleared, a second request adds no pop ad.
        System.clearProperty("XXL_HW_WP_CP");
        host.game().adSystem.showInterstitialAd();
        assertEquals(1, GameHost.logged("AppConnect", "showPopAd"));
    }

    @Test
    public void shareWaitsForItsOnlineValueRateOpensTheStoreUpdateIsForced() {
        launch();
        host.game().socializationSystem.share();
        assertNull(shadowOf(host.activity).getNextStartedActivity());

        System.setProperty("HuaWeiSharedShow", "true");
        host.game().socializationSystem.share();
        Intent chooser = shadowOf(host.activity).getNextStartedActivity();
        // The chooser carries the actual share intent as its EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Number Clear", share.getStringExtra(Intent.EXTRA_SUBJECT));
        // The text is the share string, a space, then the share URL string.
        assertEquals(host.activity.getString(com.meldatro.stuido.game.numberclear.android.R.string.share) + " "
                + host.activity.getString(com.meldatro.stuido.game.numberclear.android.R.string.share_weixin_url), share.getStringExtra(Intent.EXTRA_TEXT));

        host.game().socializationSystem.rate();
        // Rating opens nothing until the store URI resolves.
        assertNull(shadowOf(host.activity).getNextStartedActivity());
        storeCanOpen("market://details?id=" + host.activity.getPackageName());
        host.game().socializationSystem.rate();
        assertEquals(Intent.ACTION_VIEW, shadowOf(host.activity).getNextStartedActivity().getAction());

        host.game().socializationSystem.forceUpdate();
        assertEquals(1, GameHost.logged("UmengUpdateAgent", "forceUpdate AndroidLauncher"));
    }

    @Test
    public void analyticsStartsWithTheGameAndForwardsReports() {
        launch();
        // Launching alone fetches the online config and runs the silent update, once each.
        assertEquals(1, GameHost.logged("MobclickAgent", "updateOnlineConfig AndroidLauncher"));
        assertEquals(1, GameHost.logged("UmengUpdateAgent", "silentUpdate AndroidLauncher"));
        AnalyticsSystem analytics = host.game().analyticsSystem;
        analytics.pay(6, 60, 1);
        analytics.buy(Constant.Analytic_Buy_BOOM, 10, 100);
        analytics.use(Constant.Analytic_USE_DELETE, 1, 5);
        analytics.bonus(20, 2);
        analytics.event(Constant.Analytic_REMOVE_AD);
        // The logged forms show the argument types: pay logs its first two values as floats and
        // the count as an int, while buy and use log the count as an int and the amount as a
        // float.
        assertEquals(1, GameHost.logged("UMGameAgent", "pay 6.0 60.0 1"));
        assertEquals(1, GameHost.logged("UMGameAgent", "buy Analytic_Buy_BOOM 10 100.0"));
        assertEquals(1, GameHost.logged("UMGameAgent", "use Analytic_USE_DELETE 1 5.0"));
        assertEquals(1, GameHost.logged("UMGameAgent", "bonus 20.0 2"));
        assertEquals(1, GameHost.logged("UMGameAgent", "onEvent Analytic_REMOVE_AD"));
    }
}
