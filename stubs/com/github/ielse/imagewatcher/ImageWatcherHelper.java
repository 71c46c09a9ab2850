package com.github.ielse.imagewatcher;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Stand-in for the image viewer library (not served): shows one image of a list over the whole activity;
 * a tap closes it.
 */
public class ImageWatcherHelper {
    private final Activity m_activity;
    private final ImageWatcher.Loader m_loader;

    private ImageWatcherHelper(Activity activity, ImageWatcher.Loader loader) {
        m_activity = activity;
        m_loader = loader;
    }

    public static ImageWatcherHelper with(Activity activity, ImageWatcher.Loader loader) {
        return new ImageWatcherHelper(activity, loader);
    }

    public void show(List<Uri> urls, int index) {
        Uri uri = urls.get(index);
        final ImageWatcher watcher = new ImageWatcher(m_activity);
        watcher.setTag(uri);
        watcher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup) watcher.getParent()).removeView(watcher);
            }
        });
        ((ViewGroup) m_activity.getWindow().getDecorView()).addView(watcher,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        m_loader.load(m_activity, uri, new ImageWatcher.LoadCallback() {
            @Override
            public void onResourceReady(Drawable resource) {
                watcher.setImageDrawable(resource);
            }
        });
    }
}
