/*
 * Shows the entries of one type as a vertical stack of rows inside a scrolling layout. newInstance
 * stores the type in the arguments, and onCreate reads it back. onCreateView then calls initView,
 * which asks SQLiteManager.getTourismBeanListByType for that type and inflates one row per bean
 * with its position, title, brief and image.
 */
package com.base.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.app.R;
import com.base.app.activity.DetailActivity;
import com.base.app.bean.TourismBean;
import com.base.tools.SQLiteManager;
import com.bumptech.glide.Glide;

import java.util.List;

public class TourismFragment extends Fragment {
    View view;

    /**
     * Stays 0 when the fragment was created without arguments, so such an instance asks for type
     * 0.
     */
    int m_nType = 0;
    LinearLayout m_layoutScroll;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (null != bundle) {
            // onCreate runs before onCreateView, so the type is in place before initView queries
            // with it.
            m_nType = bundle.getInt("nType");
        }
    }

    public static TourismFragment newInstance(int nType) {
        TourismFragment myFragment = new TourismFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("nType", nType);
        myFragment.setArguments(bundle);

        return myFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_list, container, false);
        m_layoutScroll = view.findViewById(R.id.fragment_list_scroll_layout);

        // initView runs only here, so the rows are built once per created view; a recreated view
        // starts from a freshly inflated, empty scroll layout, which keeps rows from doubling.
        initView();

        return view;
    }

    private void initView() {
        List<TourismBean> listTourismBean = SQLiteManager.getTourismBeanListByType(m_nType);

        for (int i = 0; i < listTourismBean.size(); ++i) {
            final TourismBean tourismBean = listTourismBean.get(i);
            View view = View.inflate(getContext(), R.layout.list_item_tourism, null);
            TextView m_textPosition1 = view.findViewById(R.id.list_item_tourism_position1_text);
            m_textPosition1.setText(tourismBean.getPosition());

            TextView m_textTitle1 = view.findViewById(R.id.list_item_tourism_title1);
            m_textTitle1.setText(tourismBean.getTitle());

            TextView m_textContent1 = view.findViewById(R.id.list_item_tourism_content1);
            // Shows the brief, capped at 200 characters by TourismBean, rather than the full
            // content.
            m_textContent1.setText(tourismBean.getBrief());

            LinearLayout m_layout1 = view.findViewById(R.id.list_item_tourism1_layout);
            m_layout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), DetailActivity.class);
                    // Uses the same "strId" extra as the liked grid: the bean's Sugar record id.
                    intent.putExtra("strId", tourismBean.getId());
                    startActivity(intent);
                }

            });

            ImageView imageView = view.findViewById(R.id.list_item_tourism_image1);
            Glide.with(getContext())
                    .load(tourismBean.getImage())
                    .thumbnail(0.1f)
                    .into(imageView);

            // Rows are appended in the order the query returned them.
            m_layoutScroll.addView(view);
        }
    }
}
