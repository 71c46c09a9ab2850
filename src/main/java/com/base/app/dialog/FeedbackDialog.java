/*
 * Shows a feedback dialog with a text box and a submit area. Tapping submit closes the dialog with
 * a success toast when the box holds any text; otherwise the dialog stays open and a prompt toast
 * appears. All three constructors pass their context through init, which keeps it so the toasts
 * can use it.
 */
package com.base.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.base.app.R;

public class FeedbackDialog extends Dialog implements View.OnClickListener {

    LinearLayout m_layoutPush;
    EditText m_editBox;
    Context mContext;

    public FeedbackDialog(Context context) {
        super(context);
        init(context);
    }

    public FeedbackDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected FeedbackDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_feedback);

        // These lookups work only after setContentView above, because findViewById searches the
        // inflated dialog_feedback layout.
        m_layoutPush = findViewById(R.id.dialog_feedback_push_layout);
        m_editBox = findViewById(R.id.dialog_feedback_edit);
        m_layoutPush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any non-empty text passes, including spaces alone; the text is not read beyond
                // this length check.
                if (m_editBox.getText().toString().length() > 0) {
                    dismiss();
                    Toast.makeText(mContext, "提交成功", Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(mContext, "请输入反馈内容", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }
}
