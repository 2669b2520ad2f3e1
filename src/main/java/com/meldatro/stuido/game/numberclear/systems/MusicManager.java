/*
 * Looks up every clip by path in the shared AssetManager at the moment it plays, so the clip's
 * asset group must already be loaded; AssetManager.get throws for an asset it has not loaded.
 * Music and sounds play through one AudioManager. Pausing calls the track directly, and continuing
 * plays the track again through the same call that starts it.
 */
package com.meldatro.stuido.game.numberclear.systems;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.meldatro.stuido.game.numberclear.assets.AssetsInterface;
import com.meldatro.stuido.game.numberclear.contants.Constant;

/**
 * Plays the game's music and sounds from the loaded assets, through AudioManager, which honours
 * the settings.
 */
public class MusicManager {
    private AssetsInterface assetsInterface;
    private AudioManager audioManager = new AudioManager();

    public MusicManager(AssetsInterface assetsInterface) {
        this.assetsInterface = assetsInterface;
    }

    private Music getMusic() {
        return assetsInterface.getAssetMAnager().get(Constant.Music_game, Music.class);
    }

    private void playSound(String path) {
        // Every sound plays at full volume, 1.
        audioManager.playSound(assetsInterface.getAssetMAnager().get(path, Sound.class), 1f);
    }

    public void playBackendsMusic() {
        audioManager.playMusic(getMusic(), true, 1f);
    }

    public void pauseMusic() {
        // Calls the track directly, not through AudioManager.
        getMusic().pause();
    }

    public void continueMusic() {
        playBackendsMusic();
    }

    public void playButtonClickSound() {
        playSound(Constant.Sound_Click_Btn);
    }

    public void playNewGameSound() {
        playSound(Constant.Sound_Newgame);
    }

    /**
     * Click sounds are numbered 1 to 9: block number 0 plays click1, 8 and above play click9.
     */
    public void playClickSound(int number) {
        // Block number 3 selects the path ending in 4.mp3.
        playSound(Constant.Sound_Click + Math.min(number + 1, 9) + ".mp3");
    }

    /**
     * Compose sounds are numbered 2 to 13: the merged number picks its own, held within that
     * range.
     */
    public void playComposeSound(int number) {
        // For example, 1 becomes 2, 7 stays 7 and 20 becomes 13.
        playSound(Constant.Sound_Compose + Math.max(2, Math.min(number, 13)) + ".mp3");
    }

    public void playErrorSound() {
        playSound(Constant.Sound_Error);
    }

    public void playCritSound() {
        playSound(Constant.Sound_Crit);
    }

    public void playGoodSound() {
        playSound(Constant.Sound_Good);
    }

    public void playGreatSound() {
        playSound(Constant.Sound_Great);
    }

    public void playPerfectSound() {
        playSound(Constant.Sound_Perfect);
    }

    public void playAmazingSound() {
        playSound(Constant.Sound_Amazing);
    }

    public void playUnbelieveableSound() {
        playSound(Constant.Sound_Unbelievable);
    }

    public void playGameOverSound() {
        playSound(Constant.Sound_Gameover);
    }
}
