package com.zaldaren.wq.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.zaldaren.wq.R;

import java.util.HashMap;

/**
 *  This class works as handler for sounds.
 *  Also it knows the sound settings.
 *  For example, whether sound is enabled or not.
 */
public class SoundHandler {
    
    public static final int SOUND_TURNPAGE = 1;
    public static final int SOUND_CLICK = 2;
    
    private SoundPool mSoundPool;
    private AudioManager  mAudioManager;
    private Context mContext;
    private HashMap<Integer,Integer> mSoundPoolMap;
    private int mStreamId;
    
    private boolean mSoundEnabled = true;

    /**
     * Must be called before playSound. The pool plays at most 2 streams at once on the music
     * stream.
     */
    public void initSounds(Context theContext) { 
         mContext = theContext;
         mSoundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
         mSoundPoolMap = new HashMap<Integer, Integer>(); 
         mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE); 
         mSoundPoolMap.put(SOUND_TURNPAGE, mSoundPool.load(mContext, R.raw.turnpage, 1));
         mSoundPoolMap.put(SOUND_CLICK, mSoundPool.load(mContext, R.raw.wff_click, 1));
    }
    
    public void playSound(int sound) {
        if (mSoundEnabled) {
            // Volume comes from the ringer stream, not from the music stream the pool plays on,
            // as a share of its maximum: play takes 0 to 1.
            float volume = (float) mAudioManager.getStreamVolume(AudioManager.STREAM_RING)
                    / mAudioManager.getStreamMaxVolume(AudioManager.STREAM_RING);

            // Stops the previous sound so a new one cuts it off instead of overlapping.
            mSoundPool.stop(mStreamId);
            // sound must be SOUND_TURNPAGE or SOUND_CLICK. Any other key returns null from the map
            // and fails on unboxing. The right channel plays at 0.99 of the left.
            mStreamId = mSoundPool.play(mSoundPoolMap.get(sound), volume, volume*.99f, 1, 0, 1f);
        }
    }
    
    public void setSoundEnabled(boolean enable) {
        mSoundEnabled = enable;
    }
    
    public boolean getSoundEnabled() {
        return mSoundEnabled;
    }
}
