/*
 * Checks how SlidingTabLayout works with a ViewPager under Robolectric. The test inflates the
 * customer service layout in a bare AppCompatActivity and gives the pager three empty fragments.
 * It then wires the tab strip by hand through its fields before refreshTabs builds the tab views
 * from the titles. A tab click must move the pager, recolour the tabs and report a select, and a
 * second click on the selected tab must report a reselect.
 */
package com.telsalin.sdk.krCustomerService.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.adapter.FragmentAdapter;

import com.telsalin.sdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SlidingTabLayoutTest {

    @Test
    public void tabClickSwitchesThePager() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setContentView(R.layout.customer_service_activity);
        SlidingTabLayout tabs = activity.findViewById(R.id.customer_service_stl);
        ViewPager pager = activity.findViewById(R.id.customer_service_vp);
        pager.setAdapter(new FragmentAdapter(activity.getSupportFragmentManager(),
                new ArrayList<Fragment>(Arrays.asList(new Fragment(), new Fragment(), new Fragment()))));
        // The pager starts on page 1, so the click on tab 2 is a real change and is reported as
        // onTabSelect, not onTabReselect.
        pager.setCurrentItem(1);
        final List<String> events = new ArrayList<>();
        tabs.tabSelectListener = new SlidingTabLayout.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                events.add("select " + position);
            }

            @Override
            public void onTabReselect(int position) {
                events.add("reselect " + position);
            }
        };
        tabs.setTextSelectColor(Color.RED);
        tabs.setTextUnselectColor(Color.GRAY);
        // The pager, the titles and the listener are all set before refreshTabs, which builds
        // tabsContainer's children from titles; child 2 is therefore the "Issues" tab.
        tabs.viewPager = pager;
        tabs.titles.addAll(Arrays.asList("FAQ", "Submit", "Issues"));
        pager.addOnPageChangeListener(tabs);
        tabs.refreshTabs();

        TextView issuesTab = (TextView) tabs.tabsContainer.getChildAt(2);
        assertEquals("Issues", issuesTab.getText().toString());
        issuesTab.performClick();
        assertEquals(2, pager.getCurrentItem());
        // Only the clicked tab takes the select colour; tab 1, which was selected before, now
        // shows the unselected colour.
        assertEquals(Color.RED, issuesTab.getCurrentTextColor());
        assertEquals(Color.GRAY, ((TextView) tabs.tabsContainer.getChildAt(1)).getCurrentTextColor());

        // A second click on the current tab reports reselect with the same position and adds no
        // select event.
        issuesTab.performClick();
        assertEquals(Arrays.asList("select 2", "reselect 2"), events);
    }
}
