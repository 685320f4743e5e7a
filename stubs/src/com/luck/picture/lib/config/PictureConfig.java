/* Stand-in for PictureSelector 2.x (com.luck.picture.lib.config.PictureConfig, not served): the picker's
 * media types and selection modes. */
package com.luck.picture.lib.config;

public final class PictureConfig {

    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_AUDIO = 3;

    /** One item is picked. */
    public static final int SINGLE = 1;
    /** Several items are picked. */
    public static final int MULTIPLE = 2;
}
