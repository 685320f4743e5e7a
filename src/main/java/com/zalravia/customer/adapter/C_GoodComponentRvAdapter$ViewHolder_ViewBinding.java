/*
 * Binds the view fields of C_GoodComponentRvAdapter.ViewHolder to the views of one inflated row,
 * and later releases them. The constructor looks up each field's id inside the given row view and
 * assigns the typed result straight into the holder's package-visible fields. unbind() clears the
 * same fields and may be called only once per instance.
 */
package com.zalravia.customer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravia.customer.R;

public class C_GoodComponentRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields were filled; unbind() sets it to null so that a second call can be
   * detected.
   */
  private C_GoodComponentRvAdapter.ViewHolder target;

  /**
   * Every lookup is required: if an id is absent from the row view, or the view found is not of
   * the requested class, the lookup fails with an error whose message includes the quoted field
   * description.
   */
  public C_GoodComponentRvAdapter$ViewHolder_ViewBinding(C_GoodComponentRvAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_good_component_pic, "field 'ivPic'", ImageView.class);
    target.tvIsSelf = Utils.findRequiredViewAsType(source, R.id.tv_is_self, "field 'tvIsSelf'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    target.tvYugushouyi = Utils.findRequiredViewAsType(source, R.id.tv_yugushouyi, "field 'tvYugushouyi'", TextView.class);
    target.tvYugushouyi2 = Utils.findRequiredViewAsType(source, R.id.tv_yugushouyi2, "field 'tvYugushouyi2'", TextView.class);
    target.llGoodComponent1 = Utils.findRequiredViewAsType(source, R.id.ll_good_component1, "field 'llGoodComponent1'", LinearLayout.class);
    target.ivPic2 = Utils.findRequiredViewAsType(source, R.id.iv_pic2, "field 'ivPic2'", ImageView.class);
    target.tvIsSelf2 = Utils.findRequiredViewAsType(source, R.id.tv_is_self2, "field 'tvIsSelf2'", TextView.class);
    // tvName2 is looked up as AppCompatTextView to match its declared field type in the holder,
    // while the other text fields use TextView.
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tvName2'", AppCompatTextView.class);
    target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tvPrice2'", TextView.class);
    target.tvOriginalPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_original_price2, "field 'tvOriginalPrice2'", TextView.class);
    target.ivAdd2 = Utils.findRequiredViewAsType(source, R.id.iv_add2, "field 'ivAdd2'", ImageView.class);
    target.tvYugushouyi3 = Utils.findRequiredViewAsType(source, R.id.tv_yugushouyi3, "field 'tvYugushouyi3'", TextView.class);
    target.llGoodComponent2 = Utils.findRequiredViewAsType(source, R.id.ll_good_component2, "field 'llGoodComponent2'", LinearLayout.class);
    target.tv_sale = Utils.findRequiredViewAsType(source, R.id.tv_sale, "field 'tv_sale'", TextView.class);
  }

  @Override
  public void unbind() {
    // Taking a local copy and clearing this.target first means a repeated call reaches the null
    // check and throws, instead of quietly clearing the fields again.
    C_GoodComponentRvAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views; the order of these
    // assignments does not matter.
    target.ivPic = null;
    target.tvIsSelf = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvOriginalPrice = null;
    target.ivAdd = null;
    target.tvYugushouyi = null;
    target.tvYugushouyi2 = null;
    target.llGoodComponent1 = null;
    target.ivPic2 = null;
    target.tvIsSelf2 = null;
    target.tvName2 = null;
    target.tvPrice2 = null;
    target.tvOriginalPrice2 = null;
    target.ivAdd2 = null;
    target.tvYugushouyi3 = null;
    target.llGoodComponent2 = null;
    target.tv_sale = null;
  }
}
