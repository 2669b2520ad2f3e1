package com.meldatro.stuido.game.numberclear;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.backends.android.AndroidGL20;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;
import com.meldatro.stuido.game.numberclear.baidu.AndroidLauncher;
import com.meldatro.stuido.game.numberclear.contants.Constant;
import com.meldatro.stuido.game.numberclear.screens.AbstractScreen;
import com.meldatro.stuido.game.numberclear.screens.MenuScreen;
import com.meldatro.stuido.game.numberclear.device.GL10Stub;

import java.lang.reflect.Field;
import java.time.Duration;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a run: builds AndroidLauncher, does the GL thread's work on an 800x1280
 * surface (frames 16 ms apart), taps screen points through the game view, presses back and ends
 * the activity.
 */
public class GameHost {
    public static final int WIDTH = 800;
    public static final int HEIGHT = 1280;

    public final ActivityController<AndroidLauncher> controller;
    public final AndroidLauncher activity;
    public final AndroidGraphics graphics;
    private final GL10 gl10 = GL10Stub.create();

    public GameHost() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(500, 0));
        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        activity = controller.get();
        graphics = (AndroidGraphics) activity.getGraphics();
        graphics.setGL20(new AndroidGL20());
        graphics.onSurfaceChanged(gl10, WIDTH, HEIGHT);
    }

    public NumberClearGamer game() {
        return (NumberClearGamer) activity.getApplicationListener();
    }

    public void frames(int count) {
        for (int i = 0; i < count; i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            graphics.onDrawFrame(gl10);
        }
    }

    /**
     * Frames until the screen is of the given type, at most maxFrames; returns the frames drawn.
     * Assets load on a background thread, so each frame also waits a little real time.
     */
    public int framesUntil(Class<?> screenType, int maxFrames) throws InterruptedException {
        int count = 0;
        while (count < maxFrames && !screenType.isInstance(game().getScreen())) {
            frames(1);
            count++;
            Thread.sleep(10);
        }
        return count;
    }

    /** Plays the splash until the menu opens. */
    public void toMenu() throws InterruptedException {
        if (framesUntil(MenuScreen.class, 6000) == 6000) {
            throw new AssertionError("the menu did not open");
        }
    }

    public AbstractScreen screen() {
        return (AbstractScreen) game().getScreen();
    }

    /** The named actor nearest the top of the current stage: the latest dialog first. */
    public <T extends Actor> T find(String name) {
        Array<Actor> children = screen().getStage().getRoot().getChildren();
        for (int i = children.size - 1; i >= 0; i--) {
            Actor child = children.get(i);
            Actor found = name.equals(child.getName()) ? child
                    : child instanceof Group ? ((Group) child).findActor(name) : null;
            if (found != null) {
                return (T) found;
            }
        }
        return null;
    }

    /** Taps the named actor. */
    public void tap(String name) {
        Actor actor = find(name);
        if (actor == null) {
            throw new AssertionError(name + " is not on the screen");
        }
        tap(actor);
    }

    public Music music() {
        return game().getAssetsInterface().getAssetMAnager().get(Constant.Music_game, Music.class);
    }

    /** How many times a loaded sound has been played since the last call (at most 8). */
    public int soundPlays(String path) throws Exception {
        Sound sound = game().getAssetsInterface().getAssetMAnager().get(path, Sound.class);
        Field field = sound.getClass().getDeclaredField("streamIds");
        field.setAccessible(true);
        IntArray streamIds = (IntArray) field.get(sound);
        int plays = streamIds.size;
        streamIds.clear();
        return plays;
    }

    /** A finger down and up at a point of the screen (pixels, y down); the click lands on the next frame. */
    public void tap(float x, float y) {
        View view = graphics.getView();
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        frames(1);
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        frames(1);
    }

    /** Taps the middle of an actor on screen, then lets its animations run. */
    public void tap(Actor actor) {
        Vector2 centre = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        tap(centre.x, HEIGHT - centre.y);
        frames(20);
    }

    /** How many times a stand-in logged this message under its tag. */
    public static int logged(String tag, String message) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.equals(message)) count++;
        }
        return count;
    }

    public void back() {
        activity.onBackPressed();
        idleMainLooper();
    }

    public void idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Ends the activity; a helper thread draws the frame that libGDX's destroy waits for. */
    public void end() throws Exception {
        final Field destroy = AndroidGraphics.class.getDeclaredField("destroy");
        destroy.setAccessible(true);
        Thread drawer = new Thread(() -> {
            try {
                while (!destroy.getBoolean(graphics)) {
                    Thread.sleep(5);
                }
                graphics.onDrawFrame(gl10);
            } catch (Exception ignored) {
            }
        });
        drawer.setDaemon(true);
        drawer.start();
        activity.finish();
        controller.pause().stop().destroy();
    }
}
