/*
 * Builds the tab strip from the R.array.tabs titles and gives the ViewPager an adapter sized to
 * that many tabs. It then joins the two with one listener each way, so a swipe selects the
 * matching tab and a tab tap turns to its page.
 */
package com.pelvivan.pioneernewspaper;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Home screen: one tab per category over a ViewPager, kept in step both ways.
 */
public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        TabLayout tabLayout = findViewById(R.id.tab_layout);
        for (String title : getResources().getStringArray(R.array.tabs)) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        ViewPager viewPager = findViewById(R.id.pager);
        // The tabs must be added before this line, because getTabCount here sets how many pages
        // the adapter is given.
        viewPager.setAdapter(new PagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount()));
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }
}
