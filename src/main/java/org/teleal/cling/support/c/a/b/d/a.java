// The app maker's own data class: one entry of a queue list (a station or stored queue).
package org.teleal.cling.support.c.a.b.d;

public class a {
    /** The queue (station) name. */
    public String name = "";
    /** The picture URL; empty while the speaker is still fetching the station. */
    public String picUrl = "";
    /** The source id of the queue, such as Pandora or Douban. */
    public String source = "";
}
