// The app maker's own data class: a browsed queue.
package org.teleal.cling.support.c.a.b.a;

import com.galsaza.device.AlbumInfo;

import java.util.ArrayList;
import java.util.List;

public class c {
    /** The tracks, in queue order. */
    public List<AlbumInfo> tracks = new ArrayList<AlbumInfo>();
    /** The queue's name (ListName). */
    public String name = "";
}
