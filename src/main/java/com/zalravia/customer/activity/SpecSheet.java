package com.zalravia.customer.activity;

import android.content.Context;
import android.view.View;
import android.widget.ExpandableListView;

import com.zalravia.customer.adapter.ExpandCateAdapter;
import com.zalravia.customer.entity.PropertyListBean;
import com.zalravia.customer.entity.SkuListBean;
import com.zalravia.customer.utils.Validators;

import java.util.ArrayList;
import java.util.List;

/**
 * The spec grid of an activity page's buy sheet (PresaleActivity, SeckillActivity): one expanded
 * group per property, value 0 of each chosen at first; a tap on a value runs chosen.
 */
class SpecSheet {

    private final ExpandableListView list;
    private final ExpandCateAdapter adapter;
    private final List<PropertyListBean> groups = new ArrayList<>();
    // Chosen value index per property group; the spec grid marks index 0 of each group at first.
    private int[] choose = new int[0];

    SpecSheet(Context context, ExpandableListView list, final Runnable chosen) {
        this.list = list;
        adapter = new ExpandCateAdapter(context, groups);
        list.setAdapter(adapter);
        // The groups are always open; a tap on a group header must not fold its value grid.
        list.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        adapter.setiGetId(new ExpandCateAdapter.IGetSku() {
            @Override
            public void getId(int groupPosition, int childPosition) {
                if (groupPosition < choose.length) {
                    choose[groupPosition] = childPosition;
                }
                chosen.run();
            }
        });
    }

    /**
     * Shows the item's properties, value 0 of each chosen.
     */
    void setGroups(List<PropertyListBean> properties) {
        groups.clear();
        if (Validators.isNotEmpty(properties)) {
            groups.addAll(properties);
        }
        choose = new int[groups.size()];
        adapter.setGroupList(groups);
        refresh();
    }

    void refresh() {
        adapter.refresh(list);
    }

    /**
     * The sku whose properties ("pid:vid;pid:vid") hold exactly the chosen value ids; null when
     * the item has no skus or none matches.
     */
    SkuListBean chosenSku(List<SkuListBean> skus) {
        if (Validators.isEmpty(skus)) {
            return null;
        }
        List<String> chosen = new ArrayList<>();
        for (int i = 0; i < groups.size(); i++) {
            PropertyListBean group = groups.get(i);
            if (Validators.isNotEmpty(group.getValues()) && choose[i] < group.getValues().size()) {
                chosen.add(group.getValues().get(choose[i]).getVid());
            }
        }
        for (SkuListBean sku : skus) {
            List<String> vids = new ArrayList<>();
            if (sku.getProperties() != null) {
                for (String part : sku.getProperties().split(";")) {
                    if (part.length() > 0) {
                        vids.add(part.substring(part.indexOf(':') + 1));
                    }
                }
            }
            if (vids.size() == chosen.size() && vids.containsAll(chosen)) {
                return sku;
            }
        }
        return null;
    }
}
