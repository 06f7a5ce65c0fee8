/*
 * Stand-in for the gauss speex clip recorder (a library customised for this app, with a native
 * codec; not served by any registry). The thread records the microphone through AudioRecord
 * (8000 Hz, mono, 16-bit), codes each 160-sample frame with the Speex stand-in and writes the frames
 * back to back to xxgj/voice/<VoiceData id>.spx on external storage. When recording stops and the
 * clip was not cancelled, it is sent the way the app sends its other media: the file is uploaded to
 * home/upload/fileUpload, then an AudioMessage with Args duration (seconds) and url goes to the
 * VoiceData target through MinaClient (kept in chatMessageMap until acked), is saved locally, and is
 * handed to the chat screen with the "BBBBB" broadcast (cmd "sendVoice", extra "msg"). A clip whose
 * VoiceData has no target (the chat screen refused it) is dropped.
 */
package com.gauss.recorder;

import android.content.Context;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Environment;

import chat.enums.BusinessTypes;
import chat.enums.MessageTypes;
import chat.model.Message;

import com.alibaba.fastjson.JSONObject;
import com.gauss.speex.encode.Speex;
import com.melvirex.littlebearqueryplatformproject.base.MyResultCallback;
import com.melvirex.littlebearqueryplatformproject.controler.OkHttpClientManager;
import com.melvirex.littlebearqueryplatformproject.mina_client.MinaClient;
import com.melvirex.littlebearqueryplatformproject.model.bean.chat.VoiceData;
import com.melvirex.littlebearqueryplatformproject.model.bean.loginandresigner.UploadFileCallBean;
import com.melvirex.littlebearqueryplatformproject.model.client.CustomConfig;
import com.melvirex.littlebearqueryplatformproject.model.client.RequestFactory;
import com.melvirex.littlebearqueryplatformproject.model.db.Settings;
import com.melvirex.littlebearqueryplatformproject.model.utils.MessageUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import okhttp3.Request;

public class SpeexRecorder extends Thread {

    private static final int SAMPLE_RATE = 8000;

    private final Context context;
    private final VoiceData voiceData;
    private volatile boolean canceled;
    private volatile boolean recording = true;
    private volatile int volumeLevel;

    /**
     * @param canceled  whether the clip starts out cancelled (setCanceled can change it until the end)
     * @param voiceData the clip's id, times and target
     */
    public SpeexRecorder(Context context, boolean canceled, VoiceData voiceData) {
        this.context = context;
        this.canceled = canceled;
        this.voiceData = voiceData;
    }

    /**
     * true drops the clip when recording stops, false sends it.
     */
    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }

    /**
     * false ends the recording; the clip is then sent or dropped.
     */
    public void setRecording(boolean recording) {
        this.recording = recording;
    }

    /**
     * Loudness of the latest frame, 1 (quiet) to 7 (loud).
     */
    public int getVolumeLevel() {
        return volumeLevel;
    }

    @Override
    public void run() {
        File dir = new File(Environment.getExternalStorageDirectory(), "xxgj/voice");
        dir.mkdirs();
        File file = new File(dir, voiceData.getId() + ".spx");
        Speex speex = new Speex();
        speex.init();
        int frameSize = speex.getFrameSize();
        boolean failed = false;
        AudioRecord audioRecord = null;
        OutputStream out = null;
        try {
            out = new BufferedOutputStream(new FileOutputStream(file));
            int minBufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT);
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(minBufferSize, frameSize * 2));
            audioRecord.startRecording();
            short[] pcm = new short[frameSize];
            byte[] encoded = new byte[frameSize];
            long startTime = System.currentTimeMillis();
            long samples = 0;
            while (recording) {
                int length = audioRecord.read(pcm, 0, frameSize);
                if (length < 0) {
                    throw new IllegalStateException("AudioRecord.read returned " + length);
                }
                int peak = 0;
                for (int i = 0; i < length; i++) {
                    peak = Math.max(peak, Math.abs(pcm[i]));
                }
                volumeLevel = Math.min(7, 1 + peak * 7 / 32768);
                out.write(encoded, 0, speex.encode(pcm, 0, encoded, length));
                // A microphone delivers SAMPLE_RATE samples a second; keep that pace where read
                // does not block (an emulated device).
                samples += length;
                long ahead = samples * 1000 / SAMPLE_RATE - (System.currentTimeMillis() - startTime);
                if (ahead > 0) {
                    Thread.sleep(ahead);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            failed = true;
        } finally {
            try {
                if (audioRecord != null) {
                    audioRecord.release();
                }
                if (out != null) {
                    out.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        voiceData.setFinished(true);
        if (failed || canceled || voiceData.getTargetId() == 0) {
            file.delete();
        } else {
            send(file);
        }
    }

    private void send(File file) {
        OkHttpClientManager.uploadFileAsync(RequestFactory.getRequestFactory().socketServerWww + "home/upload/fileUpload", file,
                new MyResultCallback<UploadFileCallBean>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(UploadFileCallBean response) {
                        if (response == null || response.getData() == null) {
                            return;
                        }
                        Message msg = new Message();
                        msg.MessageType = MessageTypes.AudioMessage.getValue();
                        msg.Content = "[语音消息]";
                        msg.UserId = Long.parseLong(Settings.getString("USER_ID"));
                        msg.Status = 2;
                        JSONObject args = new JSONObject();
                        args.put("duration", String.valueOf(voiceData.getDuration() / 1000.0));
                        args.put("url", response.getData().getUrl());
                        msg.TargetId = voiceData.getTargetId();
                        if (voiceData.isGroup()) {
                            args.put("groupId", String.valueOf(voiceData.getTargetId()));
                            msg.IsGroup = 1;
                            msg.groupId = voiceData.getTargetId();
                            msg.BusinessType = BusinessTypes.BUSI_TYPE_CHAT_ROOM.getValue();
                        } else {
                            msg.IsGroup = 0;
                            msg.BusinessType = BusinessTypes.BUSI_TYPE_CHAT_P2P.getValue();
                        }
                        msg.Args = args;
                        MessageUtils.saveMessage(msg, context, 1, 2);
                        try {
                            CustomConfig.chatMessageMap.put(msg.uuid, msg);
                            MinaClient.sendMessage(MinaClient.getConnectFuture(), msg);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Intent intent = new Intent("BBBBB");
                        intent.putExtra("cmd", "sendVoice");
                        intent.putExtra("msg", msg);
                        context.sendBroadcast(intent);
                    }
                });
    }
}
