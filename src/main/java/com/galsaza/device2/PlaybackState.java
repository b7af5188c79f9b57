/*
 * Holds shared playback state: the current source id, the mode, a playing flag and a locked flag.
 * The source has two writers. setSource records a user choice and marks that exactly one following
 * updateSource poll is ignored, so the poll cannot immediately overwrite that choice. The locked
 * flag is written under a ReentrantLock, either by waiting indefinitely or by giving up after 100
 * ms.
 */
package com.galsaza.device2;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

public class PlaybackState {
    ReentrantLock lock = new ReentrantLock();

    private int mode = -1;
    private AtomicInteger skipNextUpdate = new AtomicInteger(0);
    private int lastSource = -1;
    private int currentSource;
    private boolean active = false;
    private boolean locked = false;
    private int currentPage = 0;

    public PlaybackState(){
        currentSource = defaultSource();
    }

    public int defaultSource(){
        return -1;
    }

    public synchronized void setSource(int source){
        // Sets the mark before the source changes; both methods are synchronized, so a poll sees
        // the mark and the new source together.
        skipNextUpdate.set(1);
        currentSource = source;
    }

    public void setPlaying(boolean active){
        this.active = active;
    }

    /**
     * Whether playback is active on the devices, as last set by the play-all control or the
     * status poller.
     */
    public boolean isPlaying(){
        return active;
    }

    public void setCurrentPage(int page){
        this.currentPage = page;
    }

    public int getSource(){
        return currentSource;
    }

    /**
     * Example: setSource(2) then updateSource(1) leaves the source at 2 and clears the mark. A
     * second updateSource(1) then stores 1.
     */
    public synchronized void updateSource(int newSource) {
        if(skipNextUpdate.get() == 1){
            skipNextUpdate.set(0);
            return;
        }

        currentSource = newSource;
    }

    public void setLockedBlocking(boolean locked){
        lock.lock();
        try{
            this.locked = locked;
        } finally {
            lock.unlock();
        }
    }

    public void setMode(int mode){
        this.mode = mode;
    }

    /**
     * If the lock is not obtained within 100 ms, or the wait is interrupted, the flag keeps its
     * old value and the caller is not told.
     */
    public void setLockedTimed(boolean locked){
        boolean acquired = false;
        try {
            acquired = this.lock.tryLock(100, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        try{
            if(acquired)
                this.locked = locked;
        } finally {
            if(acquired)
                this.lock.unlock();
        }
    }

    /**
     * Only mode 2 counts as Bluetooth; the initial value of -1 does not.
     */
    public boolean isBluetoothMode(){
        return mode == 2;
    }

    public boolean isLocked(){
        return locked;
    }
}
