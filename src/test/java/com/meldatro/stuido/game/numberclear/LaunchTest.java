/*
 * Launches the game through GameHost before each test and ends it after, then checks the start-up
 * in two ways. The first test checks which classes fill the game's three bridge fields, and that
 * the content view puts the game view under a banner pinned to the bottom. The second checks that
 * the first screen is the splash and that it gives way to the menu only after its loading
 * animation has played and the asset manager is fully loaded. Each test prints a one-line summary
 * of what it saw.
 */
package com.meldatro.stuido.game.numberclear;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Screen;
import com.meldatro.stuido.game.numberclear.baidu.utils.Analysis;
import com.meldatro.stuido.game.numberclear.baidu.utils.Pay;
import com.meldatro.stuido.game.numberclear.baidu.utils.Socialization;
import com.meldatro.stuido.game.numberclear.screens.MenuScreen;
import com.meldatro.stuido.game.numberclear.screens.SplashScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The launch run: starts the game as a user would, prints what the launch wired and the screens
 * it passed on its way to the menu.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * A fresh host is built before each test and ended after it, so no activity or screen carries
     * over between tests.
     */
    private GameHost host;

    /**
     * Building the host sets up the activity and an 800x1280 surface but draws no frame, so each
     * test starts on the splash screen.
     */
    @Before
    public void launch() {
        host = new GameHost();
    }

    /**
     * Runs after each test, pass or fail, so the activity is paused, stopped and destroyed before
     * the next launch.
     */
    @After
    public void end() throws Exception {
        host.end();
    }

    @Test
    public void launchWiresBridgesViewAndBanner() {
        // Each of the three bridge fields must hold the platform's own pay, socialization and
        // analysis class.
        NumberClearGamer game = host.game();
        assertTrue(game.adSystem instanceof Pay);
        assertTrue(game.socializationSystem instanceof Socialization);
        assertTrue(game.analyticsSystem instanceof Analysis);

        // The content view holds one RelativeLayout: child 0 must be the same view that GameHost
        // dispatches taps to, and child 1 is the banner container.
        RelativeLayout layout = (RelativeLayout) ((ViewGroup) host.activity.findViewById(android.R.id.content)).getChildAt(0);
        View gameView = layout.getChildAt(0);
        View banner = layout.getChildAt(1);
        assertEquals(host.graphics.getView(), gameView);
        assertTrue(banner instanceof LinearLayout);
        // getRules() is indexed by rule, and ALIGN_PARENT_BOTTOM set to RelativeLayout.TRUE pins
        // the banner to the bottom edge.
        assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        System.out.println("launch wired: pay=" + game.adSystem.getClass().getSimpleName()
                + " socialization=" + game.socializationSystem.getClass().getSimpleName()
                + " analytics=" + game.analyticsSystem.getClass().getSimpleName()
                + " layout=[" + gameView.getClass().getSimpleName() + ", banner " + banner.getClass().getSimpleName() + "]");

        // Launch must log the page start and the init exactly once each, so a repeated lifecycle
        // call fails here.
        assertEquals(1, GameHost.logged("MobclickAgent", "onPageStart GameResume"));
        assertEquals(1, GameHost.logged("UMGameAgent", "init AndroidLauncher"));
    }

    @Test
    public void splashPlaysWhileAssetsLoadThenMenuOpens() throws Exception {
        List<String> passed = new ArrayList<String>();
        // Before any frame is drawn, the game is already on the splash screen.
        Screen first = host.game().getScreen();
        assertTrue(first instanceof SplashScreen);
        passed.add(first.getClass().getSimpleName());

        // Waits at most 6000 frames, each with 10 ms of real sleep for the background asset
        // loading; the count returned is how many frames the splash lasted.
        int frames = host.framesUntil(MenuScreen.class, 6000);
        assertTrue(host.game().getScreen() instanceof MenuScreen);
        passed.add(host.game().getScreen().getClass().getSimpleName());
        // All 65 loading frames of 0.06 s play before the menu: 3.9 s, 243 frames of 16 ms.
        assertTrue(frames >= 243);
        // A progress of exactly 1 shows that every queued asset finished loading before the menu
        // opened.
        assertTrue(host.game().getAssetsInterface().getAssetMAnager().getProgress() == 1f);
        System.out.println("screens passed: " + String.join(" -> ", passed) + " after " + frames + " frames");
    }
}
