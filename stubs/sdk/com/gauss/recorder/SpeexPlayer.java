/*
 * Stand-in for the gauss speex clip player (a customised library over a native codec, not served by
 * any registry). It plays a clip as SpeexRecorder writes it: the codec's frames back to back, no Ogg
 * container. The frames are decoded with the Speex stand-in and written to an AudioTrack (8000 Hz,
 * mono, 16-bit) on a thread of their own; the listener hears true when playback starts and false when
 * it ends or is stopped.
 */
package com.gauss.recorder;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.gauss.speex.encode.Speex;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.InputStream;

public class SpeexPlayer {

    public interface TrackStateListener {
        void onPlayStateChanged(boolean playing);
    }

    private static final int SAMPLE_RATE = 8000;

    private final String fileName;
    private final boolean useEarpiece;
    private final TrackStateListener listener;
    private volatile boolean playing;

    /**
     * @param fileName    the clip on local storage
     * @param useEarpiece true plays on the call stream (earpiece), false on the music stream
     * @param listener    told when playback starts and ends
     */
    public SpeexPlayer(String fileName, boolean useEarpiece, TrackStateListener listener) {
        this.fileName = fileName;
        this.useEarpiece = useEarpiece;
        this.listener = listener;
    }

    public void startPlay() {
        playing = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                play();
            }
        }).start();
    }

    public void stopPlay() {
        playing = false;
    }

    private void play() {
        Speex speex = new Speex();
        speex.init();
        int frameSize = speex.getFrameSize();
        AudioTrack track = null;
        InputStream in = null;
        try {
            in = new BufferedInputStream(new FileInputStream(fileName));
            int minBufferSize = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT);
            track = new AudioTrack(useEarpiece ? AudioManager.STREAM_VOICE_CALL : AudioManager.STREAM_MUSIC,
                    SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT,
                    Math.max(minBufferSize, frameSize * 2), AudioTrack.MODE_STREAM);
            track.play();
            notifyState(true);
            byte[] encoded = new byte[frameSize];
            short[] pcm = new short[frameSize];
            int length;
            while (playing && (length = in.read(encoded)) > 0) {
                int samples = speex.decode(encoded, pcm, length);
                track.write(pcm, 0, samples);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (track != null) {
                    track.stop();
                    track.release();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            playing = false;
            notifyState(false);
        }
    }

    private void notifyState(boolean state) {
        if (listener != null) {
            listener.onPlayStateChanged(state);
        }
    }
}
