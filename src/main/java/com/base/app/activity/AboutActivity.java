/*
 * Shows the about screen: it sets the action bar title and a white toolbar theme, fills the
 * version label from this app's installed version name, and closes itself when the home arrow is
 * chosen.
 */
package com.base.app.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.TextView;

import com.base.app.R;
import com.base.tools.UITools;

public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        UITools.setTitle("关于", getSupportActionBar());
        UITools.setToolbarCustomTheme(R.color.color_white, this, getSupportActionBar());

        TextView textVersion = findViewById(R.id.about_version_text);
        try {
            // The label is set only if the package manager finds this app's own package; on
            // NameNotFoundException the stack trace is printed and the label keeps its layout
            // text.
            textVersion.setText("版本 " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the home item finishes the activity, and every item still reaches the superclass
        // handler.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
