/*
 * Lists the kinds of music source, each constant carrying a Chinese display label that the
 * constructor stores in the private label field.
 */
package com.galsaza.device;

/**
 * @Description: 音乐源枚举类
 */
public enum MusicSourceType {
    /**
     * 手机本地音乐，U盘音乐，局域网，自定义歌单,全自定义歌单
     */
    TYPE_LOCAL_PHONE("手机本地音乐"),
    TYPE_USB_DISK("U 盘音乐"),
    TYPE_WLAN("局域网"),
    TYPE_DEFINED_SONG_LIST("自定义歌单"),
    TYPE_DEFINED_ALL("全自定义部歌单"),
    TYPE_LAST_PLAYED("最近播放"),
    TYPE_EMPTY("空白项");

    private String label = "";

    MusicSourceType(String strLab) {
        label = strLab;
    }

}
