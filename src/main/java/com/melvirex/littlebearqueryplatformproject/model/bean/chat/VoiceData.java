/*
 * Tracks the state of one voice recording: a random id, a finished flag, start and end times in
 * milliseconds, and whether it goes to a group along with the target id. Both constructors stamp
 * beginTime with the current clock. Calling setFinished(true) stamps endTime, and getDuration
 * reports the difference only while the finished flag is set. Call setFinished(true) when
 * recording really stops, since each later true call moves endTime forward.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.chat;

import java.util.UUID;

/**
 * Description:记录用户录音状态
 */
public class VoiceData {
    /**
     * 录音全局唯一标识符
     */
    private String id = UUID.randomUUID().toString();
    /**
     * 录音是否结束
     */
    private boolean isFinished;
    /**
     * 开始录音时间
     */
    private long beginTime;
    /**
     * 结束录音时间 ，当 isFinished=true 时结束时间有效
     */
    private long endTime;
    /**
     * 是否群消息
     */
    private boolean isGroup;
    /**
     * 目标id
     */
    private long targetId;

    /**
     * 初始化
     *
     * @param isFinished 录音是否完成
     */
    public VoiceData(boolean isFinished) {
        this.isFinished = isFinished;
        beginTime = System.currentTimeMillis();
    }

    public VoiceData(boolean isFinished, boolean isGroup, long targetId) {
        beginTime = System.currentTimeMillis();
        this.isFinished = isFinished;
        this.isGroup = isGroup;
        this.targetId = targetId;
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    /**
     * Replaces the random UUID assigned when the object was created.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setGroup(boolean group) {
        isGroup = group;
    }

    public String getId() {
        return id;
    }

    public boolean isFinished() {
        return isFinished;
    }

    /**
     * 结束录音
     *
     * @param finished 录音是否结束
     */
    public void setFinished(boolean finished) {
        isFinished = finished;
        //录音结束的时候，记录下录音结束时间
        if (isFinished) {
            // Each call with true restamps endTime, so a second call lengthens the reported
            // duration.
            endTime = System.currentTimeMillis();
        }
    }

    /**
     * 获取录音时长
     *
     * @return 录音结束时返回时长，否则为 0
     */
    public long getDuration() {
        // Example: begin 1000 and finished at 4500 gives 3500 ms, while an unfinished recording
        // gives 0 even if setEndTime was called.
        return isFinished() ? endTime - beginTime : 0;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public long getTargetId() {
        return targetId;
    }
}
