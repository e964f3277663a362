package com.torlatro.haha.model;

/**
 * 一段录好的语音：文件路径与时长（秒）
 */
public class AudioRecordObject {

    private final String path;

    private final int duration;

    public AudioRecordObject(String path, int duration) {
        this.path = path;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public int getDuration() {
        return duration;
    }
}
