package com.zalravia.customer.utils.universalimageloader.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * The app's shared image loader: loads an image URL into an ImageView asynchronously, with
 * memory and disk caching, through Glide.
 */
public class ImageLoader {

    private static volatile ImageLoader instance;

    private ImageLoader() {
    }

    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    /**
     * Loads uri (http(s), file or content URL) into imageView, replacing any load still pending
     * for that view. A null uri clears the view. Nothing is loaded for a view whose activity is
     * already finishing or destroyed.
     */
    public void displayImage(String uri, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        Activity activity = findActivity(imageView.getContext());
        if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
            return;
        }
        Glide.with(imageView).load(uri).into(imageView);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
