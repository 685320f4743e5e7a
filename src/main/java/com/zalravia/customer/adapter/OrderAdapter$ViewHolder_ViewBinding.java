/*
 * Wires an OrderAdapter.ViewHolder's fields to the views of one order row, and later releases
 * them. The constructor looks up each of the sixteen view ids in the source view and stores the
 * typed result directly in the holder's package-visible fields. The holder is therefore usable as
 * soon as construction returns. unbind() reverses this by nulling the same fields, and it may run
 * only once per binding object.
 */
package com.zalravia.customer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravia.customer.R;

public class OrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled; unbind() sets this to null so that a second call can be
   * detected.
   */
  private OrderAdapter.ViewHolder target;

  public OrderAdapter$ViewHolder_ViewBinding(OrderAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup here is required. If the layout lacks the id, or the view has another type,
    // ButterKnife throws IllegalStateException naming the quoted field, so every id listed must
    // exist in the row layout.
    target.tv_store_name = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.rv_product_list = Utils.findRequiredViewAsType(source, R.id.rv_product_list, "field 'rv_product_list'", RecyclerView.class);
    target.tv_pay_amount = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'tv_pay_amount'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.ll_button = Utils.findRequiredViewAsType(source, R.id.ll_button, "field 'll_button'", LinearLayout.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.tv_pay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    target.tv_qrsh = Utils.findRequiredViewAsType(source, R.id.tv_qrsh, "field 'tv_qrsh'", TextView.class);
    target.tv_wlxx = Utils.findRequiredViewAsType(source, R.id.tv_wlxx, "field 'tv_wlxx'", TextView.class);
    target.tv_yywc = Utils.findRequiredViewAsType(source, R.id.tv_yywc, "field 'tv_yywc'", TextView.class);
    target.tv_pj = Utils.findRequiredViewAsType(source, R.id.tv_pj, "field 'tv_pj'", TextView.class);
    target.tv_scdd = Utils.findRequiredViewAsType(source, R.id.tv_scdd, "field 'tv_scdd'", TextView.class);
    target.tv_ckpj = Utils.findRequiredViewAsType(source, R.id.tv_ckpj, "field 'tv_ckpj'", TextView.class);
    // tv_ziti is bound as an ImageView despite its prefix, which matches the ImageView field type
    // declared in the holder.
    target.tv_ziti = Utils.findRequiredViewAsType(source, R.id.tv_ziti, "field 'tv_ziti'", ImageView.class);
    target.iv_qr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'iv_qr'", ImageView.class);
  }

  @Override
  public void unbind() {
    OrderAdapter.ViewHolder target = this.target;
    // A second unbind() fails here rather than silently clearing a holder that was already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is nulled before the view fields so this object records that it is spent; the
    // local copy is still used below.
    this.target = null;

    target.tv_store_name = null;
    target.tv_status = null;
    target.rv_product_list = null;
    target.tv_pay_amount = null;
    target.tv_type = null;
    target.ll_button = null;
    target.tv_cancel = null;
    target.tv_pay = null;
    target.tv_qrsh = null;
    target.tv_wlxx = null;
    target.tv_yywc = null;
    target.tv_pj = null;
    target.tv_scdd = null;
    target.tv_ckpj = null;
    target.tv_ziti = null;
    target.iv_qr = null;
  }
}
