/*
 * Fills the avatar, nickname, time and amount views of a KanTeamRvAdap.ViewHolderListType from its
 * item view, and nulls them again in unbind.
 */
package com.zalravia.customer.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravia.customer.R;
import com.zalravia.customer.utils.CircularImage;

public class KanTeamRvAdap$ViewHolderListType_ViewBinding implements Unbinder {
    private KanTeamRvAdap.ViewHolderListType target;

    public KanTeamRvAdap$ViewHolderListType_ViewBinding(KanTeamRvAdap.ViewHolderListType target, View source) {
        this.target = target;

        // Every view is required. A missing id, or a view of a different type, throws while the
        // holder is being built, and the quoted string names the field in the message.
        target.ivKanTeamIcon = Utils.findRequiredViewAsType(source, R.id.iv_kan_team_icon, "field 'ivKanTeamIcon'", CircularImage.class);
        target.ivKanTeamNickname = Utils.findRequiredViewAsType(source, R.id.iv_kan_team_nickname, "field 'ivKanTeamNickname'", TextView.class);
        target.tvKanTeamTime = Utils.findRequiredViewAsType(source, R.id.tv_kan_team_time, "field 'tvKanTeamTime'", TextView.class);
        target.tvKanTeamKanAmount = Utils.findRequiredViewAsType(source, R.id.tv_kan_team_kan_amount, "field 'tvKanTeamKanAmount'", TextView.class);
    }

    @Override
    public void unbind() {
        // Nulling this.target before clearing the views makes a repeated unbind throw rather than
        // run on an already cleared holder.
        KanTeamRvAdap.ViewHolderListType target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivKanTeamIcon = null;
        target.ivKanTeamNickname = null;
        target.tvKanTeamTime = null;
        target.tvKanTeamKanAmount = null;
    }
}
