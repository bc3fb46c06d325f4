/*
 * Loads three puzzle sound effects into a SoundPool and plays one only while the shared
 * "num_sonido" preference, which GameSetting toggles, is nonzero.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.puzzle.puzzlehelper.mypuzzle;

import android.content.Context;
import android.media.SoundPool;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.R;

public class GameSound {
    public float leftVolume = 1.0f;
    public Context context;
    public float playbackRate = 1.0f;
    public float rightVolume = 1.0f;
    public int sliceSoundId;
    public int puzzleSoundId;
    public int finalSoundId;
    public SoundPool soundPool = null;

    public GameSound(Context context2) {
        this.context = context2;
        // Allows up to 16 simultaneous streams on stream type 3, AudioManager.STREAM_MUSIC.
        this.soundPool = new SoundPool(16, 3, 100);
        this.sliceSoundId = this.soundPool.load(context2, R.raw.acoplar_pieza, 1);
        this.puzzleSoundId = this.soundPool.load(context2, R.raw.acoplar_puzzle, 1);
        this.finalSoundId = this.soundPool.load(context2, R.raw.final_puzzle, 1);
    }

    /**
     * The returned ID is what play expects.
     */
    public int load(int i) {
        return this.soundPool.load(this.context, i, 1);
    }

    /**
     * The value passed is a sound ID from load(); the stream it starts plays to its end.
     */
    public void play(int i) {
        this.soundPool.play(i, this.leftVolume, this.rightVolume, 1, 0, this.playbackRate);
    }

    public void soundPrefFinal() {
        // The preference is read on every call, so a toggle in GameSetting takes effect on the
        // next sound without reloading anything.
        if (this.context.getSharedPreferences("MisPreferencias", 0).getInt("num_sonido", 1) != 0) {
            play(this.finalSoundId);
        }
    }

    public void soundPrefPuzzle() {
        if (this.context.getSharedPreferences("MisPreferencias", 0).getInt("num_sonido", 1) != 0) {
            play(this.puzzleSoundId);
        }
    }

    public void soundPrefSlice() {
        if (this.context.getSharedPreferences("MisPreferencias", 0).getInt("num_sonido", 1) != 0) {
            play(this.sliceSoundId);
        }
    }

    public void unloadAll() {
        // After release no sound can be loaded or played through this pool.
        this.soundPool.release();
    }
}
