/* Stand-in for PictureSelector 2.x (com.luck.picture.lib.engine.ImageEngine, not served): how the picker
 * loads an image into a view; the project's selpic.GlideEngine implements it with Glide. */
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

public interface ImageEngine {

    /** Loads the image at url (a file path, content URI or web URL) into imageView. */
    void loadImage(Context context, String url, ImageView imageView);
}
