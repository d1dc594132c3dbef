package audio;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

import app.game.AssetLoader;

/**
 * Plays the sounds AssetLoader loaded, by alias, and one looping background music. playMusic loops
 * a loaded sound in place of the music (the heartbeat of a game about to end) until stopMusic.
 */
public class SoundPlayer {

    private final AssetLoader assets;
    private Music music;
    private Sound loopingSound;

    public SoundPlayer(AssetLoader assets) {
        this.assets = assets;
    }

    public void loadMusic(String path, float volume) {
        music = Gdx.audio.newMusic(Gdx.files.internal(path));
        music.setLooping(true);
        music.setVolume(volume);
    }

    public void playMusic(String alias) {
        stopMusic();
        loopingSound = assets.getSound(alias);
        loopingSound.loop();
    }

    public void pauseMusic() {
        if (music != null) music.pause();
    }

    public void resumeMusic() {
        if (music != null) music.play();
    }

    public void stopMusic() {
        if (music != null) music.stop();
        if (loopingSound != null) loopingSound.stop();
        loopingSound = null;
    }

    public void playSound(String alias, float volume, float pitch) {
        assets.getSound(alias).play(volume, pitch, 0);
    }

    public void dispose() {
        if (music != null) music.dispose();
    }
}
