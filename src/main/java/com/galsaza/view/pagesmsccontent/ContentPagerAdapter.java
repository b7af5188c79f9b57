/*
 * Supplies the three pages of MusicContentPagersActivity's pager by asking the activity for each
 * fragment, and sets each page's width.
 */
package com.galsaza.view.pagesmsccontent;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

class ContentPagerAdapter extends FragmentStatePagerAdapter {
    final MusicContentPagersActivity activity;

    public ContentPagerAdapter(MusicContentPagersActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return 3;
    }

    /**
     * Page 0 is the right fragment, 1 the left and 2 the setting fragment; any other position
     * returns null, which the count of 3 keeps out of range.
     */
    @Override
    public Fragment getItem(int pos) {
        Fragment fragment = null;
        switch (pos) {
        case 0:
            fragment = activity.getRightFragment();
            break;
        case 1:
            fragment = activity.getLeftFragment();
            break;
        case 2:
            fragment = activity.getSettingFragment();
            break;
        }
        return fragment;
    }

    /**
     * Page 0 takes 80 percent of the pager width, so a 1080-pixel pager gives it 864 pixels; page
     * 1 is just under full width, and page 2 uses the superclass default.
     */
    @Override
    public float getPageWidth(int position) {
        float width = 1;
        if (position == 0) {
            width = 0.800F;
        } else if (position == 1) {
            width = 0.99999F;
        } else {
            width = super.getPageWidth(position);
            System.out.println("pagewidth=" + width);
        }
        return width;
    }
}
