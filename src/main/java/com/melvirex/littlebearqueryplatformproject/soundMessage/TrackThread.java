/*
 * Plays the peer's voice: each run decodes the Speex packets waiting in the shared
 * ClientHandler.pendingVoice list, at most 160 samples per packet, into an 8000 Hz mono
 * AudioTrack, removing each packet after use and returning when the list is empty. Construction
 * empties the shared lists, and every run clears ClientHandler.voicePlaying on exit. stopPlayback,
 * called from another thread, stops the loop and releases the track under the same monitor the
 * write uses.
 */
package com.melvirex.littlebearqueryplatformproject.soundMessage;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.gauss.speex.encode.Speex;
import com.melvirex.littlebearqueryplatformproject.mina_client.ClientHandler;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;

import java.util.LinkedList;

/**
 * 人声播放
 */
public class TrackThread implements Runnable
{
    /**
     * Replaced in each run with the shared ClientHandler.pendingVoice, so every TrackThread reads
     * and removes from the same list.
     */
    private LinkedList<byte[]> audioQueue;
    private int bufferSize;

    private AudioTrack audioTrack;
    /**
     * volatile so the write in stopPlayback is seen by whichever thread is looping in run.
     */
    private volatile boolean running = true;
    private Speex speex;

    public TrackThread()
    {
        speex = new Speex();
        // A call starts with nothing queued. Packets of an earlier call that came in after its
        // screen closed would otherwise keep voicePlaying set, and nothing would be played.
        ClientHandler.pendingVoice.clear();
        ClientHandler.pendingVoiceQueue.clear();
        resetHandlerFlag();
    }

    @Override
    public void run()
    {
        // 取出ClientHandler中缓存的语音数据包
        audioQueue = ClientHandler.pendingVoice;

        // 循环取出数据解码播放，播放后删除，队列为空时结束
        running = true;

        // A failed creation leaves audioTrack null; play then throws and is logged, and the loop
        // breaks at the null check before writing, leaving that packet queued.
        if (audioTrack == null)
        {//第一次创建
            initAudioTrack();//初始化播放器
        }

        try
        {
            audioTrack.play();
        } catch (Exception e)
        {
            LogUtils.logVerbose("TrackThread", "启动播放失败");
            e.printStackTrace();
        }

        while (running)
        {
            // An empty list ends this run; a later voice-packet message starts a fresh one.
            if (audioQueue.size() == 0) break;

            byte[] ms = audioQueue.getFirst();
            int bufferSize = ms.length;
            LogUtils.logInfoWithTag("TrackThread", "播放的字节数组长度为：bufferSize=" + bufferSize);

            int decodeSize;
            // Decoding targets 160 samples; decodeSize is how many came out, and with zero or less
            // nothing is written but the packet is still removed.
            short[] processedData = new short[160];//用于解码

            // 回放解码后的数据
            synchronized (TrackThread.class)
            {
                //将解码后的数组和解码的大小赋给我们用于播放的数组以及大小
                decodeSize = speex.decode(ms, processedData, 160);
            }

            if (decodeSize > 0)
            {
                //开始播放
                synchronized (this)
                {
                    // This object's monitor is also taken by releaseTrack, so the track cannot be
                    // released mid-write, and re-checking here stops a write after a release.
                    if (!running || audioTrack == null) break;
                    // E.g. a decodeSize of 160 writes 20 ms of audio at 8000 Hz.
                    audioTrack.write(processedData, 0, decodeSize);
                }
                LogUtils.logDebugWithTag("TrackThread", "speex解码成功！");
            }

            audioQueue.remove(0);//播放完之后，删除首位元素
            try
            {
                Thread.sleep(0);
            } catch (InterruptedException e)
            {
                e.printStackTrace();
            }
        }
        // Clears ClientHandler.voicePlaying whenever the loop ends, whether the queue ran dry or
        // stopPlayback was called.
        resetHandlerFlag();
    }

    private void resetHandlerFlag()
    {
        ClientHandler.voicePlaying = false;
    }

    public void initAudioTrack()
    {
        bufferSize = AudioTrack.getMinBufferSize(8000,
                AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT);

        LogUtils.logVerbose("TrackThread", "播放minSize" + bufferSize);
        // The decoder is initialised along with each new AudioTrack.
        speex.init();
        speex.getFrameSize();

        // 创建AudioTrack
        try
        {
            audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, 8000,
                    AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT,
                    bufferSize, AudioTrack.MODE_STREAM);
            //调节音量
            audioTrack.setStereoVolume(0.7f, 0.7f);
        } catch (IllegalArgumentException e)
        {
            e.printStackTrace();
        }
    }

    public void stopPlayback()
    {
        running = false;
        releaseTrack();
    }

    /**
     * synchronized on this to pair with the write block in run.
     */
    public synchronized void releaseTrack()
    {
        LogUtils.logInfoWithTag("TrackThread", "stopAudioRecord--停止播放");
        if (audioTrack != null)
        {
            audioTrack.stop();
            audioTrack.release();
            audioTrack = null;
        }
    }
}
