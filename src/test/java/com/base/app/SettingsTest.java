/*
 * Robolectric tests for the settings tab of MainActivity: the messages screen and its clear
 * action, the clear-cache toast, the about screen's name and version, and the feedback dialog,
 * which refuses empty text. Before each test, the bottom navigation selects the settings item and
 * the main looper is drained so the fragment and its rows exist. Robolectric only records start
 * requests, so open() taps a row, checks the recorded intent and then builds the target activity
 * from it.
 */
package com.base.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.base.app.activity.AboutActivity;
import com.base.app.activity.MainActivity;
import com.base.app.activity.MessageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings tab: messages, clear cache, about and feedback. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private MainActivity m_main;

    @Before
    public void openSettings() {
        // setup runs create, start, post-create, resume and post-resume, so the navigation view is
        // ready to use.
        m_main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) m_main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_mine);
        // Draining the looper lets the tab switch finish before any row is looked up.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a settings row and starts the activity it asks for, as the system would. */
    private AppCompatActivity open(int nRowId, Class<? extends AppCompatActivity> expected) {
        m_main.findViewById(nRowId).performClick();
        // The next recorded intent is the one produced by the row click; if the click started
        // nothing, this is null and the next line throws.
        Intent intent = shadowOf(m_main).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Building from the recorded intent hands its extras to the new activity.
        AppCompatActivity activity = Robolectric.buildActivity(expected, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void messagesShowOneRowClearAndGoBack() {
        AppCompatActivity message = open(R.id.personal_message_layout, MessageActivity.class);
        assertEquals("消息", message.getSupportActionBar().getTitle().toString());
        ViewGroup rows = message.findViewById(R.id.fragment_list_scroll_layout);
        // The message list is expected to hold exactly one row before clearing.
        assertEquals(1, rows.getChildCount());

        // The clear action has no id to look up, so it is found by its visible text anywhere under
        // the decor view, toolbar included.
        TextView clear = (TextView) findText(message.getWindow().getDecorView(), "清除");
        clear.performClick();
        assertEquals(0, rows.getChildCount());
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());

        message.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(message.isFinishing());
    }

    private static View findText(View view, String strText) {
        // A depth-first search returns the first TextView whose whole text equals the string, or
        // null when none does.
        if (view instanceof TextView && strText.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), strText);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void clearCacheShowsToast() {
        m_main.findViewById(R.id.personal_clearCache_layout).performClick();
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutShowsNameAndVersionAndGoesBack() {
        AppCompatActivity about = open(R.id.personal_about_layout, AboutActivity.class);
        assertEquals("关于", about.getSupportActionBar().getTitle().toString());
        assertTrue(findText(about.getWindow().getDecorView(), "旅游") != null);
        // The label comes from this app's version name, which is expected to be 1.0 in the test
        // build.
        assertEquals("版本 1.0", ((TextView) about.findViewById(R.id.about_version_text)).getText().toString());
        about.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(about.isFinishing());
    }

    @Test
    public void feedbackNeedsTextBeforeSubmitting() {
        m_main.findViewById(R.id.personal_feedback).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Pushing while the edit box is empty must only prompt, and the dialog must stay open.
        dialog.findViewById(R.id.dialog_feedback_push_layout).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.dialog_feedback_edit)).setText("很好用");
        dialog.findViewById(R.id.dialog_feedback_push_layout).performClick();
        // Once there is text, the same push closes the dialog and shows the success toast.
        assertFalse(dialog.isShowing());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }
}
