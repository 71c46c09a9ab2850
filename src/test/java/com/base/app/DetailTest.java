/*
 * Robolectric tests for the detail screen opened on one seeded trip: its title, the text and image
 * views built in order from its content, the favourite heart that switches icon, toast and stored
 * flag, and an image tap that opens a full-screen viewer. The last test checks the string and URI
 * helpers that split content at image tags. Before each test, open() launches DetailActivity with
 * the trip's id and waits until the content views exist.
 */
package com.base.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.app.activity.DetailActivity;
import com.base.app.bean.TourismBean;
import com.base.tools.SQLiteManager;
import com.base.util.ImageUtils;
import com.base.util.StringUtils;
import com.github.ielse.imagewatcher.ImageWatcher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Detail page, favourite heart, image viewer, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {
    private TourismBean m_bean;
    private DetailActivity m_detail;

    /** Opens the seeded record whose content is text, image, text, image, text. */
    @Before
    public void open() throws Exception {
        // The trip is found by its title column, so seeding must already have run; if no row
        // matches, get(0) throws.
        m_bean = TourismBean.find(TourismBean.class, "MSTR_TITLE = ?", "杭州西湖一日游").get(0);
        // The id travels as a long under the key "strId", the same key and type that the list rows
        // put on their intent.
        Intent intent = new Intent().putExtra("strId", (long) m_bean.getId());
        m_detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        // Content views appear after a delay, so the loop sleeps and drains the main looper up to
        // 50 times (about 5 seconds) until five children exist; if they never appear, the loop
        // ends and the assertions fail.
        for (int i = 0; i < 50 && content().getChildCount() < 5; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private ViewGroup content() {
        // The views sit inside the first child of tv_note_content, not in it directly.
        return (ViewGroup) ((ViewGroup) m_detail.findViewById(R.id.tv_note_content)).getChildAt(0);
    }

    @Test
    public void showsTitleAndContentInOrderAndHomeFinishes() {
        assertEquals("详情", m_detail.getSupportActionBar().getTitle());
        assertEquals(m_bean.getTitle(), ((TextView) m_detail.findViewById(R.id.detail_title_text)).getText().toString());
        // Comparing with getClass needs the exact classes, so a subclass of TextView or ImageView
        // would fail.
        Class<?>[] kinds = {TextView.class, ImageView.class, TextView.class, ImageView.class, TextView.class};
        assertEquals(kinds.length, content().getChildCount());
        for (int i = 0; i < kinds.length; i++) {
            assertEquals(kinds[i], content().getChildAt(i).getClass());
        }
        // Child 2 is the second text block; trim drops the whitespace around the paragraph.
        assertEquals("午后乘船游三潭印月，傍晚在苏堤看夕阳。", ((TextView) content().getChildAt(2)).getText().toString().trim());

        m_detail.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(m_detail.isFinishing());
    }

    @Test
    public void heartTogglesIconToastAndSavedFlag() {
        ImageView heart = m_detail.findViewById(R.id.detail_like_image);
        // getCreatedFromResId names the drawable resource the icon was loaded from, so the check
        // needs no pixel compare.
        assertEquals(R.drawable.icon_btn_un_like, shadowOf(heart.getDrawable()).getCreatedFromResId());
        heart.performClick();
        assertEquals(R.drawable.icon_btn_sel_like, shadowOf(heart.getDrawable()).getCreatedFromResId());
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // Reading the record back from the database shows the flag was saved, not only shown.
        assertTrue(SQLiteManager.getTourismBeanById(m_bean.getId()).isLike());

        heart.performClick();
        assertEquals(R.drawable.icon_btn_un_like, shadowOf(heart.getDrawable()).getCreatedFromResId());
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        assertFalse(SQLiteManager.getTourismBeanById(m_bean.getId()).isLike());
    }

    @Test
    public void imageTapOpensViewerOnThatImage() {
        // Child 3 is the second image in the content.
        content().getChildAt(3).performClick();
        ViewGroup decor = (ViewGroup) m_detail.getWindow().getDecorView();
        // The viewer is expected as the last child added to the window's decor view.
        View viewer = decor.getChildAt(decor.getChildCount() - 1);
        assertTrue(viewer instanceof ImageWatcher);
        assertEquals(Uri.parse("file:///android_asset/images/guilin.png"), viewer.getTag());
    }

    @Test
    public void contentCutsAtImageTags() {
        // Each img tag becomes its own element, whether it uses single quotes, double quotes or
        // the self-closing form, and the text between tags is kept as separate elements.
        assertEquals(Arrays.asList("<img src='a.png'>", "<p>湖</p>", "<img src=\"b.png\"/>"),
                StringUtils.cutStringByImgTag("<img src='a.png'><p>湖</p><img src=\"b.png\"/>"));
        assertEquals(Arrays.asList("山", "<img src=a.png>", "水"), StringUtils.cutStringByImgTag("山<img src=a.png>水"));
        assertEquals("b.png", StringUtils.getImgSrc("<img alt=\"x\" src=\"b.png\"/>"));
        assertEquals("http://host/a.png", ImageUtils.getUriFromPath("http://host/a.png").toString());
        assertEquals("file:///sdcard/a.png", ImageUtils.getUriFromPath("/sdcard/a.png").toString());
    }
}
