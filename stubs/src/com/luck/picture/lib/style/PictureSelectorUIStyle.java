/* Stand-in for PictureSelector 2.x (com.luck.picture.lib.style.PictureSelectorUIStyle, not served): a
 * ready-made look of the picker. */
package com.luck.picture.lib.style;

public class PictureSelectorUIStyle {

    private PictureSelectorUIStyle() {
    }

    /** The picker's newer, WeChat-like look. */
    public static PictureSelectorUIStyle ofNewStyle() {
        return new PictureSelectorUIStyle();
    }
}
