/*
 * Plays the game's MIDI music and short tone effects through the MIDP media API. Flags for music
 * and effects gate the play methods. Each player is built lazily on first play from a bundled MIDI
 * resource and started only when not already running. On stop it is closed and nulled, so the next
 * play builds a fresh one. The title tune plays once, and a block flag keeps it from restarting
 * until music is enabled again; the in-game tune loops until stopped. Media and I/O errors are
 * ignored, so playback is silently skipped.
 */
import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.ToneControl;

public class MusicPlayer {

    /**
     * Null until the matching play method creates them, and null again after the matching stop
     * method closes them.
     */
    public Player titlePlayer, ingamePlayer;

    short shortBuffer[];
    byte byteBuffer[];

    boolean sfxEnabled = true;
    boolean musicEnabled = true;
    boolean titleBlocked = false;
    boolean ingameReleased = false;

    int volume = 0;

    public MusicPlayer() {
        initFields();
    }

    public void enableSfx() {
        sfxEnabled = true;
    }

    public void disableSfx() {
        sfxEnabled = false;
    }

    public void enableMusic() {
        musicEnabled = true;
        // Clearing the block lets the title tune play again after stopTitle or disableMusic has
        // set it.
        titleBlocked = false;
    }

    public void disableMusic() {
        musicEnabled = false;
        titleBlocked = true;
    }

    private void initFields() {

    }

    private void createTitlePlayer() {
        try {
            // If createPlayer throws, the field stays null and playTitle's null check skips
            // starting.
            this.titlePlayer = Manager.createPlayer(this.getClass().getResourceAsStream("/res/titel.mid"), "audio/midi");
            this.titlePlayer.realize();
            this.titlePlayer.prefetch();
            // A loop count of 1 plays the tune once, while the in-game player uses -1 to repeat
            // without end.
            this.titlePlayer.setLoopCount(1);
        } catch (MediaException e) {
        } catch (IOException e) {
        }
    }

    private void createIngamePlayer() {
        try {
            this.ingamePlayer = Manager.createPlayer(this.getClass().getResourceAsStream("/res/ingame.mid"), "audio/midi");
            this.ingamePlayer.realize();
            this.ingamePlayer.prefetch();
            this.ingamePlayer.setLoopCount(-1);
        } catch (MediaException e) {
        } catch (IOException e) {
        }
    }

    public void playSound(int soundId) {
	if (this.sfxEnabled) {
            try {
                // The pitch is an offset from middle C (note 60), so soundId 4 sounds note 64, for
                // 200 ms at volume 100.
                Manager.playTone(ToneControl.C4 + soundId, 200, 100);
            } catch (MediaException e) {
            }
        }
    }

    public void playTitle() {
	// Playback proceeds only while titleBlocked is false. A true value blocks it, and
	// disableMusic and stopTitle both set it true.
	if (this.musicEnabled && !this.titleBlocked) {
            if (titlePlayer == null) {
                createTitlePlayer();
            }        
            // Set before starting, so later calls skip playback even if start fails.
            this.titleBlocked = true;
            try {
                if (this.titlePlayer != null && this.titlePlayer.getState() != Player.STARTED) {
                    this.titlePlayer.start();
                }
            } catch (MediaException e) {
            }
        }
    }

    public void playIngame() {
        if (this.musicEnabled) {
            if (ingamePlayer == null) {
                createIngamePlayer();
            }
            try {
                if (this.ingamePlayer != null && this.ingamePlayer.getState() != Player.STARTED) {
                    this.ingamePlayer.start();
                }
            } catch (MediaException e) {
            }
        }
    }

    public void stopTitle() {
        if (this.titlePlayer != null) {
	    try {
                if (this.titlePlayer.getState() == Player.STARTED) {
                    this.titlePlayer.stop();
                }
                // A closed player cannot be reused, which is why the field is nulled and the next
                // play call creates a new one.
                this.titlePlayer.close();
            } catch (MediaException e) {
            }
            this.titlePlayer = null;
            this.titleBlocked = true;
        }
    }

    public void stopIngame() {
	if (this.ingamePlayer != null) {
	    try {
                if (this.ingamePlayer.getState() == Player.STARTED) {
                    this.ingamePlayer.stop();
                }
                this.ingamePlayer.close();
            } catch (MediaException e) {
            }
            this.ingamePlayer = null;
            this.ingameReleased = true;
        }
    }

}
