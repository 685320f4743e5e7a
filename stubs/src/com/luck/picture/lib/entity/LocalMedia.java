/* Stand-in for PictureSelector 2.x (com.luck.picture.lib.entity.LocalMedia, not served): one picked or
 * previewed media item. Made here only from a path (the stand-in picker picks files as they are), so it
 * is never cut, compressed or an original; its Android 10 path is set by the picker, its other paths are null. */
package com.luck.picture.lib.entity;

public class LocalMedia {

    private String path;
    private String realPath;
    private String originalPath;
    private String compressPath;
    private String cutPath;
    private String androidQToPath;
    private long duration;
    private int chooseModel;
    private String mimeType;
    private int width;
    private int height;
    private long size;
    private boolean compressed;
    private boolean cut;
    private boolean original;

    /** path: file path or URL; duration in ms (0 for an image); chooseModel: a PictureConfig TYPE_*. */
    public LocalMedia(String path, long duration, int chooseModel, String mimeType) {
        this.path = path;
        this.duration = duration;
        this.chooseModel = chooseModel;
        this.mimeType = mimeType;
    }

    public String getPath() {
        return path;
    }

    public String getRealPath() {
        return realPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public String getCutPath() {
        return cutPath;
    }

    public String getAndroidQToPath() {
        return androidQToPath;
    }

    /** From Android 10 on, the readable file the picker made of a picked item. */
    public void setAndroidQToPath(String androidQToPath) {
        this.androidQToPath = androidQToPath;
    }

    public String getMimeType() {
        return mimeType;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public long getSize() {
        return size;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public boolean isCut() {
        return cut;
    }

    public boolean isOriginal() {
        return original;
    }
}
