/*
 * Picture-selection constants: request codes 0 to 3 for the take, choose, crop and CROP_PICTURE
 * steps, plus a 330 by 330 image size and a scale of 5. Only REQUEST_CODE is mutable; it starts at
 * 0, the same value as TAKE_PICTURE.
 */
package com.zalravia.customer.constants;

public class SelectPictureConstant {
	  
    public static int REQUEST_CODE;  
    //添加照片  
    public static final int CHOOSE_PICTURE = 1;  
    //剪切照片  
    public static final int CROP = 2;  
    //拍摄照片  
    public static final int TAKE_PICTURE = 0;  
    public static final int  IMAGE_W = 330;  
    public static final int  IMAGE_H = 330;  
  
    public static final int  SCALE = 5;
    
    public static final int  CROP_PICTURE = 3;
}
