/*
 * refreshTabs turns titles into one centered TextView per title inside tabsContainer, then takes
 * currentTab from viewPager. From then on, onPageSelected keeps currentTab in step.
 * updateTabStyles recolors every tab from currentTab and invalidates, and onDraw paints the
 * indicator under that tab. viewPager and titles must be set before refreshTabs, which reads the
 * pager's current item. The color setters take effect at once, while setTabSpaceEqual applies only
 * at the next refreshTabs.
 */
package com.telsalin.sdk.krCustomerService.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.ui.tabs.TabClickListener;

import java.util.ArrayList;

/**
 * 与ViewPager绑定的标签栏
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    public interface OnTabSelectListener {
        void onTabSelect(int position);

        void onTabReselect(int position);
    }

    public LinearLayout        tabsContainer;
    public ViewPager           viewPager;
    public ArrayList<String>   titles = new ArrayList<>();
    public boolean             snapOnTabClick;
    public OnTabSelectListener tabSelectListener;
    public int                 currentTab;
    public int                 textSelectColor   = Color.BLACK;
    public int                 textUnselectColor = Color.GRAY;
    public boolean             tabSpaceEqual;
    public Paint               indicatorPaint    = new Paint();

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Lets tabsContainer stretch to the viewport width, which weighted equal-width tabs need
        // in order to fill the bar.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default; without this the indicator would never be drawn.
        setWillNotDraw(false);
        indicatorPaint.setColor(Color.BLUE);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTextSelectColor(int color) {
        textSelectColor = color;
        updateTabStyles();
    }

    public void setTextUnselectColor(int color) {
        textUnselectColor = color;
        updateTabStyles();
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    public void setTabSpaceEqual(boolean equal) {
        tabSpaceEqual = equal;
    }

    // 按titles重建标签
    public void refreshTabs() {
        tabsContainer.removeAllViews();
        // 12 dp of horizontal padding converted to pixels, for example 24 px at density 2.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (String title : titles) {
            TextView tab = new TextView(getContext());
            tab.setText(title);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new TabClickListener(this));
            // With equal spacing each tab gets width 0 and weight 1, so the tabs split the bar
            // evenly; otherwise each tab is as wide as its text.
            tabsContainer.addView(tab, tabSpaceEqual
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        currentTab = viewPager.getCurrentItem();
        updateTabStyles();
    }

    public void updateTabStyles() {
        // Every child is a TextView made by refreshTabs, so the cast holds as long as nothing else
        // is added to tabsContainer.
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            ((TextView) tabsContainer.getChildAt(i)).setTextColor(i == currentTab ? textSelectColor : textUnselectColor);
        }
        invalidate();
    }

    /**
     * Left empty, so the indicator jumps to the new tab on selection instead of following the
     * swipe.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        updateTabStyles();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // getChildAt returns null when currentTab is out of range, for example before any tabs
        // exist, and then no indicator is drawn.
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab != null) {
            // A 2 dp bar along the bottom edge spanning the tab's left to right; at density 3 it
            // is 6 px high.
            float height = 2 * getResources().getDisplayMetrics().density;
            canvas.drawRect(tab.getLeft(), getHeight() - height, tab.getRight(), getHeight(), indicatorPaint);
        }
    }
}
