package com.sendtion.xrichtext;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * Stand-in for the rich-text library's RichTextView (not served): a scrolling column of text and image views.
 */
public class RichTextView extends ScrollView {

    public interface OnRtImageClickListener {
        void onRtImageClick(View view, String imagePath);
    }

    private final LinearLayout m_layoutAll;
    private OnRtImageClickListener m_listener;

    public RichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        m_layoutAll = new LinearLayout(context);
        m_layoutAll.setOrientation(LinearLayout.VERTICAL);
        addView(m_layoutAll);
    }

    public void setOnRtImageClickListener(OnRtImageClickListener listener) {
        m_listener = listener;
    }

    public void clearAllLayout() {
        m_layoutAll.removeAllViews();
    }

    public int getLastIndex() {
        return m_layoutAll.getChildCount();
    }

    /**
     * Adds a TextView showing the HTML segment as formatted text.
     */
    public void addTextViewAtIndex(int index, CharSequence text) {
        TextView textView = new TextView(getContext());
        textView.setText(Html.fromHtml(text.toString()));
        m_layoutAll.addView(textView, index);
    }

    /**
     * Adds an ImageView loaded from imagePath; a tap on it goes to the image click listener.
     */
    public void addImageViewAtIndex(int index, final String imagePath) {
        ImageView imageView = new ImageView(getContext());
        imageView.setAdjustViewBounds(true);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (m_listener != null) {
                    m_listener.onRtImageClick(v, imagePath);
                }
            }
        });
        m_layoutAll.addView(imageView, index, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        Glide.with(getContext()).load(imagePath).into(imageView);
    }
}
