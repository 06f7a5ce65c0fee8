/*
 * Captures microphone audio at 8000 Hz mono 16-bit, Speex-encodes it in 160-sample frames and
 * sends each encoded frame to one peer as a phone voice-packet Message over MinaClient. A caller
 * hands the object to a Thread, which loops until stopRecording clears running and releases the
 * AudioRecord from another thread. The recorder is created lazily on the first run, while the
 * Speex encoder is set up once in the constructor.
 */
package com.melvirex.littlebearqueryplatformproject.soundMessage;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import chat.enums.BusinessTypes;
import chat.enums.MessageTypes;
import chat.model.Message;

import com.gauss.speex.encode.Speex;
import com.google.gson.Gson;
import com.melvirex.littlebearqueryplatformproject.mina_client.MinaClient;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;

/**
 * 人声采集
 */
public class RecordThread implements Runnable
{
    private String toUserId;
    /**
     * volatile because run loops on it in the worker thread while stopRecording writes it from the
     * caller's thread.
     */
    private volatile boolean running = true;

    private int minBufferSize;
    private AudioRecord audioRecord = null;
    private Gson gson = new Gson();
    private Speex speex;

    /**
     * toUserId is parsed with Long.parseLong for every packet, so it must be a decimal long;
     * otherwise each frame's send throws, is caught in the loop, and the frame is dropped.
     */
    public RecordThread(String toUserId)
    {
        this.toUserId = toUserId;
        speex = new Speex();
        speex.init();
        speex.getFrameSize();
    }

    @Override
    public void run()
    {
        running = true;
        if (audioRecord == null)
        {//第一次创建
            initRecorder();//初始化录音机
        }
        // initRecorder leaves audioRecord null when the AudioRecord constructor throws; the thread
        // then ends without capturing.
        if (audioRecord == null)
        {
            return;
        }
        audioRecord.startRecording();
        while (running)
        {
            try
            {
                Thread.sleep(0);
            } catch (InterruptedException e)
            {
                e.printStackTrace();
            }
            //读取音频数据到内存中
            int buffersize = 1024;
            short[] bytes_pkg = new short[buffersize];
            short[] buffer = new short[160];
            //实际读取到的buffer数据
            try
            {
                // Each read asks for 160 samples, which at 8000 Hz is 20 ms of audio; a negative
                // error code from read makes the array allocation below throw, and the catch skips
                // that pass.
                int length = audioRecord.read(buffer, 0, 160);
                LogUtils.logInfoWithTag("RecordThread", "录制的short[]数组长度为：" + length);
                short[] processedData;//用于存放录制的原始数据
                byte[] encodedData = null;//用于存储编码后的数据

                processedData = new short[length];
                encodedData = new byte[length];

                int totleByte = 0;
                // Locking on the class makes the encode calls of all RecordThread instances run
                // one at a time.
                synchronized (RecordThread.class)
                {
                    System.arraycopy(buffer, 0, processedData, 0, length);
                    // Encode the PCM data
                    totleByte = speex.encode(processedData, 0, encodedData, length);
                    if (totleByte != 0)
                    {
                        LogUtils.logInfoWithTag("SPEEX", "编码成功 字节数组长度 = " + totleByte + " ， short[] 长度 = " + length);
                    } else
                    {
                        LogUtils.logDebugWithTag("RecordThread", "speex编码失败！");
                    }
                }

                /**************         发送语音数据start               ********************/

                if (totleByte <= 0)
                {
                    continue;
                }
                // Gson writes the full encodedData array, sized length, as a JSON array of
                // numbers, so with 160 samples read the Content holds 160 numbers; totleByte only
                // decides whether the packet is sent.
                String jsonStr = gson.toJson(encodedData);

                Message mesg = new Message();
                mesg.Content = jsonStr;
                mesg.MessageType = MessageTypes.PhoneMessage.getValue();
                mesg.BusinessType = BusinessTypes.BUSI_TYPE_PHONE_VOICEPACKET.getValue();
                mesg.TargetId = Long.parseLong(toUserId);
                // The sender id comes from the USER_ID setting and must also parse as a long.
                mesg.UserId = Long.parseLong(Settings.getString("USER_ID"));
                MinaClient.sendMessage(MinaClient.getConnectFuture(), mesg);

                /**************         发送语音数据end                 ********************/
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    // 初始化录音机
    public void initRecorder()
    {
        // The minimum buffer size for 8000 Hz mono 16-bit becomes the recorder's buffer size; a
        // failed construction is only logged.
        minBufferSize = AudioRecord.getMinBufferSize(8000, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        LogUtils.logVerbose("RecordThread", "录音minSize" + minBufferSize);
        try
        {
            //实例AudioRecord
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC,8000,AudioFormat.CHANNEL_IN_MONO,AudioFormat.ENCODING_PCM_16BIT,
                    minBufferSize);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Clearing running before the release makes the loop exit; a read on the nulled field throws,
     * is caught, and the loop then sees running false.
     */
    public void stopRecording()
    {
        running = false;
        releaseRecorder();
    }

    public void releaseRecorder()
    {

        LogUtils.logInfoWithTag("RecordThread", "stopAudioRecord--停止录音");
        if (audioRecord != null)
        {
            audioRecord.stop();
            audioRecord.release();
            audioRecord = null;
        }
    }
}
