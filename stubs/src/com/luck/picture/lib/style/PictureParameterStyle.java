/* Stand-in for PictureSelector 2.x (com.luck.picture.lib.style.PictureParameterStyle, not served): the
 * colours (ARGB) and drawable resource ids of the picker's screens, set field by field by the caller. */
package com.luck.picture.lib.style;

public class PictureParameterStyle {

    public boolean isChangeStatusBarFontColor;
    public boolean isOpenCompletedNumStyle;
    public boolean isOpenCheckNumStyle;
    public int pictureStatusBarColor;
    public int pictureTitleBarBackgroundColor;
    public int pictureContainerBackgroundColor;
    public int pictureTitleUpResId;
    public int pictureTitleDownResId;
    public int pictureFolderCheckedDotStyle;
    public int pictureLeftBackIcon;
    public int pictureTitleTextColor;
    public int pictureCancelTextColor;
    public int pictureCheckedStyle;
    public int pictureBottomBgColor;
    public int pictureCheckNumBgStyle;
    public int picturePreviewTextColor;
    public int pictureUnPreviewTextColor;
    public int pictureCompleteTextColor;
    public int pictureUnCompleteTextColor;
    public int picturePreviewBottomBgColor;
    public int pictureOriginalControlStyle;
    public int pictureOriginalFontColor;
    public int pictureWeChatChooseStyle;
    public int pictureWeChatLeftBackStyle;
    public int pictureWeChatTitleBackgroundStyle;
    public int pictureAlbumStyle;
    public int pictureRightDefaultTextColor;
    public int pictureRightSelectedTextColor;
    public int pictureUnCompleteBackgroundStyle;
    public int pictureCompleteBackgroundStyle;
    public int pictureExternalPreviewDeleteStyle;
    /** Whether the external preview shows its delete button. */
    public boolean pictureExternalPreviewGonePreviewDelete;
    public int pictureNavBarColor;
    /** Pixels. */
    public int pictureTitleBarHeight;
    /** Pixels. */
    public int pictureTitleRightArrowLeftPadding;
}
