/*
 * Builds the "mine" tab screen: onCreateView inflates fragment_mine, looks up its row layouts and
 * wires each row to an action. The message and about rows start their activities, the feedback row
 * opens a FeedbackDialog, and the clear-cache row shows a short toast. The inflated root is kept
 * in the view field, which the binding and wiring steps read, so both must run after inflation.
 */
package com.base.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.base.app.R;
import com.base.app.activity.AboutActivity;
import com.base.app.activity.MessageActivity;
import com.base.app.dialog.FeedbackDialog;

public class MineFragment extends Fragment implements View.OnClickListener {
    /**
     * Root of the inflated layout, and every findViewById here goes through it. It stays null
     * until onCreateView runs.
     */
    private View view;

    TextView m_textCache;

    LinearLayout m_layoutMessage;
    LinearLayout m_layoutClear;
    LinearLayout m_layoutAbout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_mine, container, false);
        initRecyclerView();
        bindView();
        // Must follow bindView, because initBtn calls setOnClickListener on the fields that
        // bindView fills and would throw a NullPointerException on null fields.
        initBtn();
        return view;
    }

    private void bindView() {
        m_layoutMessage = view.findViewById(R.id.personal_message_layout);
        m_layoutClear = view.findViewById(R.id.personal_clearCache_layout);
        m_layoutAbout = view.findViewById(R.id.personal_about_layout);
    }

    private void initBtn() {
        m_layoutMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), MessageActivity.class);
                startActivity(intent);
            }
        });

        m_layoutClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getContext(), "清除缓存成功", Toast.LENGTH_SHORT).show();
            }
        });

        m_layoutAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), AboutActivity.class);
                startActivity(intent);
            }
        });

        LinearLayout layout_feedback = view.findViewById(R.id.personal_feedback);
        layout_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built from the fragment's current context and the feedback_dialog
                // style resource, and a new one is created on every click.
                FeedbackDialog dialog = new FeedbackDialog(getContext(), R.style.feedback_dialog);
                dialog.show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    private void initRecyclerView() {
    }
}
