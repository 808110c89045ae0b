/*
 * Maps ViewPager tab positions to news section fragments, creating a new fragment whenever the
 * pager asks for a page; the tab count is fixed at construction.
 */
package com.pelvivan.pioneernewspaper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class PagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Returned unchanged by getCount. getItem maps only positions 0 to 7, so a count above 8
     * leaves the extra positions with a null fragment.
     */
    int mNumOfTabs;

    public PagerAdapter(FragmentManager fm, int NumOfTabs){
        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {

        switch (position){
            case 0 :
                return new Latest_News();
            case 1 :
                return new Politics_News();
            case 2 :
                return new Nigeria_News();
            case 3 :
                return new Sport_News();
            case 4 :
                return new Business_News();
            case 5 :
                return new Judiciary_News();
            case 6 :
                return new Education_News();
            case 7 :
                return new PioneerLife_News();
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
