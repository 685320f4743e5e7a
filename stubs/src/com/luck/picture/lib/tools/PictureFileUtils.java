/* Stand-in for PictureSelector 2.x (com.luck.picture.lib.tools.PictureFileUtils, not served): the
 * picker's file helpers. */
package com.luck.picture.lib.tools;

import android.content.Context;

public class PictureFileUtils {

    /**
     * Deletes the crop and compress copies the picker made. The stand-in picker picks nothing and so
     * makes no copies: there is nothing to delete, and no other file of the app is touched.
     */
    public static void deleteAllCacheDirFile(Context context) {
    }
}
