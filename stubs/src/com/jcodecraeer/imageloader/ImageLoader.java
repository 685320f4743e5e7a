/* Stand-in for jcodecraeer's waterfall-demo image loader (com.jcodecraeer.imageloader.ImageLoader, not
 * served): loads an image from a path or URL into an ImageView, here through Glide. */
package com.jcodecraeer.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

public class ImageLoader {

    /** Largest size MediaStore keeps ready-made thumbnails for. */
    private static final int THUMBNAIL_WIDTH = 512;
    private static final int THUMBNAIL_HEIGHT = 384;

    private final Context context;
    private int requiredSize;
    private boolean useMediaStoreThumbnails;

    public ImageLoader(Context context) {
        this.context = context;
    }

    /** Images are decoded no larger than size pixels on either side; 0 keeps their size. */
    public void setRequiredSize(int size) {
        this.requiredSize = size;
    }

    /** Whether media on the device (content://media/ URIs) is shown from MediaStore's thumbnails. */
    public void setIsUseMediaStoreThumbnails(boolean useMediaStoreThumbnails) {
        this.useMediaStoreThumbnails = useMediaStoreThumbnails;
    }

    /** Loads url (file path, content URI or web URL) into imageView, replacing what it showed. */
    public void DisplayImage(String url, ImageView imageView) {
        RequestBuilder<?> request = Glide.with(context).load(url).dontTransform();
        if (useMediaStoreThumbnails && url != null && url.startsWith("content://media/")) {
            // Glide reads MediaStore's own thumbnail when no more than its size is asked for.
            request = request.override(THUMBNAIL_WIDTH, THUMBNAIL_HEIGHT).downsample(DownsampleStrategy.AT_MOST);
        } else if (requiredSize > 0) {
            request = request.override(requiredSize).downsample(DownsampleStrategy.AT_MOST);
        }
        request.into(imageView);
    }
}
