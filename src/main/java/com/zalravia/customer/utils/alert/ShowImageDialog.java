/*
 * Shows one image at full size in a dialog, or steps through a list of image URLs with left and
 * right arrows that wrap around at both ends. The constructor used decides the source: a list with
 * a start index, a single URL string, or neither. init uses that source to choose which image
 * Glide loads and whether the arrows are shown. Tapping the image only shows a hint, a long press
 * saves the rendered picture through FileUtil, and the close icon and the background view report
 * Cancel to the listener. postion holds the list index on screen and is shared by init and the
 * arrow handlers.
 */
package com.zalravia.customer.utils.alert;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zalravia.customer.R;
import com.zalravia.customer.entity.UserAddressVo;
import com.zalravia.customer.utils.FileUtil;
import com.zalravia.customer.utils.ToastTools;
import com.zalravia.customer.utils.universalimageloader.core.ImageLoader;

import java.util.List;

public class ShowImageDialog extends Dialog implements View.OnClickListener, View.OnTouchListener {

    private Context context;
    private View alert_dialog_oeder_selffetch_type_view;
    private ImageView show_image_im;
    public OnResultListener mListener;
    private ImageView show_image_im_close;
    private List<String> imgUrls;
    private String imgUrlString;
    /**
     * Index into imgUrls of the image on screen. It starts at the position given to the
     * constructor, or at 0.
     */
    private int postion = 0;
    private ImageView show_image_im_left;
    private ImageView show_image_im_right;

    public ShowImageDialog(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public ShowImageDialog(Context context, int theme, String img) {
        super(context, theme);
        this.context = context;
        this.imgUrlString = img;
        init();
    }

    /**
     * position is not range-checked. When the list has more than one entry, init reads
     * imgUrls.get(position) directly, so position must be a valid index.
     */
    public ShowImageDialog(Context context, int theme, List<String> imgUrls, int position) {
        super(context, theme);
        this.context = context;
        this.imgUrls = imgUrls;
        this.postion = position;
        init();
    }


    public ShowImageDialog(Context context, boolean flag, DialogInterface.OnCancelListener listener) {
        super(context, flag, listener);
        this.context = context;
        init();
    }

    private void init() {
        setContentView(R.layout.show_image_dialog);
        alert_dialog_oeder_selffetch_type_view = this.findViewById(R.id.alert_dialog_oeder_selffetch_type_view);

        //提示图片
        show_image_im = (ImageView) this.findViewById(R.id.show_image_im);
        show_image_im.setOnClickListener(this);
        show_image_im.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The drawing cache turns whatever the ImageView is drawing at that moment into a
                // Bitmap, so the saved file is the picture on screen, not a fresh download of the
                // URL.
                Bitmap bmp = null;
                show_image_im.buildDrawingCache();
                bmp = show_image_im.getDrawingCache();
                FileUtil.saveBitmap(context, "0_tempShareToWx.png", bmp);
                ToastTools.showShort("保存图片成功,路径:/sdcard/DCIM/Camera/0_tempShareToWx.png");
                // Returning true consumes the long press so no click follows it.
                return true;
            }
        });
        show_image_im_close= (ImageView) this.findViewById(R.id.show_image_im_close);
        show_image_im_close.setOnClickListener(this);

        show_image_im_left=  (ImageView) this.findViewById(R.id.show_image_im_left);
        show_image_im_right=  (ImageView) this.findViewById(R.id.show_image_im_right);
        show_image_im_left.setOnClickListener(this);
        show_image_im_right.setOnClickListener(this);
        // There are three cases. With two or more URLs the arrows stay visible and the entry at
        // postion is loaded. With exactly one URL the arrows are hidden and that entry is loaded.
        // Otherwise, when the list is null or empty, the arrows are hidden and imgUrlString is
        // loaded, and that string is still null if the first or last constructor was used.
        if (imgUrls != null && imgUrls.size() > 1) {
            Glide.with(context).load(imgUrls.get(postion)).placeholder(R.mipmap.ic_empty).error(R.mipmap.ic_empty).into(show_image_im);

        } else if (imgUrls != null && imgUrls.size() == 1){
            show_image_im_left.setVisibility(View.GONE);
            show_image_im_right.setVisibility(View.GONE);
            Glide.with(context).load(imgUrls.get(0)).placeholder(R.mipmap.ic_empty).error(R.mipmap.ic_empty).into(show_image_im);

        }else{
            // Hiding the arrows also keeps their click handlers, which read imgUrls, from ever
            // being reached while the list is null.
            show_image_im_left.setVisibility(View.GONE);
            show_image_im_right.setVisibility(View.GONE);
            Glide.with(context).load(imgUrlString).placeholder(R.mipmap.ic_empty).error(R.mipmap.ic_empty).into(show_image_im);

        }

        alert_dialog_oeder_selffetch_type_view.setOnClickListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Reports Cancel and returns false, so the touch is not consumed and the view's own
        // handling still runs. This needs a listener to be set first.
        mListener.Cancel();
        return false;
    }

    @Override
    public void onClick(View view) {
        // Every branch that calls mListener needs setOnResultListener to have been called first.
        switch (view.getId()) {
            case R.id.show_image_im://图片显示
                ToastTools.showShort("长按图片保存");

                break;
            case R.id.show_image_im_close: // 关闭窗口
                mListener.Cancel();
                break;
            case R.id.show_image_im_left: // 上一张，到头后回到最后一张
                // Steps backwards and wraps. With three images, a left tap at index 2 goes to 1,
                // and a left tap at index 0 jumps to 2.
                if(postion > 0){
                    postion -- ;
                    ImageLoader.getInstance().displayImage(imgUrls.get(postion), show_image_im);

                }else if(postion == 0){
                    postion = imgUrls.size()-1;
                    ImageLoader.getInstance().displayImage(imgUrls.get(postion), show_image_im);

                }
                break;
            case R.id.show_image_im_right: // 下一张，到尾后回到第一张
                // Steps forwards and wraps. With three images, a right tap at index 1 goes to 2,
                // and a right tap at index 2 goes back to 0.
                if(postion < imgUrls.size()-1){
                    postion ++ ;

                    ImageLoader.getInstance().displayImage(imgUrls.get(postion), show_image_im);
                }else if(postion == imgUrls.size()-1){
                    postion = 0;

                    ImageLoader.getInstance().displayImage(imgUrls.get(postion), show_image_im);
                }
                break;
            case R.id.alert_dialog_oeder_selffetch_type_view:
                mListener.Cancel();
                break;
        }
    }

    /*
     * 设置点击回调
     * */
    public void setOnResultListener(OnResultListener listener) {
        mListener = listener;
    }


    /*
     * 返回值类
     * */
    public interface OnResultListener {
        void ChooseItem(UserAddressVo useraddressVo);

        void Cancel();
    }
}
