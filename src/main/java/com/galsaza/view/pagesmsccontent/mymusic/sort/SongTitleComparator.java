/*
 * Orders SortItem objects by their section text alone, never by key, so items with equal sections
 * compare as 0 and keep their order under a stable sort.
 */
package com.galsaza.view.pagesmsccontent.mymusic.sort;

import java.util.Comparator;

public class SongTitleComparator implements Comparator {

    public int compareSortItems(SortItem lhs, SortItem rhs)
    {
        // "@" sections go first, "#" sections go last; equal sections compare as 0
        if (lhs.getSection().equals(rhs.getSection()))
        {
            return 0;
        }
        else if (lhs.getSection().equals("@") || rhs.getSection().equals("#"))
        {
            return -1;
        }
        else if (lhs.getSection().equals("#") || rhs.getSection().equals("@"))
        {
            return 1;
        }
        else
        {
            // Remaining sections use String.compareTo, so "A" sorts before "B".
            return lhs.getSection().compareTo(rhs.getSection());
        }
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareSortItems((SortItem) o1, (SortItem) o2);
    }
    
}
