/*
 * Click handler for the tab views of a SlidingTabLayout. It maps the clicked view to its index in
 * tabsContainer and moves viewPager to that page when it is not already the current one. It then
 * tells tabSelectListener whether the tab was newly selected or reselected.
 */
package app.ui.tabs;

import android.view.View;

import com.telsalin.sdk.krCustomerService.view.SlidingTabLayout;

public class TabClickListener implements View.OnClickListener {

    public final SlidingTabLayout tabLayout;

    public TabClickListener(SlidingTabLayout layout) {
        tabLayout = layout;
    }

    @Override
    public void onClick(View v) {
        int position = tabLayout.tabsContainer.indexOfChild(v);
        // -1 means the view is not a direct child of tabsContainer, so the click is ignored.
        if (position != -1) {
            if (tabLayout.viewPager.getCurrentItem() != position) {
                // When snapOnTabClick is set, false is passed as the second argument so the pager
                // jumps straight to the page without smooth scrolling.
                if (tabLayout.snapOnTabClick) {
                    tabLayout.viewPager.setCurrentItem(position, false);
                } else {
                    tabLayout.viewPager.setCurrentItem(position);
                }

                if (tabLayout.tabSelectListener != null) {
                    tabLayout.tabSelectListener.onTabSelect(position);
                }
            } else {
                if (tabLayout.tabSelectListener != null) {
                    tabLayout.tabSelectListener.onTabReselect(position);
                }
            }
        }
    }
}
