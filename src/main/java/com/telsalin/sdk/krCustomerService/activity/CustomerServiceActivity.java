/*
 * Builds a three-page customer-service screen: a ViewPager holding a web page, an issue-submission
 * page and an issue-list page, with a sliding tab strip bound to it. onCreate first sets the
 * static ServiceConfig.roleMode from whether the user has both a server code and a role id. It
 * then wires the adapter and opens on the middle page. Next it binds the tab layout by assigning
 * its pager and titles directly and registering it as a page-change listener before refreshing the
 * tabs. Last, the submission page receives a PageSwitchListener carrying the pager and the list
 * page.
 */
package com.telsalin.sdk.krCustomerService.activity;

import app.decode.StringDecoder;
import app.permission.BasePermissionActivity;
import app.support.core.service.ServiceConfig;
import app.adapter.FragmentAdapter;
import app.issues.IssuesFragment;
import app.issues.SubmitIssuesFragment;
import app.issues.WebViewFragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.telsalin.sdk.R;
import com.telsalin.sdk.krCustomerService.view.SlidingTabLayout;
import com.telsalin.sdk.model.UserInfoEntity;

import java.util.ArrayList;
import java.util.Collections;

public class CustomerServiceActivity extends BasePermissionActivity {

    /**
     * Marker interface with no methods; PageSwitchListener is the implementation used in this
     * screen.
     */
    public interface ServiceListener {
    }

    /**
     * Carries the pager and the issue-list fragment to the submission fragment so it can reach
     * both; it holds references only and has no behaviour of its own.
     */
    public static class PageSwitchListener implements ServiceListener {
        public final ViewPager pager;
        public final IssuesFragment issuesFragment;

        public PageSwitchListener(ViewPager pager, IssuesFragment issuesFragment) {
            this.pager = pager;
            this.issuesFragment = issuesFragment;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_service_activity);
        if (TextUtils.isEmpty(UserInfoEntity.getUid())) finish();

        // Mode depends on whether server and role info are present
        ServiceConfig.roleMode = StringDecoder.decode(!TextUtils.isEmpty(UserInfoEntity.getServerCode()) && !TextUtils.isEmpty(UserInfoEntity.getRoleId()) ? "" : "");

        SlidingTabLayout mTabLayout = findViewById(R.id.customer_service_stl);
        ViewPager mViewPager = findViewById(R.id.customer_service_vp);

        WebViewFragment mKefuFragment = new WebViewFragment();
        SubmitIssuesFragment mSubmitIssuesFragment = new SubmitIssuesFragment();
        IssuesFragment mIssuesFragment = new IssuesFragment();

        ArrayList<Fragment> mFragmentList = new ArrayList<>();
        mFragmentList.add(mKefuFragment);
        mFragmentList.add(mSubmitIssuesFragment);
        mFragmentList.add(mIssuesFragment);

        mViewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), mFragmentList));
        // Index 1 is the second fragment added, the submit page, so the screen opens there rather
        // than on the web page.
        mViewPager.setCurrentItem(1);

        mTabLayout.setTextSelectColor(Color.parseColor(StringDecoder.decode("")));
        mTabLayout.setTextUnselectColor(Color.parseColor(StringDecoder.decode("")));
        mTabLayout.setIndicatorColor(Color.parseColor(StringDecoder.decode("")));

        mTabLayout.setTabSpaceEqual(true);
        // One title per page, in the same order as mFragmentList; the count check below keeps
        // titles and pages aligned.
        final String[] mTitleList = new String[]{StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")};
        // 绑定ViewPager
        if (mViewPager.getAdapter() == null) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
        // The tab strip gets exactly three titles, so the adapter must report the same three pages
        // built above.
        if (3 != mViewPager.getAdapter().getCount()) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
        // bind
        mTabLayout.viewPager = mViewPager;
        // titles
        mTabLayout.titles = new ArrayList<String>();
        Collections.addAll(mTabLayout.titles, mTitleList);
        // listeners
        mTabLayout.viewPager.removeOnPageChangeListener(mTabLayout);
        mTabLayout.viewPager.addOnPageChangeListener(mTabLayout);
        // init
        mTabLayout.refreshTabs();

        // Given the same IssuesFragment instance that the adapter shows, and the pager after its
        // adapter is set, so the callback reaches fully wired objects.
        mSubmitIssuesFragment.activityCallback = new PageSwitchListener(mViewPager, mIssuesFragment);

    }

}
