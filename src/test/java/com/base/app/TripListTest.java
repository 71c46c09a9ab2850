/*
 * Robolectric tests for MainActivity's bottom-navigation tabs and the pages behind them. Each tab
 * must show exactly one visible fragment and set its title. The domestic and foreign lists must
 * show only trips of their type and open DetailActivity with the trip id. The favourites grid must
 * follow the stored like flags. The type query, brief and HTML helpers are also checked. start()
 * builds a resumed activity, and select() switches tab and drains the looper so the fragment
 * transaction commits before shown() looks at the fragments.
 */
package com.base.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.base.app.activity.DetailActivity;
import com.base.app.activity.MainActivity;
import com.base.app.bean.TourismBean;
import com.base.app.fragment.LikeFragment;
import com.base.app.fragment.MineFragment;
import com.base.app.fragment.TourismFragment;
import com.base.app.uitl.Tools;
import com.base.tools.SQLiteManager;
import com.base.util.StringUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Tabs, trip lists, favourites, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class TripListTest {
    /**
     * The controller is kept so a test can drive pause and resume later.
     */
    private ActivityController<MainActivity> m_controller;
    private MainActivity m_main;
    private BottomNavigationView m_navigation;

    @Before
    public void start() {
        m_controller = Robolectric.buildActivity(MainActivity.class).setup();
        m_main = m_controller.get();
        m_navigation = m_main.findViewById(R.id.navigation);
    }

    private Fragment select(int nItemId) {
        // setSelectedItemId runs the same selection listener as a user tap.
        m_navigation.setSelectedItemId(nItemId);
        shadowOf(Looper.getMainLooper()).idle();
        return shown();
    }

    /** The one page that mainview shows. */
    private Fragment shown() {
        Fragment shown = null;
        // Every fragment is checked, and the assertNull fails the test if a second visible page
        // turns up, so at most one page may be visible; the result is null if none is.
        for (Fragment page : m_main.getSupportFragmentManager().getFragments()) {
            if (page.isVisible()) {
                assertNull(shown);
                shown = page;
            }
        }
        return shown;
    }

    @Test
    public void tabsShowTheirPageAndTitle() {
        int[] ids = {R.id.navigation_foregin, R.id.navigation_like, R.id.navigation_mine, R.id.navigation_domestic};
        String[] titles = {"出境游", "收藏", "设置", "国内游"};
        Class<?>[] pages = {TourismFragment.class, LikeFragment.class, MineFragment.class, TourismFragment.class};
        // The domestic page's view is captured before switching tabs, so it can later be compared
        // by identity.
        View domesticView = shown().getView();
        for (int i = 0; i < ids.length; i++) {
            Fragment page = select(ids[i]);
            assertTrue(pages[i].isInstance(page) && page.isVisible());
            assertEquals(titles[i], m_main.getSupportActionBar().getTitle());
        }
        // Pages left behind are hidden, not removed, so the domestic page keeps its view.
        assertSame(domesticView, shown().getView());
        // Back on the domestic tab, the list still holds its three rows.
        assertEquals(3, ((ViewGroup) shown().getView().findViewById(R.id.fragment_list_scroll_layout)).getChildCount());
    }

    @Test
    public void listsShowTheirTypeAndOpenDetail() {
        // Type 0 uses the domestic page shown at launch, and type 1 selects the foreign tab first.
        for (int nType = 0; nType < 2; nType++) {
            Fragment page = nType == 1 ? select(R.id.navigation_foregin) : shown();
            ViewGroup rows = page.getView().findViewById(R.id.fragment_list_scroll_layout);
            assertEquals(3, rows.getChildCount());
            for (int i = 0; i < rows.getChildCount(); i++) {
                ViewGroup row = (ViewGroup) rows.getChildAt(i);
                String strTitle = ((TextView) row.findViewById(R.id.list_item_tourism_title1)).getText().toString();
                // Each row is mapped back to its record by title, so the titles in the seed data
                // must be unique.
                TourismBean bean = TourismBean.find(TourismBean.class, "MSTR_TITLE = ?", strTitle).get(0);
                assertEquals(nType, bean.getType());
                assertEquals(bean.getPosition(), ((TextView) row.findViewById(R.id.list_item_tourism_position1_text)).getText().toString());
                assertEquals(bean.getBrief(), ((TextView) row.findViewById(R.id.list_item_tourism_content1)).getText().toString());

                row.findViewById(R.id.list_item_tourism1_layout).performClick();
                Intent intent = shadowOf(m_main).getNextStartedActivity();
                assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
                // The default -1 makes a missing extra fail the comparison.
                assertEquals((long) bean.getId(), intent.getLongExtra("strId", -1));
            }
        }
    }

    @Test
    public void favouritesShowLikedRowsReloadOpenAndDelete() {
        // The like is written straight to the database before the tab opens, so the grid must read
        // it on load.
        TourismBean first = SQLiteManager.getTourismBeanListByType(0).get(0);
        first.setLike(true);
        first.save();
        select(R.id.navigation_like);
        GridView grid = m_main.findViewById(R.id.destination_gridView);
        assertEquals(1, grid.getAdapter().getCount());

        TourismBean second = SQLiteManager.getTourismBeanListByType(1).get(0);
        second.setLike(true);
        second.save();
        // A pause and resume must reload the grid, picking up the second like that was saved while
        // the tab was showing.
        m_controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, grid.getAdapter().getCount());

        // Cell 0 is expected to be the first trip, the one liked first.
        ViewGroup cell = (ViewGroup) grid.getChildAt(0);
        cell.performClick();
        assertEquals((long) first.getId(), shadowOf(m_main).getNextStartedActivity().getLongExtra("strId", -1));

        // The delete button inside a cell clears the stored flag and drops that cell from the
        // grid.
        cell.findViewById(R.id.btn_delete).performClick();
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        assertFalse(SQLiteManager.getTourismBeanById(first.getId()).isLike());
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals(second.getTitle(), ((TourismBean) grid.getAdapter().getItem(0)).getTitle());
    }

    @Test
    public void typeQueryAndBrief() throws Exception {
        for (TourismBean bean : SQLiteManager.getTourismBeanListByType(1)) {
            assertEquals(1, bean.getType());
        }
        StringBuilder content = new StringBuilder("<p>");
        // Each of the 35 repeats holds ten characters plus blanks, so about 350 characters remain
        // once the blanks are removed.
        for (int i = 0; i < 35; i++) content.append("一二三 四五\t六七八九十\n");
        TourismBean bean = new TourismBean(new JSONObject().put("m_strContent", content + "</p>"));
        // The brief keeps 200 characters, taken after the tags and every space, tab and newline
        // are gone, so it starts 一二三四五六七八九十一.
        assertEquals(200, bean.getBrief().length());
        assertTrue(bean.getBrief().startsWith("一二三四五六七八九十一"));
        // Spaces, tabs, carriage returns and newlines are all removed, including those at either
        // end.
        assertEquals("abc", Tools.replaceBlank(" a\tb\r\nc "));
    }

    @Test
    public void textFromHtmlGivesImageSourcesOrPlainText() {
        String html = "<p>西湖<b>断桥</b></p><img src=\"a.png\"/><p>孤山</p><IMG alt='x' src='b.png'>";
        // With true, the result is the list of image sources in order, whether the tag is upper or
        // lower case and the source uses single or double quotes; with false, it is the text with
        // all tags stripped.
        assertEquals(Arrays.asList("a.png", "b.png"), StringUtils.getTextFromHtml(html, true));
        assertEquals("西湖断桥孤山", StringUtils.getTextFromHtml(html, false).toString());
    }
}
