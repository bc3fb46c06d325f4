/*
 * Plays three short game sounds from one SoundPool, loading them when the object is constructed.
 * Each play method rereads "num_sonido" from the same preferences file GameSetting writes, so a
 * settings change takes effect on the next sound. After unloadAll releases the pool, it cannot
 * play again.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.puzzle.btsjigsawpuzzles;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.R;

public class GameSound {

    public float leftVolume = 1f;
    public float playbackRate = 1f;
    public float rightVolume = 1f;
    public SoundPool soundPool = null;
    public int sliceSoundId;
    public int puzzleSoundId;
    public int finalSoundId;

    public Context context;


    public GameSound(Context context) {
        this.context = context;
        // Allows up to 16 streams at once on the music stream. Loading is asynchronous, so a play
        // right after construction may be silent.
        soundPool = new SoundPool(16, AudioManager.STREAM_MUSIC, 100);
        sliceSoundId = load(R.raw.acoplar_pieza);
        puzzleSoundId =load(R.raw.acoplar_puzzle);
        finalSoundId = load(R.raw.final_puzzle);
    }

    public int load(int raw)
    {
        // Returns the sound ID that play takes, loaded at priority 1.
        return this.soundPool.load(this.context, raw, 1);
    }
    /**
     * sound_id is a sound ID from load(); the stream it starts plays to its end.
     */
    public void play(int sound_id)
    {
        this.soundPool.play(sound_id, leftVolume, rightVolume, 1, 0, playbackRate);
    }


    public void soundPrefFinal()
    {
        // A missing key reads as 1, so sound plays until the setting is saved as 0.
        SharedPreferences preferences = context.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
        int sound_num = preferences.getInt("num_sonido", 1);
        if(sound_num != 0)this.play(finalSoundId);
    }

    public void soundPrefPuzzle()
    {
        SharedPreferences preferences = context.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
        int sound_num = preferences.getInt("num_sonido", 1);
        if(sound_num != 0)this.play(puzzleSoundId);
    }


    public void soundPrefSlice()
    {
        SharedPreferences preferences = context.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
        int sound_num = preferences.getInt("num_sonido", 1);
        if(sound_num != 0)this.play(sliceSoundId);
    }


    public void unloadAll() {
        soundPool.release();
    }


}
