/*
 * JUnit tests that drive a fresh MusicPlayer through its play, stop and enable/disable calls. They
 * check the Player objects it exposes in titlePlayer and ingamePlayer by state and by identity.
 * Sleeps let a tune run before its state is read. The sound-effect test instead compares a mixer's
 * source lines before and after playSound. After each test both tunes are stopped, so nothing
 * keeps playing into the next.
 */
import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.List;

import javax.microedition.media.Player;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Line;
import javax.sound.sampled.Mixer;

import org.junit.After;
import org.junit.Test;

public class MusicPlayerTest {

    /**
     * JUnit 4 creates a new test instance for each test method, so every test starts with its own
     * MusicPlayer.
     */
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
        // A second playTitle while the title is STARTED must keep the same Player rather than
        // start another one.
        music.playTitle();
        assertSame(title, music.titlePlayer);
        Thread.sleep(3000);
        assertEquals(Player.CLOSED, title.getState());
        music.playTitle();
    }

    @Test
    public void stoppedTitleStaysBlockedUntilEnableMusic() throws Exception {
        music.stopTitle();
        music.playTitle();
        Player title = music.titlePlayer;
        music.enableMusic();
        music.stopTitle();
        assertEquals(Player.CLOSED, title.getState());
        assertNull(music.titlePlayer);
        // Once stopTitle has run, playTitle leaves titlePlayer null until enableMusic is called
        // again.
        music.playTitle();
        assertNull(music.titlePlayer);
        music.enableMusic();
        music.playTitle();
        title = music.titlePlayer;
        assertEquals(Player.STARTED, title.getState());
        // Stopping the player by hand first checks that stopTitle still closes a Player that is no
        // longer started.
        title.stop();
        music.stopTitle();
        assertEquals(Player.CLOSED, title.getState());
    }

    @Test
    public void ingameRepeatsUntilStopped() throws Exception {
        music.playIngame();
        Player ingame = music.ingamePlayer;
        // After the same three seconds in which the title test expects CLOSED, the in-game tune
        // must still be STARTED with the same Player.
        Thread.sleep(3000);
        music.playIngame();
        assertSame(ingame, music.ingamePlayer);
        assertEquals(Player.STARTED, ingame.getState());
    }

    @Test
    public void stoppedIngameIsRebuilt() throws Exception {
        music.stopIngame();
        music.playIngame();
        Player ingame = music.ingamePlayer;
        music.stopIngame();
        assertEquals(Player.CLOSED, ingame.getState());
        assertNull(music.ingamePlayer);
        music.playIngame();
        // Unlike the title, a stopped in-game tune is not blocked: the next playIngame builds a
        // new Player.
        assertNotSame(ingame, music.ingamePlayer);
        ingame = music.ingamePlayer;
        ingame.stop();
        music.stopIngame();
        assertEquals(Player.CLOSED, ingame.getState());
    }

    @Test
    public void musicOffStartsNoTune() {
        music.disableMusic();
        music.playTitle();
        music.playIngame();
        assertNull(music.titlePlayer);
        assertNull(music.ingamePlayer);
        // enableMusic starts no tune by itself, so playIngame is called again after it.
        music.enableMusic();
        music.playIngame();
        assertEquals(Player.STARTED, music.ingamePlayer.getState());
    }

    @Test
    public void soundEffectsPlayOnlyWhileOn() throws Exception {
        // The first mixer's source lines are snapshotted, and a line missing from that snapshot
        // shows that playSound opened one; each 100 ms sleep comes before the lines are read
        // again.
        Mixer mixer = AudioSystem.getMixer(AudioSystem.getMixerInfo()[0]);
        List<Line> lines = Arrays.asList(mixer.getSourceLines());
        music.disableSfx();
        music.playSound(3);
        Thread.sleep(100);
        assertTrue(lines.containsAll(Arrays.asList(mixer.getSourceLines())));
        music.enableSfx();
        music.playSound(3);
        Thread.sleep(100);
        assertFalse(lines.containsAll(Arrays.asList(mixer.getSourceLines())));
    }
}
