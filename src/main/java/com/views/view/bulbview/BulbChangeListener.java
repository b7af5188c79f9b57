/*
 * Receives the level of a BulbLayerView at touch down, while dragging, and on release or cancel.
 */
package com.views.view.bulbview;

/**
 * 进度变化监听：开始、变化中、停止
 */
public interface BulbChangeListener {

    /**
     * During a drag, statuTxt is the ceiling of a 0 to 100 level.
     */
    void onStartChanged(int statuTxt,BulbLayerView bulbView);

    void onChanging(int statuTxt,BulbLayerView bulbView);

    void onStopChanged(int statuTxt,BulbLayerView bulbView);

}
