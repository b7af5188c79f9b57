/*
 * Holds a name with a count, plus a state int that starts at 0 and changes through setState.
 */
package com.galsaza.device;

public class NamedCounter {
    public NamedCounter(String s, int v) {
        name = s;
        count = v;
    }

    public int state = 0;

    public String name;
    public int count;

    public void setState(int state) {
        this.state = state;
    }
}
