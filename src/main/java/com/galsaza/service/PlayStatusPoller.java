/*
 * Background thread that every five seconds reduces a device map to one playing flag for
 * MenuManager. SlaveDeviceRegistry hands it its own map rather than a copy, so devices added or
 * removed there show up on the next check.
 */
package com.galsaza.service;

import com.galsaza.device.DeviceItem;
import com.galsaza.menu2.MenuManager;

import java.util.LinkedHashMap;

class PlayStatusPoller extends Thread {
    private LinkedHashMap<String, DeviceItem> devices;

    private boolean running = true;

    private final int intervalMs = 5000;
    
    public PlayStatusPoller(LinkedHashMap<String, DeviceItem> devices) {
        this.devices = devices;
    }
    
    // 只要有一个设备在播放, 就视为正在播放
    private void checkPlayingState(){
        // toArray takes a snapshot of the values; null entries are skipped, and an empty map
        // counts as not playing.
        DeviceItem[] arry = devices.values().toArray(new DeviceItem[0]);
        boolean tmpPlaying = false;
        
        for(DeviceItem dev: arry){
            if(dev==null) continue;
            
            if( dev.playerStatus.getPlayStatus().equals("PLAYING")){
                tmpPlaying = true;
                break;
            }
        }
        // The flag is stored first; then notifyPauseAll is sent when some device plays and
        // notifyPlayingAll when none does.
        MenuManager.getInstance().getPlaybackState().setPlaying(tmpPlaying);
        
        if(tmpPlaying){
            MenuManager.getInstance().notifyPauseAll();
        }else {
            MenuManager.getInstance().notifyPlayingAll();
        }
    }


    @Override
    public void run() {
        super.run();
        while (running) {
            try {
                // Sleeps first, so the first check comes 5 s after start. An interrupt ends
                // the polling loop.
                Thread.sleep(intervalMs);
            } catch (InterruptedException e) {
                running = false;
                Thread.currentThread().interrupt();
                break;
            }
            
            checkPlayingState();
        }
    }
}
