/*
 * Device stand-in for the tests: the answer of a device that has OpenGL ES 2.0. The host has no
 * EGL, so libGDX's own check cannot run.
 */
package com.meldatro.stuido.game.numberclear.device;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics", isInAndroidSdk = false)
public class ShadowAndroidGraphics {

    @Implementation
    protected boolean checkGL20() {
        return true;
    }
}
