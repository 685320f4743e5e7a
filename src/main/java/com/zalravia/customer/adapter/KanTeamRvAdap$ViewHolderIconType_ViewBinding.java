/*
 * Looks up the amount text and circular avatar of a KanTeamRvAdap.ViewHolderIconType by id, and
 * clears them in unbind, which throws if called a second time. Both lookups are required:
 * findRequiredViewAsType throws an exception naming the quoted field when the id is missing or the
 * view has another type.
 */
package com.zalravia.customer.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalravia.customer.R;
import com.zalravia.customer.utils.CircularImage;

public class KanTeamRvAdap$ViewHolderIconType_ViewBinding implements Unbinder {
    private KanTeamRvAdap.ViewHolderIconType target;

    public KanTeamRvAdap$ViewHolderIconType_ViewBinding(KanTeamRvAdap.ViewHolderIconType target, View source) {
        this.target = target;

        target.tvKanTeamKanAmount2 = Utils.findRequiredViewAsType(source, R.id.tv_kan_team_kan_amount2, "field 'tvKanTeamKanAmount2'", TextView.class);
        target.ivKanTeamIcon2 = Utils.findRequiredViewAsType(source, R.id.iv_kan_team_icon2, "field 'ivKanTeamIcon2'", CircularImage.class);
    }

    @Override
    public void unbind() {
        KanTeamRvAdap.ViewHolderIconType target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvKanTeamKanAmount2 = null;
        target.ivKanTeamIcon2 = null;
    }
}
