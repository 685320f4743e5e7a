/* Stand-in for PictureSelector 2.x (com.luck.picture.lib.PictureSelectionModel, not served): the settings
 * of one picker or preview, then forResult / openExternalPreview / externalPictureVideo to open it. The
 * settings only shape the picker's own screens. This host's album is the pictures in the shared
 * Pictures folder: the picker picks the newest ones (at most maxSelectNum), or answers onCancel at once
 * when there are none. There is no media player, so the previews show nothing. */
package com.luck.picture.lib;

import android.app.Activity;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.style.PictureSelectorUIStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PictureSelectionModel {

    private final Activity activity;
    /** A PictureConfig TYPE_*, 0 for a preview. */
    private final int chooseMode;
    private int maxSelectNum = 9;

    PictureSelectionModel(Activity activity, int chooseMode) {
        this.activity = activity;
        this.chooseMode = chooseMode;
    }

    /**
     * Like every setter in this stub except maxSelectNum, ignores its argument and returns this.
     * PictureSelector instead stores each setting in its selection config, and its picker screens
     * follow it.
     */
    public PictureSelectionModel imageEngine(ImageEngine engine) {
        return this;
    }

    public PictureSelectionModel theme(int themeStyleId) {
        return this;
    }

    public PictureSelectionModel isWeChatStyle(boolean isWeChatStyle) {
        return this;
    }

    public PictureSelectionModel isUseCustomCamera(boolean isUseCustomCamera) {
        return this;
    }

    public PictureSelectionModel setLanguage(int language) {
        return this;
    }

    public PictureSelectionModel isPageStrategy(boolean isPageStrategy) {
        return this;
    }

    public PictureSelectionModel setPictureUIStyle(PictureSelectorUIStyle uiStyle) {
        return this;
    }

    public PictureSelectionModel setPictureStyle(PictureParameterStyle style) {
        return this;
    }

    public PictureSelectionModel setPictureCropStyle(PictureCropParameterStyle cropStyle) {
        return this;
    }

    public PictureSelectionModel setPictureWindowAnimationStyle(PictureWindowAnimationStyle animationStyle) {
        return this;
    }

    public PictureSelectionModel setRecyclerAnimationMode(int animationMode) {
        return this;
    }

    public PictureSelectionModel isWithVideoImage(boolean isWithVideoImage) {
        return this;
    }

    public PictureSelectionModel isMaxSelectEnabledMask(boolean isMaxSelectEnabledMask) {
        return this;
    }

    public PictureSelectionModel isAutomaticTitleRecyclerTop(boolean isAutomaticTitleRecyclerTop) {
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    /**
     * No minimum is enforced. forResult returns a single picture when the album holds only one,
     * where PictureSelector would keep the user from confirming fewer than the minimum.
     */
    public PictureSelectionModel minSelectNum(int minSelectNum) {
        return this;
    }

    public PictureSelectionModel maxVideoSelectNum(int maxVideoSelectNum) {
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        return this;
    }

    public PictureSelectionModel isReturnEmpty(boolean isReturnEmpty) {
        return this;
    }

    public PictureSelectionModel closeAndroidQChangeWH(boolean closeAndroidQChangeWH) {
        return this;
    }

    public PictureSelectionModel closeAndroidQChangeVideoWH(boolean closeAndroidQChangeVideoWH) {
        return this;
    }

    public PictureSelectionModel setRequestedOrientation(int requestedOrientation) {
        return this;
    }

    public PictureSelectionModel isOriginalImageControl(boolean isOriginalImageControl) {
        return this;
    }

    /** PictureConfig.SINGLE or MULTIPLE. */
    public PictureSelectionModel selectionMode(int selectionMode) {
        return this;
    }

    public PictureSelectionModel isSingleDirectReturn(boolean isSingleDirectReturn) {
        return this;
    }

    public PictureSelectionModel isPreviewImage(boolean isPreviewImage) {
        return this;
    }

    public PictureSelectionModel isPreviewVideo(boolean isPreviewVideo) {
        return this;
    }

    public PictureSelectionModel isEnablePreviewAudio(boolean isEnablePreviewAudio) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        return this;
    }

    public PictureSelectionModel isMultipleSkipCrop(boolean isMultipleSkipCrop) {
        return this;
    }

    public PictureSelectionModel isMultipleRecyclerAnimation(boolean isMultipleRecyclerAnimation) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean isZoomAnim) {
        return this;
    }

    public PictureSelectionModel isEnableCrop(boolean isEnableCrop) {
        return this;
    }

    public PictureSelectionModel isCompress(boolean isCompress) {
        return this;
    }

    public PictureSelectionModel compressQuality(int compressQuality) {
        return this;
    }

    public PictureSelectionModel synOrAsy(boolean synOrAsy) {
        return this;
    }

    public PictureSelectionModel withAspectRatio(int aspectRatioX, int aspectRatioY) {
        return this;
    }

    public PictureSelectionModel hideBottomControls(boolean hideBottomControls) {
        return this;
    }

    public PictureSelectionModel isGif(boolean isGif) {
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean freeStyleCropEnabled) {
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean circleDimmedLayer) {
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean showCropFrame) {
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean showCropGrid) {
        return this;
    }

    public PictureSelectionModel isOpenClickSound(boolean isOpenClickSound) {
        return this;
    }

    /** Items shown as already selected when the picker opens. */
    public PictureSelectionModel selectionData(List<LocalMedia> selectionData) {
        return this;
    }

    public PictureSelectionModel cutOutQuality(int cutOutQuality) {
        return this;
    }

    /** Images smaller than this many KB are not compressed. */
    public PictureSelectionModel minimumCompressSize(int minimumCompressSize) {
        return this;
    }

    public PictureSelectionModel isNotPreviewDownload(boolean isNotPreviewDownload) {
        return this;
    }

    /** Opens the picker: the album's newest pictures are picked, or onCancel when the album is empty. */
    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        if (listener == null) {
            return;
        }
        // Unlike PictureSelector, where the user chooses the items, this takes the first
        // maxSelectNum files of album(), newest first. A maxSelectNum of 0 or less picks nothing,
        // so the listener gets onCancel.
        List<LocalMedia> picked = new ArrayList<LocalMedia>();
        for (File f : album()) {
            if (picked.size() < maxSelectNum) {
                // Duration is 0 and the MIME type comes from the file name alone. Anything not
                // ending in lower-case ".png" is reported as image/jpeg, so "a.PNG" becomes
                // image/jpeg, where the real picker reads these values from MediaStore.
                LocalMedia media = new LocalMedia(f.getAbsolutePath(), 0, chooseMode, f.getName().endsWith(".png") ? "image/png" : "image/jpeg");
                media.setAndroidQToPath(f.getAbsolutePath());
                picked.add(media);
            }
        }
        if (picked.isEmpty()) {
            listener.onCancel();
        } else {
            listener.onResult(picked);
        }
    }

    /** The pictures in the shared Pictures folder, newest first. */
    public static List<File> album() {
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        List<File> out = new ArrayList<File>();
        for (File f : files == null ? new File[0] : files) {
            if (f.isFile() && f.getName().matches("(?i).+\\.(jpg|jpeg|png)")) {
                out.add(f);
            }
        }
        File[] sorted = out.toArray(new File[0]);
        Arrays.sort(sorted, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        return Arrays.asList(sorted);
    }

    /** Previews medias from position; no viewer on this host, so nothing is shown and nothing deleted. */
    public void openExternalPreview(int position, List<LocalMedia> medias) {
    }

    /** Plays a video; no player on this host, so nothing is shown. */
    public void externalPictureVideo(String path) {
    }
}
