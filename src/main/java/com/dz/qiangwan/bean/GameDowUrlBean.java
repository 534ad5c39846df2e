package com.dz.qiangwan.bean;

/**
 * Answer of game/getdownurl: data is the game's APK URL.
 */
public class GameDowUrlBean {
    private String data;

    public String getData() {
        return data;
    }
}
