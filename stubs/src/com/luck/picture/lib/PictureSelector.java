/* Stand-in for PictureSelector 2.x (com.luck.picture.lib.PictureSelector, not served): the entry point of
 * the media picker and previews. This host has no gallery and no media player, see
 * PictureSelectionModel. */
package com.luck.picture.lib;

import android.app.Activity;

public final class PictureSelector {

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** Starts setting up the picker; chooseMode is a PictureConfig TYPE_* (PictureMimeType.ofImage()). */
    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(activity, chooseMode);
    }

    /** Starts setting up a preview with the given theme (a style resource). */
    public PictureSelectionModel themeStyle(int themeStyleId) {
        return new PictureSelectionModel(activity, 0).theme(themeStyleId);
    }

    /** Plays an audio file; there is no player on this host, so nothing is shown. */
    public void externalPictureAudio(String path) {
    }
}
