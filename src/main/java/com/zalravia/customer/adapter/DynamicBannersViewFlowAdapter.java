/*
 * Feeds banner images to a view that scrolls without end. getCount reports Integer.MAX_VALUE, and
 * getItem wraps any position onto the inherited items list. getView reuses a row's holder through
 * its tag, loads the ad picture with ImageLoader, and routes a tap to the JumpWebView callback
 * given at construction.
 */
package com.zalravia.customer.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalravia.customer.R;
import com.zalravia.customer.adapter.base.BABaseAdapter;
import com.zalravia.customer.entity.home.AdverListVo;
import com.zalravia.customer.utils.universalimageloader.core.ImageLoader;

public class DynamicBannersViewFlowAdapter extends BABaseAdapter {

    private Context context;
    private JumpWebView jumpWebView;

    public DynamicBannersViewFlowAdapter(Activity activity, JumpWebView jumpWebView) {
        this.context = activity;
        this.jumpWebView = jumpWebView;
    }

    @Override
    public Object getItem(int position) {
        // With 3 items, position 7 maps to item 1. The list must be non-empty, since modulo by
        // zero throws ArithmeticException.
        return items.get(position % items.size());
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public long getItemId(int position) {
        // Returns the raw position, not the wrapped index, so the same ad gets a different id on
        // each lap.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = (LayoutInflater.from(context).inflate(R.layout.image_item, null));
            holder = new ViewHolder();
            holder.imageView = (convertView.findViewById(R.id.imgViewAd));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AdverListVo vo = (AdverListVo) getItem(position);

        // A null picture clears the recycled view's image.
        ImageLoader.getInstance().displayImage(vo.getPic(), holder.imageView);
        // Each bind creates a new listener that captures this row's ad, replacing the listener
        // left from the row's previous use.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpWebView.jump(vo.getName(), vo.getUrl(), false, false);
            }
        });
        return convertView;
    }

    public class ViewHolder {
        public ImageView imageView;
    }

    public interface JumpWebView  {
        void jump(String name, String url);
        void jump(String name, String url, Boolean forceLogin, Boolean header);

    }
}
