/*
 * Launches the activity the manifest marks as launcher, then prints the application class, the
 * action bar title, each bottom-navigation tab and the title, place and text of each list row. It
 * asserts nothing, so it fails only when a lookup or cast fails.
 */
package com.base.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host here: the manifest's launcher activity under Robolectric, then prints the
 * first screen. Run with: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class is resolved by name from the launch intent, so the run follows whatever the
        // manifest declares. The cast is unchecked, hence the suppression.
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        AppCompatActivity activity = (AppCompatActivity) Robolectric.buildActivity(launcher, intent).setup().get();
        // Idling the main looper runs the work setup posted, so the views are filled before they
        // are read.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("application: " + context.getClass().getName());
        System.out.println("title: " + activity.getSupportActionBar().getTitle());
        Menu menu = ((BottomNavigationView) activity.findViewById(R.id.navigation)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            System.out.println("tab " + i + ": " + menu.getItem(i).getTitle());
        }
        // The casts assume a navigation view exists and that each child of the list is a ViewGroup
        // holding the three text ids; otherwise this throws.
        ViewGroup rows = activity.findViewById(R.id.fragment_list_scroll_layout);
        for (int i = 0; i < rows.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(i);
            System.out.println("row " + i + ": " + ((TextView) row.findViewById(R.id.list_item_tourism_title1)).getText()
                    + " | " + ((TextView) row.findViewById(R.id.list_item_tourism_position1_text)).getText()
                    + " | " + ((TextView) row.findViewById(R.id.list_item_tourism_content1)).getText());
        }
    }
}
