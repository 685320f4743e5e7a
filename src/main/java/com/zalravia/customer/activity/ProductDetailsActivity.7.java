package com.zalravia.customer.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalravia.customer.R;
import com.zalravia.customer.activity.base.BABaseActivity;
import com.zalravia.customer.adapter.DynamicBannersViewFlowAdapter;
import com.zalravia.customer.entity.ProductDetailSpayBtnArrVo;
import com.zalravia.customer.entity.ProductDetailsPointArrVo;
import com.zalravia.customer.entity.ProductDetailsProductImagesVo;
import com.zalravia.customer.entity.ProductDetailsProductVo;
import com.zalravia.customer.entity.ProductDetailsStoreVo;
import com.zalravia.customer.pulltorefresh.XListView;
import com.zalravia.customer.utils.AutoLineTextView;
import com.zalravia.customer.utils.SharedPreferenceUtil;
import com.zalravia.customer.utils.StringTools;
import com.zalravia.customer.utils.StringUtils;
import com.zalravia.customer.utils.Validators;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailsActivity extends BABaseActivity implements View.OnClickListener,
		XListView.IXListViewListener, DynamicBannersViewFlowAdapter.JumpWebView {

	private TextView activity_product_details_name;//产品名称
	private TextView activity_product_details_sale;//销售
	private TextView activity_product_details_freight;//运费
	private LinearLayout activity_product_details_lookSbSend;//帮朋友购买(代付)
	private LinearLayout activity_product_details_send;//赠送
	private TextView activity_product_details_addShopCard;//加入购物袋
	private TextView activity_product_details_buyMyself_text;//自己购买
	
	private LinearLayout activity_product_details_point_lin_arr;//商品推广积分产品专区可消费积分
	private LinearLayout activity_product_details_point_lin_money;//    可消费金额
	
	private ImageView activity_product_details_heart;//爱心标志
	private ImageView activity_product_details_heart_like1;//收藏图标
	private TextView activity_product_details_third_lin_01_name;//第三行布局 名称
	private TextView activity_product_details_third_lin_02_name;//第三行布局 门店电话
	
	private LinearLayout activity_product_details_point;//积分布局
	private TextView activity_product_details_point_lin_arr_text;
	private TextView activity_product_details_point_lin_money_text;
	
	private int likeOrNot = 0;//点赞与否

	private String proPrice;
	private String productName;

	private WebView product_details_bottom_view_twxq_webview;
	private FrameLayout activity_product_details_frame;
	private TextView activity_product_details_price;//价格
	private TextView activity_product_details_price_original;//原价
	private TextView activity_product_details_price_after;

	//预约价
	private RelativeLayout rl_yuyuejia;//预约价
	private TextView tv_is_self;//是否到店自提
	private TextView tv_yuyuejia;
	private TextView tv_yuyue;//预约参团

	private TextView tv_empty;//空数据

	//顶部图标
	private LinearLayout ll_imageIcon;
	private TextView tv_imageIcon01;
	private TextView tv_imageIcon02;
	private TextView tv_imageIcon03;
	private List<String> imageTxtList;
	private TextView activity_product_details_lin_bbgg_text;

	private LinearLayout ll_bottom;

	private void setStoreVo(ProductDetailsStoreVo vo) {
		activity_product_details_third_lin_01_name.setText(vo.getName());
		activity_product_details_third_lin_02_name.setText(vo.getTel());

	}

    /**
     * Joins the sizes one per line with no trailing newline, for example ["S","M"] gives "S\nM".
     * An empty list gives empty text.
     */
    private void setProductSize(List<String> productSize) {
        String sizeStr="";
        for (int i=0;i<productSize.size();i++){
            if(i != productSize.size()-1){
                sizeStr+=productSize.get(i)+"\n";
            }else{
                sizeStr+=productSize.get(i);
            }
        }
        activity_product_details_lin_bbgg_text.setText(sizeStr);
    }

	private void setProductVo(ProductDetailsProductVo vo) {
		ll_bottom.setVisibility(View.VISIBLE);
		// "0" is a normal sale, "2" shows the deposit and keeps the buy buttons, and "1" shows the
		// deposit and the booking button instead of the buy buttons. Any other value leaves these
		// views as they were.
		if ("0".equals(vo.getIs_reservation())) {
			rl_yuyuejia.setVisibility(View.GONE);
			tv_yuyue.setVisibility(View.GONE);
			activity_product_details_addShopCard.setVisibility(View.VISIBLE);
			activity_product_details_buyMyself_text.setVisibility(View.VISIBLE);
		} else if ("2".equals(vo.getIs_reservation())) {
			rl_yuyuejia.setVisibility(View.VISIBLE);
			tv_yuyuejia.setText("¥" + vo.getReservation_deposit());
			tv_yuyue.setVisibility(View.GONE);
			activity_product_details_addShopCard.setVisibility(View.VISIBLE);
			activity_product_details_buyMyself_text.setVisibility(View.VISIBLE);
		} else if ("1".equals(vo.getIs_reservation())) {
			rl_yuyuejia.setVisibility(View.VISIBLE);
			tv_yuyuejia.setText("¥" + vo.getReservation_deposit());
			tv_yuyue.setVisibility(View.VISIBLE);
			activity_product_details_addShopCard.setVisibility(View.GONE);
			activity_product_details_buyMyself_text.setVisibility(View.GONE);
		}
		//图片
		if (imageTxtList != null && imageTxtList.size() > 0) {
			if (imageTxtList.size() == 1) {
				tv_imageIcon01.setText(imageTxtList.get(0));
				tv_imageIcon02.setVisibility(View.GONE);
				tv_imageIcon03.setVisibility(View.GONE);
			} else if (imageTxtList.size() == 2) {
				tv_imageIcon01.setText(imageTxtList.get(0));
				tv_imageIcon02.setText(imageTxtList.get(1));
				tv_imageIcon03.setVisibility(View.GONE);
			} else if (imageTxtList.size() == 3) {
				tv_imageIcon01.setText(imageTxtList.get(0));
				tv_imageIcon02.setText(imageTxtList.get(1));
				tv_imageIcon03.setText(imageTxtList.get(2));
			}
		} else {
			ll_imageIcon.setVisibility(View.GONE);
		}
		if(vo.getImages()!=null && vo.getImages().size()>0){
			activity_product_details_frame.setVisibility(View.VISIBLE);
			// init receives a fresh list holding the images, not the list from vo.
			List<ProductDetailsProductImagesVo> image_list=new ArrayList<ProductDetailsProductImagesVo>();
			image_list.clear();
			image_list.addAll(vo.getImages());
			init(image_list);

		}else{
			activity_product_details_frame.setVisibility(View.GONE);
		}
		productName = vo.getName();
		activity_product_details_name.setText(vo.getName());
		// This depends on tv_is_self's visibility being set before this call.
		if(tv_is_self.getVisibility()==View.VISIBLE){
			AutoLineTextView.setTwoMiss(activity_product_details_name);//缩略标题
		}

		// The empty-length check runs first so parseFloat never sees an empty string. Only
		// discounts strictly between 0 and 10 count as a member price, read in tenths: original
		// 200 with discount 8.5 shows 200 * 8.5 / 10 = 170.
		if(vo.getAfter_subscribe_discount().length() > 0 && Float.parseFloat(vo.getAfter_subscribe_discount()) > 0 && Float.parseFloat(vo.getAfter_subscribe_discount())<10){//显示会员价
			activity_product_details_price_after.setVisibility(View.VISIBLE);
			// If the original price is not above zero, the plain price is shown without the
			// discount, and the struck-through original stays in its prior visibility.
			if (Float.valueOf(vo.getOriginal_price()) > 0) {
				activity_product_details_price.setText(StringUtils.formatDouble(String.valueOf(Float.parseFloat(vo.getOriginal_price())*Float.parseFloat(vo.getAfter_subscribe_discount())/10)));
				activity_product_details_price_original.setVisibility(View.VISIBLE);
				activity_product_details_price_original.setText("¥" + StringUtils.formatDouble(vo.getOriginal_price()));
				activity_product_details_price_original.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//加中划线
			}else if (Float.valueOf(vo.getPrice()) > 0) {
				activity_product_details_price.setText(StringUtils.formatDouble(vo.getPrice()));
			}
		}else{
			proPrice="¥"+vo.getPrice();
			// A range appears only when both bounds are present and differ, for example min 10 and
			// max 25 gives "10~25".
			if(StringTools.isBlank(vo.getMax_price()) || StringTools.isBlank(vo.getMin_price()) || vo.getMax_price().equals(vo.getMin_price())){
				activity_product_details_price.setText(StringUtils.formatDouble(vo.getPrice()));
			}else {
				activity_product_details_price.setText(StringUtils.formatDouble(vo.getMin_price()) + "~" + StringUtils.formatDouble(vo.getMax_price()));
			}
			activity_product_details_price_after.setVisibility(View.GONE);
			// The struck-through original price is always filled in, but it is only made visible
			// when it is above zero.
			activity_product_details_price_original.setText("¥" + StringUtils.formatDouble(vo.getOriginal_price()));
			activity_product_details_price_original.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//加中划线
			if (Float.valueOf(vo.getOriginal_price()) > 0) {
				activity_product_details_price_original.setVisibility(View.VISIBLE);
				activity_product_details_price_original.setText("¥" + StringUtils.formatDouble(vo.getOriginal_price()));
				activity_product_details_price_original.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//加中划线
			}
		}

		//当后台设置显示运费时，再进行下面操作
		if("1".equals(vo.getPostage_show())){//运费显示
			if("0".equals(vo.getPostage_type())){//固定运费
				if(Validators.isEmpty(vo.getPostage()) || StringUtils.parseDouble(vo.getPostage())==0){//为包邮
					activity_product_details_freight.setText("运费：包邮");
				}else{
					activity_product_details_freight.setText("运费："+ StringUtils.formatDouble(vo.getPostage()));
				}
			}else if("1".equals(vo.getPostage_type())){//运费模板
				// A postage template shows its min~max range.
				if(vo.getPostage_tpl()!=null){//多个运费之间
					activity_product_details_freight.setText("运费:" + StringUtils.formatDouble(vo.getPostage_tpl().getMin()) + "~" + StringUtils.formatDouble(vo.getPostage_tpl().getMax()));
				}else {//默认运费情况下
					if (Validators.isEmpty(vo.getPostage()) || StringUtils.parseDouble(vo.getPostage()) == 0) {//为包邮
						activity_product_details_freight.setText("运费：包邮");
					} else {
						activity_product_details_freight.setText("运费：" + StringUtils.formatDouble(vo.getPostage()));
					}
				}
			}
		}else if("0".equals(vo.getPostage_show())){//运费不显示
			activity_product_details_freight.setText("运费：包邮");
		}

		if("1".equals(vo.getSales_show())){//销量显示
			activity_product_details_sale.setVisibility(View.VISIBLE);
			activity_product_details_sale.setText("销量"+vo.getSales());
		}else if("0".equals(vo.getSales_show())){//销量不显示
			activity_product_details_sale.setVisibility(View.GONE);
		}

		//宝贝详情
		if(Validators.isNotEmpty(vo.getInfo())){
			// Backslashes are stripped from the HTML before it is loaded.
			product_details_bottom_view_twxq_webview.loadData(StringTools.getNewContent(vo.getInfo().replace("\\","")), "text/html; charset=UTF-8", null);
			product_details_bottom_view_twxq_webview.setVisibility(View.VISIBLE);
			tv_empty.setVisibility(View.GONE);
		}else{
			product_details_bottom_view_twxq_webview.setVisibility(View.GONE);
			tv_empty.setVisibility(View.VISIBLE);
		}

		// likeOrNot mirrors the icons: 1 when is_collect is "1", otherwise 0.
		if (vo.getIs_collect().equals("1")) {
			activity_product_details_heart.setImageResource(R.mipmap.ic_shoucang2);
			activity_product_details_heart_like1.setImageResource(R.mipmap.ic_shoucang2);
			likeOrNot=1;
		} else {
			activity_product_details_heart.setImageResource(R.mipmap.ic_shoucang1);
			activity_product_details_heart_like1.setImageResource(R.mipmap.ic_shoucang1);
			likeOrNot=0;
		}
		//商品浏览记录
		SharedPreferenceUtil.saveLLJL(vo);

	}
	private boolean isBuy=false;
	/**
	 * isBuy starts true and only a "no_buy" entry clears it. Entries apply in array order, so a
	 * later "self_buy" makes the buy button clickable again after "no_buy". Apart from "no_buy"
	 * hiding the cart button, this loop only shows buttons and never hides them.
	 */
	private void setBuyButton(List<ProductDetailSpayBtnArrVo> arr) {
		isBuy=true;
		for (int i = 0; i < arr.size(); i++) {
			if (arr.get(i).getType().equals("self_buy")) {//自己购买
				activity_product_details_buyMyself_text.setVisibility(View.VISIBLE);
				activity_product_details_buyMyself_text.setClickable(true);
				activity_product_details_buyMyself_text.setText(arr.get(i).getName());
			}
			if (arr.get(i).getType().equals("peerpay_buy")) {//帮朋友购买（代付）
				activity_product_details_lookSbSend.setVisibility(View.VISIBLE);
			}
			if (arr.get(i).getType().equals("send_other")) {//送礼物
				activity_product_details_send.setVisibility(View.VISIBLE);
			}
			if (arr.get(i).getType().equals("add_cart")) {//加入购物车
				activity_product_details_addShopCard.setVisibility(View.VISIBLE);
				activity_product_details_addShopCard.setText("加入购物袋");
			}
			if (arr.get(i).getType().equals("no_buy")) {
				//不可购买：加入购物车隐藏
				isBuy = false;
				activity_product_details_addShopCard.setVisibility(View.GONE);
				activity_product_details_buyMyself_text.setVisibility(View.VISIBLE);//自己购买显示
				activity_product_details_buyMyself_text.setText(arr.get(i).getName());
				activity_product_details_buyMyself_text.setClickable(false);
			}
		}
	}

	/**
	 * A single entry whose name contains "店铺积分" goes to the first row, and any other single entry
	 * goes to the second row. Two entries fill both rows in order. With more than two, the section
	 * is shown but no row text is set.
	 */
	private void setPointArr(List<ProductDetailsPointArrVo> productDetailsPointArr) {
		if(productDetailsPointArr!=null && productDetailsPointArr.size()>0){
			activity_product_details_point.setVisibility(View.VISIBLE);
			if(productDetailsPointArr.size()==1){
				if(productDetailsPointArr.get(0).getName().contains("店铺积分")){
					activity_product_details_point_lin_arr_text.setText(productDetailsPointArr.get(0).getName()+"："+productDetailsPointArr.get(0).getNumber());
					activity_product_details_point_lin_money.setVisibility(View.GONE);
				}else {
					activity_product_details_point_lin_money_text.setText(productDetailsPointArr.get(0).getName() + "：" + productDetailsPointArr.get(0).getNumber());
					activity_product_details_point_lin_arr.setVisibility(View.GONE);
				}
			}else if(productDetailsPointArr.size()==2){
				activity_product_details_point_lin_arr_text.setText(productDetailsPointArr.get(0).getName()+"："+productDetailsPointArr.get(0).getNumber());
				activity_product_details_point_lin_money_text.setText(productDetailsPointArr.get(1).getName() + "：" + productDetailsPointArr.get(1).getNumber());
			}
		}else{
			activity_product_details_point.setVisibility(View.GONE);
			activity_product_details_point_lin_arr.setVisibility(View.GONE);
			activity_product_details_point_lin_money.setVisibility(View.GONE);
		}

	}


	@Override
	public void jump(String title, String url, Boolean need_remove_title,Boolean need_remove_tail) {
		// The extra keys must match the ones WebViewActivity reads.
		Intent intent = new Intent(activity,WebViewActivity.class);
		intent.putExtra("NEED_REMOVE_TITLE",need_remove_title);
		intent.putExtra("NEED_REMOVE_TAIL",need_remove_tail);
		intent.putExtra("URL",url);
		intent.putExtra("TITLE",title);
		startActivity(intent);
	}

}
