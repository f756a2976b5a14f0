import static org.junit.Assert.*;

import javax.microedition.media.Player;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Mixer;

import org.junit.After;
import org.junit.Test;

public class MusicPlayerTest {

    MusicPlayer music = new MusicPlayer();

    @After
    public void stopAll() {
        music.stopTitle();
        music.stopIngame();
    }

    @Test
    public void titlePlaysOnceAndEnds() throws Exception {
        music.playTitle();
        Player title = music.titlePlayer;
        assertEquals(Player.STARTED, title.getState());
        music.playTitle();
        assertSame(title, music.titlePlayer);
        Thread.sleep(3000);
        assertEquals(Player.CLOSED, title.getState());
        music.playTitle();
    }

    @Test
    public void stoppedTitleStaysBlockedUntilEnableMusic() {
        music.stopTitle();
        music.playTitle();
        Player title = music.titlePlayer;
        music.enableMusic();
        music.stopTitle();
        assertEquals(Player.CLOSED, title.getState());
        assertNull(music.titlePlayer);
        music.playTitle();
        assertNull(music.titlePlayer);
        music.enableMusic();
        music.playTitle();
        assertEquals(Player.STARTED, music.titlePlayer.getState());
    }

    @Test
    public void ingameRepeatsUntilStopped() throws Exception {
        music.playIngame();
        Player ingame = music.ingamePlayer;
        Thread.sleep(3000);
        music.playIngame();
        assertSame(ingame, music.ingamePlayer);
        assertEquals(Player.STARTED, ingame.getState());
    }

    @Test
    public void stoppedIngameIsRebuilt() {
        music.stopIngame();
        music.playIngame();
        Player ingame = music.ingamePlayer;
        music.stopIngame();
        assertEquals(Player.CLOSED, ingame.getState());
        assertNull(music.ingamePlayer);
        music.playIngame();
        assertNotSame(ingame, music.ingamePlayer);
    }

    @Test
    public void musicOffStartsNoTune() {
        music.disableMusic();
        music.playTitle();
        music.playIngame();
        assertNull(music.titlePlayer);
        assertNull(music.ingamePlayer);
        music.enableMusic();
        music.playIngame();
        assertEquals(Player.STARTED, music.ingamePlayer.getState());
    }

    @Test
    public void soundEffectsPlayOnlyWhileOn() throws Exception {
        Mixer mixer = AudioSystem.getMixer(AudioSystem.getMixerInfo()[0]);
        int lines = mixer.getSourceLines().length;
        music.disableSfx();
        music.playSound(3);
        Thread.sleep(100);
        assertEquals(lines, mixer.getSourceLines().length);
        music.enableSfx();
        music.playSound(3);
        Thread.sleep(100);
        assertTrue(mixer.getSourceLines().length > lines);
    }
}
