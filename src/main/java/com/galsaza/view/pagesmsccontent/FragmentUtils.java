/*
 * Static helpers that each run one support FragmentManager operation on the given activity: pop
 * the back stack, replace a container's fragments, or add a fragment to a container.
 */
package com.galsaza.view.pagesmsccontent;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class FragmentUtils {
    public static void popBackStack(FragmentActivity activity) {
        // The pop is scheduled rather than done at once, and it does nothing when the back stack
        // is empty.
        activity.getSupportFragmentManager().popBackStack();
    }

    /**
     * replace {@link Fragment}
     * 
     * @param activity
     * @param container
     * @param fragment
     * @param isBackstask
     */
    public static void replaceFragment(FragmentActivity activity, int container, Fragment fragment, boolean isBackstask) {
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Removes the fragments already in the container before adding the new one; with
        // isBackstask true, the back key reverses the whole step.
        transaction.replace(container, fragment);
        if (isBackstask)
            transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Add new {@link Fragment}
     * 
     * @param activity
     * @param container
     * @param fragment
     * @param isBackstask
     */
    public static void addFragment(FragmentActivity activity, int container, Fragment fragment, boolean isBackstask) {
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Unlike replace, earlier fragments in the container stay, and the new one is layered on
        // top of them.
        transaction.add(container, fragment);
        if (isBackstask)
            transaction.addToBackStack(null);
        transaction.commit();
    }
}
