/*
 * Shows a message screen that reuses the list fragment layout, fills it with one inflated message
 * row, and lets the user clear it from a menu action or leave through the home button.
 */
package com.base.app.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.base.app.R;
import com.base.tools.UITools;

public class MessageActivity extends AppCompatActivity {
    private LinearLayout m_layoutScroll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_list);
        m_layoutScroll = findViewById(R.id.fragment_list_scroll_layout);
        UITools.setTitle("消息",getSupportActionBar());
        UITools.setToolbarCustomTheme(R.color.color_white, this,getSupportActionBar());

        initData();
    }

    private void initData(){
        // Only this one row is added; its content comes from the layout itself.
        View view = View.inflate(this,R.layout.list_item_message,null);
        m_layoutScroll.addView(view);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        } else if (id == R.id.message_clear) {
            clearMessage();
        }
        return super.onOptionsItemSelected(item);
    }

    private void clearMessage(){
        // Removing the child views empties the list on screen only; nothing else is deleted here.
        m_layoutScroll.removeAllViews();
        Toast.makeText(this,"清除成功",Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The inflated menu supplies the message_clear item handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_message, menu);
        return true;
    }
}
