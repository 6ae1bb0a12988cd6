/*
 * Singleton wrapping at most one MediaRecorder: setCurrentActivity must come first because init
 * and the volume calls use that activity, init stores the rate and path, start builds and starts a
 * recorder, stop ends and releases it. mRecording guards the pair, so start while recording
 * returns false and stop while idle does nothing.
 */
package com.game.core;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Voice recording for Lua: records the microphone into the file given to init (AAC in MPEG-4).
 * The volume is the game's music volume, which Lua turns down while a voice is recorded.
 */
public class AudioRecorder
{
    private static final String TAG = "AudioRecorder";

    private static AudioRecorder instance = null;
    public static AudioRecorder getInstance()
    {
        if(instance == null){
            instance = new AudioRecorder();
        }
        return instance;
    }

    private Activity mActivity;
    private MediaRecorder mRecorder;
    private int mSampleRate;
    private String mFilePath;
    private boolean mRecording = false;

    public void setCurrentActivity(Activity activity)
    {
        mActivity = activity;
    }

    /** Keeps the sample rate and the file the next recordings go to. Without the microphone permission it asks for it and answers false. */
    public boolean init(int sampleRate, String filePath)
    {
        mSampleRate = sampleRate;
        mFilePath = filePath;
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED)
        {
            // The answer arrives later in the activity's permission callback, with request code 0;
            // rate and path are already stored either way.
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.RECORD_AUDIO}, 0);
            return false;
        }
        return true;
    }

    public boolean start()
    {
        if (mRecording) {
            return false;
        }
        // A fresh recorder per recording, since a released MediaRecorder cannot be reused.
        mRecorder = new MediaRecorder();
        try {
            // MediaRecorder requires this order: source, format, encoder, output file, prepare,
            // start; out of order it throws IllegalStateException, caught below.
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            // 0 or below keeps the encoder's default rate.
            if (mSampleRate > 0) {
                mRecorder.setAudioSamplingRate(mSampleRate);
            }
            mRecorder.setOutputFile(mFilePath);
            mRecorder.prepare();
            mRecorder.start();
        } catch (Exception e) {
            Log.e(TAG, "start failed: " + e.getMessage());
            // Release frees the native recorder; mRecording stays false, so stop will not touch
            // it.
            mRecorder.release();
            mRecorder = null;
            return false;
        }
        mRecording = true;
        return true;
    }

    public void stop()
    {
        if (!mRecording) {
            return;
        }
        // Cleared first so the state reads idle even when stopping throws.
        mRecording = false;
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            // stop() throws when nothing was recorded yet; the file is then unusable
            Log.e(TAG, "stop failed: " + e.getMessage());
        }
        // Released whether or not stop succeeded.
        mRecorder.release();
        mRecorder = null;
    }

    public void setVolume(int volume)
    {
        AudioManager am = (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);
        // Flags 0 changes the level without showing volume UI; the value is a step index from 0 up
        // to the stream's maximum.
        am.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
    }

    public int getVolume()
    {
        AudioManager am = (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);
        return am.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public boolean isRecording()
    {
        return mRecording;
    }
}
