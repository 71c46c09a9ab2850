/*
 * Lists the entries marked as liked in a grid and lets the user open one or remove its like.
 * onCreateView builds an empty list and an adapter that shares it. onResume, which runs after
 * onCreateView, refills that list from SQLiteManager.getTourismBeanListAll, keeping beans whose
 * isLike is true, and tells the adapter to redraw. Removing a like saves the bean and reruns the
 * same refill.
 */
package com.base.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.base.app.R;
import com.base.app.activity.DetailActivity;
import com.base.app.bean.TourismBean;
import com.base.tools.SQLiteManager;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class LikeFragment extends Fragment {
    View view;

    GridView m_layoutGridView;

    /**
     * Shared with myAdapeter: ArrayAdapter works on the list it was given, so clearing and adding
     * here changes what the grid shows once notifyDataSetChanged runs.
     */
    List<TourismBean> m_listTourism;

    MyAdapeter myAdapeter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refilling here rather than in onCreateView rebuilds the grid from storage every time the
        // fragment resumes, not only when its view is created.
        initView();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_list_group, container, false);

        m_layoutGridView = view.findViewById(R.id.destination_gridView);

        m_listTourism = new ArrayList<>();


        myAdapeter = new MyAdapeter(getContext(), R.layout.list_item_like, m_listTourism);
        m_layoutGridView.setAdapter(myAdapeter);

        return view;
    }

    private void initView() {
        // Clearing first keeps beans from being listed twice across repeated resumes.
        if (m_listTourism.size() > 0) {
            m_listTourism.clear();
        }

        List<TourismBean> listTourismBean = SQLiteManager.getTourismBeanListAll();

        for (int i = 0; i < listTourismBean.size(); ++i) {
            TourismBean tourismBean = listTourismBean.get(i);
            if (tourismBean.isLike()) {
                m_listTourism.add(tourismBean);
            }
        }

        myAdapeter.notifyDataSetChanged();
    }

    public class MyAdapeter extends ArrayAdapter {
        Context m_context;
        private int m_resId;

        public MyAdapeter(Context context, int resource, List<TourismBean> list) {
            super(context, resource, list);
            this.m_context = context;
            this.m_resId = resource;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final TourismBean tourismBean = (TourismBean) getItem(position);


            // A new row is inflated on every call; convertView is not reused.
            View view = View.inflate(getContext(), R.layout.list_item_like, null);
            TextView m_textPosition1 = view.findViewById(R.id.list_item_tourism_position1_text);
            m_textPosition1.setText(tourismBean.getPosition());

            TextView m_textTitle1 = view.findViewById(R.id.list_item_tourism_title1);
            m_textTitle1.setText(tourismBean.getTitle());

            LinearLayout m_layout1 = view.findViewById(R.id.list_item_tourism1_layout);
            m_layout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), DetailActivity.class);
                    // getId() is the Sugar record id, passed to DetailActivity under the key
                    // "strId".
                    intent.putExtra("strId", tourismBean.getId());
                    startActivity(intent);
                }

            });

            ImageView imageView = view.findViewById(R.id.list_item_tourism_image1);
            // thumbnail(0.1f) first shows a copy at a tenth of the size while the full image
            // loads.
            Glide.with(getContext())
                    .load(tourismBean.getImage())
                    .thumbnail(0.1f)
                    .into(imageView);

            ImageButton btn_delete = view.findViewById(R.id.btn_delete);
            btn_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // save() persists the cleared flag, and initView then reloads from storage, so
                    // this bean no longer passes the isLike filter and its row disappears from the
                    // grid.
                    tourismBean.setLike(false);
                    Toast.makeText(getContext(), "取消收藏成功", Toast.LENGTH_SHORT).show();
                    tourismBean.save();
                    initView();
                }

            });


            return view;
        }
    }
}
