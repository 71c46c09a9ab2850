/*
 * Shows one stored tourism entry: its title, a like toggle, and HTML content drawn as a sequence
 * of text and image blocks in a rich text view. onCreate binds the views, then loads the entry by
 * the long "strId" intent extra. Content drawing is posted to the view's queue so it runs after
 * onCreate has set m_tourismBean. The HTML is split on an io thread and each piece is appended on
 * the main thread in order. Tapping the like icon flips and saves the flag, and tapping an inline
 * image opens a full-screen viewer over all images in the content.
 */
package com.base.app.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.base.app.R;
import com.base.app.bean.TourismBean;
import com.base.tools.SQLiteManager;
import com.base.util.GlideSimpleLoader;
import com.base.util.ImageUtils;
import com.base.util.StringUtils;
import com.github.ielse.imagewatcher.ImageWatcherHelper;
import com.sendtion.xrichtext.RichTextView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class DetailActivity extends AppCompatActivity {

    TourismBean m_tourismBean;
    TextView m_textTitle;
    ImageView m_imageView;
    RichTextView tv_note_content;
    int m_nType = 0;

    private ImageWatcherHelper iwHelper;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        bindView();

        // A missing extra gives id 0.
        long nId = getIntent().getLongExtra("strId",0);
        m_tourismBean = SQLiteManager.getTourismBeanById(nId);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setTitle("详情");
        }
    }

    private void bindView(){
        m_textTitle = findViewById(R.id.detail_title_text);
        m_imageView = findViewById(R.id.detail_like_image);
        tv_note_content = findViewById(R.id.tv_note_content);
        // Posting defers dealWithContent until after onCreate returns, by which point the entry
        // lookup there has run; calling it directly here would read a null m_tourismBean.
        tv_note_content.post(new Runnable() {
            @Override
            public void run() {
                dealWithContent();
            }
        });

        // Created once here and reused by the image click listener to show the viewer.
        iwHelper = ImageWatcherHelper.with(DetailActivity.this,
                new GlideSimpleLoader());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void dealWithContent(){
        // Clearing first keeps blocks from being appended twice if the content is drawn again.
        tv_note_content.clearAllLayout();
        showDataSync(m_tourismBean.getContent());
        m_textTitle.setText(m_tourismBean.getTitle());
        if (m_tourismBean.isLike()) m_imageView.setImageResource(R.drawable.icon_btn_sel_like);
        else m_imageView.setImageResource(R.drawable.icon_btn_un_like);

        m_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // bLike is the state before the tap: true means the entry is being unliked, so the
                // toast and icon are chosen from the old value, while the saved flag holds the new
                // one.
                boolean bLike = m_tourismBean.isLike();
                m_tourismBean.setLike(!bLike);
                m_tourismBean.save();
                String strToast = "取消收藏成功";
                if (bLike) m_imageView.setImageResource(R.drawable.icon_btn_un_like);
                else{
                    strToast = "收藏成功";
                    m_imageView.setImageResource(R.drawable.icon_btn_sel_like);
                }
                Toast.makeText(getApplicationContext(),strToast,Toast.LENGTH_SHORT).show();
            }
        });

        tv_note_content.setOnRtImageClickListener(new RichTextView.OnRtImageClickListener() {
            @Override
            public void onRtImageClick(View view, String imagePath) {
                try {
                    // The image list is rebuilt from the content on each tap, and the tapped path
                    // is matched by exact string; e.g. with three images and the second one
                    // tapped, index is 1 and the viewer opens on that image.
                    List<String> imgs = StringUtils.getTextFromHtml(m_tourismBean.getContent(),true);
                    int index = imgs.indexOf(imagePath);
                    List<Uri> urls = new ArrayList<>();
                    for (int nPos = 0;nPos < imgs.size();nPos++){
                        String strUrl = imgs.get(nPos);
                        Uri uri = ImageUtils.getUriFromPath(strUrl);
                        urls.add(uri);
                    }
                    iwHelper.show(urls,index);
                }catch (Exception e){
                    // Any failure while parsing or showing is only printed, so the screen stays as
                    // it was.
                    e.printStackTrace();
                }
            }
        });
    }

    private void showDataSync(final String html){
        // Splitting runs on an io thread and view updates on the main thread, because the emitter
        // calls in showEditData happen off the main thread and RichTextView must be changed on it.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                showEditData(emitter, html);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String text) {
                        try {
                            if (tv_note_content != null) {
                                // A segment counts as an image only when it contains both "<img"
                                // and "src="; its src is then extracted and added as an image
                                // block, otherwise the whole segment is added as text.
                                if (text.contains("<img") && text.contains("src=")) {
                                    String imagePath = StringUtils.getImgSrc(text);
                                    // Each block is inserted at getLastIndex(), so blocks keep the
                                    // order in which the emitter sent them.
                                    tv_note_content.addImageViewAtIndex(tv_note_content.getLastIndex(), imagePath);
                                } else {
                                    tv_note_content.addTextViewAtIndex(tv_note_content.getLastIndex(), text);
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    // Errors from splitting are dropped here, so content that fails to split shows
                    // no body, while the title and like icon are still set by dealWithContent.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void showEditData(ObservableEmitter<String> emitter, String html) {
        try {
            // Each piece is emitted in list order, followed by completion; an exception while
            // splitting or emitting ends the stream with onError instead.
            List<String> textList = StringUtils.cutStringByImgTag(html);
            for (int i = 0; i < textList.size(); i++) {
                String text = textList.get(i);
                emitter.onNext(text);
            }
            emitter.onComplete();
        } catch (Exception e){
            e.printStackTrace();
            emitter.onError(e);
        }
    }
}
