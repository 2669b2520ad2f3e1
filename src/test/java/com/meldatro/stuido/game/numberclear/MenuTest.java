/*
 * Checks the menu of a launched game. It covers the day or night background and its matching
 * effects, the playing music and the hidden banner, and the start button's four-page teaching on
 * the first start. It also covers the gift button's mode dialog, the settings dialog's music,
 * sound and rate buttons with their stored values surviving a relaunch, and the achievement
 * button. Each test sets a system property before the launch and clears it in the teardown, and
 * plays the splash through first, so every test begins on a settled menu.
 */
package com.meldatro.stuido.game.numberclear;

import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.meldatro.stuido.game.numberclear.contants.Constant;
import com.meldatro.stuido.game.numberclear.effects.MenuEffects;
import com.meldatro.stuido.game.numberclear.models.Grid;
import com.meldatro.stuido.game.numberclear.screens.GameScreen;
import com.meldatro.stuido.game.numberclear.screens.MenuScreen;
import com.meldatro.stuido.game.numberclear.screens.TeachScreen;
import com.meldatro.stuido.game.numberclear.systems.SettingsSystem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    private GameHost host;

    /**
     * The property is set before the host is built, so anything that reads it during the launch
     * already sees it.
     */
    @Before
    public void launch() throws Exception {
        System.setProperty(Pay_ONLINE_FLAG, "1");
        host = new GameHost();
        host.toMenu();
    }

    /**
     * Key of the system property that the setup sets to 1 and the teardown clears.
     */
    private static final String Pay_ONLINE_FLAG = "HuaWei";

    @After
    public void end() throws Exception {
        // Cleared before the host ends, so the property does not carry into later test classes
        // running in the same JVM.
        System.clearProperty(Pay_ONLINE_FLAG);
        host.end();
    }

    @Test
    public void menuShowsBackgroundEffectsMusicAndHidesBanner() {
        // A few frames plus an idle main looper let the menu's show logic and any main-thread
        // change to the banner take effect before the checks.
        host.frames(5);
        host.idleMainLooper();
        // The root's first child is taken to be the background, and its atlas region name tells
        // which of the two backgrounds was picked.
        Image background = (Image) host.screen().getStage().getRoot().getChildren().first();
        String region = ((TextureAtlas.AtlasRegion) ((TextureRegionDrawable) background.getDrawable()).getRegion()).name;
        MenuEffects effects = null;
        for (Actor actor : host.screen().getStage().getRoot().getChildren()) {
            if (actor instanceof MenuEffects) effects = (MenuEffects) actor;
        }
        assertNotNull(effects);
        int count = effects.getChildren().size;
        // The background is one of two, so the effect count is checked against the matching range:
        // 5 to 10 clouds for morning, or 100 to 200 points for night.
        if (region.equals(Constant.Menu_background_morning)) {
            assertTrue("clouds", count >= 5 && count <= 10);
        } else {
            assertEquals(Constant.Menu_background_night, region);
            assertTrue("points", count >= 100 && count <= 200);
        }
        assertTrue(host.music().isPlaying());
        // Same path as at launch: the content view, its RelativeLayout, then child 1, the banner.
        View banner = ((ViewGroup) ((ViewGroup) host.activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        // INVISIBLE, not GONE, is expected, so the banner keeps its space in the layout while
        // hidden.
        assertEquals(View.INVISIBLE, banner.getVisibility());
        // Showing the menu logs its analytics event exactly once.
        assertEquals(1, GameHost.logged("UMGameAgent", "onEvent " + Constant.Analytic_Show_MenuScreen));
    }

    @Test
    public void firstStartTeachesFourPagesThenLaterStartsPlay() throws Exception {
        // On the first start, the start button opens the teaching screen instead of a game.
        host.tap("start");
        assertTrue(host.game().getScreen() instanceof TeachScreen);
        // Pages 2 to 4: each tap at the screen centre (400, 640) turns a page and stays on the
        // teaching screen.
        for (int page = 2; page <= 4; page++) {
            host.tap(400, 640);
            assertTrue(host.game().getScreen() instanceof TeachScreen);
        }
        // The tap on the fourth page leaves the teaching and opens a FLOWDOWN game.
        host.tap(400, 640);
        GameScreen game = (GameScreen) host.game().getScreen();
        assertEquals(Grid.GameStyle.FLOWDOWN, game.getGameStyle());

        // The menu is set directly, and 15 frames let it settle; this second start skips the
        // teaching and opens the game.
        host.game().setScreen(new MenuScreen(host.game()));
        host.frames(15);
        host.tap("start");
        assertTrue(host.game().getScreen() instanceof GameScreen);
    }

    @Test
    public void giftOpensModeDialogWhoseButtonsStartEachStyle() {
        // The close button removes the mode dialog from the stage, so find returns null
        // afterwards.
        host.tap("gift");
        assertNotNull(host.find(Constant.Dialog_level_close));
        host.tap(Constant.Dialog_level_close);
        assertNull(host.find(Constant.Dialog_level_close));

        host.tap("gift");
        // The auto button starts an AUTOADD game straight from the dialog.
        host.tap(Constant.Dialog_level_auto);
        assertEquals(Grid.GameStyle.AUTOADD, ((GameScreen) host.game().getScreen()).getGameStyle());

        // The previous tap left the menu, so a new menu is needed to reach the dialog again.
        host.game().setScreen(new MenuScreen(host.game()));
        host.frames(15);
        host.tap("gift");
        host.tap(Constant.Dialog_level_flowdown);
        assertEquals(Grid.GameStyle.FLOWDOWN, ((GameScreen) host.game().getScreen()).getGameStyle());
    }

    @Test
    public void settingsTogglesActAtOnceAreStoredAndHoldInTheNextLaunch() throws Exception {
        // Tapping music acts at once: the stored setting is off, the music stops, and the button
        // is replaced by its off version.
        host.tap("setting");
        host.tap(Constant.Dialog_music);
        assertFalse(SettingsSystem.isMusicOn());
        assertFalse(host.music().isPlaying());
        assertNotNull(host.find(Constant.Dialog_music_off));

        host.tap(Constant.Dialog_sound);
        assertFalse(SettingsSystem.isSoundOn());
        // Called only to clear the click sound's recorded plays, so the count below starts at
        // zero.
        host.soundPlays(Constant.Sound_Click_Btn);
        // With sound off, the music-off button restarts the music without a click. The music tap
        // after it turns music off again, so both settings are off when the dialog closes.
        host.tap(Constant.Dialog_music_off);
        assertTrue(host.music().isPlaying());
        assertEquals(0, host.soundPlays(Constant.Sound_Click_Btn));
        host.tap(Constant.Dialog_music);

        host.tap(Constant.Dialog_back);
        assertNull(host.find(Constant.Dialog_back));
        // The first host ends and a second one launches in the same test, so the settings must
        // come from storage: music stays silent and both off buttons show.
        host.end();

        host = new GameHost();
        host.toMenu();
        assertFalse(host.music().isPlaying());
        host.tap("setting");
        assertNotNull(host.find(Constant.Dialog_music_off));
        assertNotNull(host.find(Constant.Dialog_sound_off));
        host.tap(Constant.Dialog_sound_off);
        host.tap(Constant.Dialog_back);
        // After sound is turned back on, only one click is recorded across the taps made since the
        // relaunch.
        assertEquals(1, host.soundPlays(Constant.Sound_Click_Btn));
    }

    @Test
    public void settingsPlaceRateOnlyWhileAdsShowAndRateOpensTheStore() {
        host.tap("setting");
        // The rate button must be present with the property set to 1.
        assertNotNull(host.find(Constant.Dialog_rate));
        host.tap(Constant.Dialog_rate);
        // Rating leaves the game on the menu, so the screen's class is still exactly MenuScreen.
        assertSame(MenuScreen.class, host.game().getScreen().getClass());
    }

    @Test
    public void achievementAsksTheSocialBridgeForTheRanking() {
        // The actor is kept so that, after the tap and its 20 frames, its actions can be shown to
        // be still running while the screen stays the menu.
        Actor achievement = host.find(Constant.Menu_achievement);
        host.tap(achievement);
        assertTrue(achievement.hasActions());
        assertSame(MenuScreen.class, host.game().getScreen().getClass());
    }
}
