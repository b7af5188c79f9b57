/*
 * Serializable playback snapshot defaulting to index -1, position 0, empty title, not paused and
 * visible.
 */
package com.galsaza.device;

import java.io.Serializable;

public class PlayerState implements Serializable {
    public int index = -1;
    public int position = 0;
    public String title = "";
    public boolean paused = false;
    public boolean visible = true;
}
