/*
 * Plays a sound or a music track only while the matching SettingsSystem switch is on. When the
 * switch is off the call does nothing, and looping and volume stay unchanged.
 */
package com.meldatro.stuido.game.numberclear.systems;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public class AudioManager {

    public void playSound(Sound sound, float volume) {
        if (SettingsSystem.isSoundOn())
            sound.play(volume);
    }

    public void playMusic(Music music, boolean isLooping, float volume) {
        if (SettingsSystem.isMusicOn()) {
            music.setLooping(isLooping);
            music.setVolume(volume);
            music.play();
        }
    }

}
