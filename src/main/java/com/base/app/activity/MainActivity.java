/*
 * Hosts four tab screens under a bottom navigation bar: domestic and outbound tourism lists,
 * likes, and settings, held in a fixed array at indices 0 to 3. The first screen is placed at
 * startup. A tab tap maps to an index, hides the current fragment, adds the target on first use
 * and shows it, so hidden fragments are kept rather than recreated. The action bar title is
 * derived from the current index after each switch.
 */
package com.base.app.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.base.app.R;
import com.base.app.fragment.LikeFragment;
import com.base.app.fragment.MineFragment;
import com.base.app.fragment.TourismFragment;

public class MainActivity extends AppCompatActivity {

    /**
     * Empty until initFragment fills it; switchFragment must not run before that.
     */
    private Fragment[] mFragmennts = new Fragment[]{};
    /**
     * Index into mFragmennts of the visible fragment, also read by setTitle.
     */
    private int mFramentIndex = 0;
    private BottomNavigationView bottomNavigationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        bottomNavigationView = findViewById(R.id.navigation);
        bottomNavigationView.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        initFragment();

        setTitle();
    }

    void setTitle(){
        ActionBar actionBar = getSupportActionBar();
        // Index 0, and any index not matched below, shows 国内游.
        String strTitle = "国内游";
        if (mFramentIndex == 1) strTitle = "出境游";
        else if (mFramentIndex == 2) strTitle = "收藏";
        else if (mFramentIndex == 3) strTitle = "设置";
        actionBar.setTitle(strTitle);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void switchFragment(int position) {
        // Reselecting the current tab returns here, so no transaction is committed.
        if (position == mFramentIndex)
            return;

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // 先隐藏当前页面，再切换到新页面
        transaction.hide(mFragmennts[mFramentIndex]);
        // The index changes after the old fragment is hidden and before the target is shown, so
        // the setTitle call at the end sees the new tab.
        mFramentIndex = position;
        // Fragments are added once and afterwards only hidden or shown; e.g. tapping likes, then
        // domestic, then likes again adds LikeFragment only the first time.
        if (!mFragmennts[position].isAdded()) {
            transaction.add(R.id.mainview, mFragmennts[position]);
        }
        // commitAllowingStateLoss lets the switch go through even after the activity state has
        // been saved, at the cost that the change may not be restored.
        transaction.show(mFragmennts[position]).commitAllowingStateLoss();
        setTitle();
    }

    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_domestic:
                    switchFragment(0);
                    // Invalidating makes the framework call onCreateOptionsMenu again, which adds
                    // no items here.
                    supportInvalidateOptionsMenu();
                    return true;
                case R.id.navigation_foregin:
                    switchFragment(1);
                    supportInvalidateOptionsMenu();
                    return true;
                case R.id.navigation_like:
                    switchFragment(2);
                    supportInvalidateOptionsMenu();
                    return true;
                case R.id.navigation_mine:
                    switchFragment(3);
                    supportInvalidateOptionsMenu();
                    return true;
            }
            // Returning false for an unknown item leaves the selected tab unchanged.
            return false;
        }
    };

    private void initFragment() {
        Fragment m_domestic = TourismFragment.newInstance(0);
        Fragment m_foregin = TourismFragment.newInstance(1);
        Fragment m_like = new LikeFragment();
        Fragment m_setting = new MineFragment();

        mFragmennts = new Fragment[]{
                m_domestic, m_foregin, m_like, m_setting
        };
        mFramentIndex = 0;
        // replace clears anything already in the container before the first tab goes in, so index
        // 0 matches what is on screen.
        getSupportFragmentManager().beginTransaction().replace(R.id.mainview, m_domestic).show(m_domestic).commit();

        BottomNavigationView navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        // The dimension in pixels is truncated to an int for the icon size.
        float nIconSize = getResources().getDimension(R.dimen.fab_icon);
        navigation.setItemIconSize((int)nIconSize);
        // A null tint list draws the icons in their own colors instead of tinting them by state.
        navigation.setItemIconTintList(null);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true with no items added, so the bar shows no menu entries.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item is consumed without any action.
        return true;
    }
}
