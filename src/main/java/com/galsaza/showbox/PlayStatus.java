/*
 * Tracks playback as an int state: 1 means playing and 0 means stopped. The state can be set
 * directly, through play and stop, or from the words "start" and "stop".
 */
package com.galsaza.showbox;

public class PlayStatus
{
    private int state = 0;

    public int getState() {
        return this.state;
    }

    public synchronized void setState(int state) {
        this.state = state;
    }

    public synchronized void setStateByName(String name)
    {
        // Null and unknown names leave the state unchanged, and matching ignores case.
        if (name == null) {
            return;
        }

        name = name.toLowerCase();

        if (name.equals("start"))
            setState(1);
        else if (name.equals("stop"))
            setState(0);
    }

    public void play() {
        setState(1);
    }

    public void stop() {
        setState(0);
    }

    public boolean isPlaying() {
        return this.state == 1;
    }
}
