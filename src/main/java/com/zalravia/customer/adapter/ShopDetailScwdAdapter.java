/*
 * The adapter keeps its own copy of the rows, filled by setList and added to by addList. getView
 * inflates item_shop_detail_scwd only for a new row and keeps its avatar and name views in a
 * ViewHolder tag. Each bind then rewrites the name and avatar for its position.
 */
package com.zalravia.customer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalravia.customer.R;
import com.zalravia.customer.entity.ShopDetailScwdUserList;

import java.util.ArrayList;
import java.util.List;

/**
 * Users who collected the store (我的收藏 - 店铺), one row each with avatar and nickname. Pages
 * come in through setList (page 1) and addList (later pages); the owner calls
 * notifyDataSetChanged afterwards.
 */
public class ShopDetailScwdAdapter extends BaseAdapter {

    private Context context;
    /**
     * Never null, because setList and addList both skip null input, so getCount needs no check.
     */
    private List<ShopDetailScwdUserList> list = new ArrayList<>();

    public ShopDetailScwdAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the rows with a copy of the given page.
     */
    public void setList(List<ShopDetailScwdUserList> list) {
        // A fresh list, so later changes to the caller's list do not reach the rows; a null page
        // leaves it empty.
        this.list = new ArrayList<>();
        if (list != null) {
            this.list.addAll(list);
        }
    }

    /**
     * Appends a further page.
     */
    public void addList(List<ShopDetailScwdUserList> list) {
        // Null is ignored; duplicates are not filtered, so a page added twice shows twice.
        if (list != null) {
            this.list.addAll(list);
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever setList reorders the rows.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a new row is inflated and tagged; a recycled row brings its holder in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shop_detail_scwd, parent, false);
            holder = new ViewHolder();
            holder.iv_scwd_avatar = convertView.findViewById(R.id.iv_scwd_avatar);
            holder.tv_scwd_name = convertView.findViewById(R.id.tv_scwd_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ShopDetailScwdUserList user = list.get(position);
        // A null nickname is written as empty text, so a recycled row never keeps the previous
        // user's name.
        holder.tv_scwd_name.setText(user.getNickname() != null ? user.getNickname() : "");
        // The same default avatar shows while the image loads and when the load fails.
        Glide.with(context).load(user.getAvatar())
                .placeholder(R.mipmap.user_avatar_y)
                .error(R.mipmap.user_avatar_y)
                .into(holder.iv_scwd_avatar);
        return convertView;
    }

    class ViewHolder {
        private ImageView iv_scwd_avatar;
        private TextView tv_scwd_name;
    }
}
