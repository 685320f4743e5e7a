/*
 * Displays one welcome page. The setters store an image resource, title, description and id, and
 * initView copies them into the bound views, so the setters must be called before the view is
 * created. Only the page whose id is 3 shows the tv_go button, which opens MainActivity and
 * finishes the host activity.
 */
package com.zalravia.customer.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalravia.customer.R;
import com.zalravia.customer.activity.MainActivity;
import com.zalravia.customer.fragment.base.BaseFragment2;

public class WelcomeFragment extends BaseFragment2 {

    @BindView(R.id.sp_1)
    ImageView sp_1;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_go)
    TextView tv_go;
    private int id;
    private int image;
    private String title;
    private String desc;

    @OnClick(R.id.tv_go)
    void goHome() {
        Intent intent = new Intent(getActivity(), MainActivity.class);
        startActivity(intent);
        // Finishing the host activity removes the welcome pages from the back stack, so back from
        // MainActivity does not return here.
        getActivity().finish();
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public int getMianLayout() {
        return R.layout.item_welcome;
    }

    @Override
    public void initView() {
        sp_1.setImageResource(image);
        tv_title.setText(title);
        tv_content.setText(desc);
        // INVISIBLE rather than GONE keeps the button's space on the other pages, so the layout
        // does not shift between pages.
        if (id == 3) {
            tv_go.setVisibility(View.VISIBLE);
        } else {
            tv_go.setVisibility(View.INVISIBLE);
        }
    }


}
