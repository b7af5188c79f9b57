/*
 * Comparator that orders aliases by String.compareTo, so upper-case letters sort before lower-case
 * ones; for example, "Zed" precedes "alpha".
 */
package com.galsaza.view.pagesdevcenter;

import java.util.Comparator;

class AliasSettingStringComparator
    implements Comparator
{

    final AliasSettingActivity activity;

    AliasSettingStringComparator(AliasSettingActivity aliassettingactivity)
    {
        activity = aliassettingactivity;
    }

    public int compare(Object obj, Object obj1)
    {
        return ((String)obj).compareTo((String)obj1);
    }
}
