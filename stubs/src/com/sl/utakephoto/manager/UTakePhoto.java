/* Stand-in for uTakePhoto (com.sl.utakephoto.manager.UTakePhoto, not served): takes a photo with the
 * camera or picks one from the album, then compresses and crops it. This host has no camera (a device),
 * so the camera reports takeFailure with the reason, which the callers show; the album is the pictures in
 * the shared Pictures folder, of which the newest is picked (takeFailure when there is none). */
package com.sl.utakephoto.manager;

import android.app.Activity;
import android.net.Uri;

import com.luck.picture.lib.PictureSelectionModel;

import com.sl.utakephoto.compress.CompressConfig;
import com.sl.utakephoto.crop.CropOptions;
import com.sl.utakephoto.exception.TakeException;

public class UTakePhoto {

    private static CompressConfig compressConfig;
    private static CropOptions cropOptions;

    private final Activity activity;
    private boolean fromCamera;

    private UTakePhoto(Activity activity) {
        this.activity = activity;
    }

    /** Settings for every later take; cropOptions null means no cropping. */
    public static void init(CompressConfig compressConfig, CropOptions cropOptions) {
        UTakePhoto.compressConfig = compressConfig;
        UTakePhoto.cropOptions = cropOptions;
    }

    public static UTakePhoto with(Activity activity) {
        return new UTakePhoto(activity);
    }

    public UTakePhoto openCamera() {
        fromCamera = true;
        return this;
    }

    public UTakePhoto openAlbum() {
        fromCamera = false;
        return this;
    }

    /** Takes the photo and reports to result, at once. */
    public void build(ITakePhotoResult result) {
        if (fromCamera || PictureSelectionModel.album().isEmpty()) {
            result.takeFailure(new TakeException(fromCamera ? "没有可用的相机" : "没有可用的相册"));
        } else {
            result.takeSuccess(java.util.Collections.singletonList(Uri.fromFile(PictureSelectionModel.album().get(0))));
        }
    }
}
