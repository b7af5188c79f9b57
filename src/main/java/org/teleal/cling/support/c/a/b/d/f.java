// The app maker's own data class: every queue the speaker stores (BrowseQueue TotalQueue).
package org.teleal.cling.support.c.a.b.d;

import java.util.ArrayList;
import java.util.List;

public class f {
    /** The entries, in the speaker's order. */
    public List<a> entries = new ArrayList<a>();

    /** The entries of one source, such as "Pandora". */
    public List<a> bySource(String source) {
        List<a> list = new ArrayList<a>();
        for (a entry : entries) {
            if (entry.source.equals(source)) list.add(entry);
        }
        return list;
    }
}
