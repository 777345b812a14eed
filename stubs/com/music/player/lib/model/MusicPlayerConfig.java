// Stand-in for the music-player library's config: default play model (0 list loop, 1 single,
// 3 random) and alarm model.
package com.music.player.lib.model;

public class MusicPlayerConfig {

    private int defaultPlayModel;
    private int defaultAlarmModel;

    public static MusicPlayerConfig Build() {
        return new MusicPlayerConfig();
    }

    public MusicPlayerConfig setDefaultPlayModel(int defaultPlayModel) {
        this.defaultPlayModel = defaultPlayModel;
        return this;
    }

    public MusicPlayerConfig setDefaultAlarmModel(int defaultAlarmModel) {
        this.defaultAlarmModel = defaultAlarmModel;
        return this;
    }

    public int getDefaultPlayModel() {
        return defaultPlayModel;
    }

    public int getDefaultAlarmModel() {
        return defaultAlarmModel;
    }
}
