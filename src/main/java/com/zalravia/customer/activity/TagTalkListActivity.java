/*
 * Picker screen that lists either title tags or talk topics and returns the tapped one to its
 * caller. The intent extra "type" chooses the mode: 0, or no extra, loads title tags through
 * ProductController.getTitleTagList, and any other value loads talk topics through getTalkTagList.
 * The adapter is built for that mode and gets the response list. A tap serialises the matching
 * item to JSON, sets result 1100 (title) or 1200 (talk), and finishes.
 */
package com.zalravia.customer.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.base.BABaseActivity;
import com.zalravia.customer.adapter.TitleTalkAdapter;
import com.zalravia.customer.controller.IServiece;
import com.zalravia.customer.controller.ProductController;
import com.zalravia.customer.entity.society.TalkListBean;
import com.zalravia.customer.entity.society.TitleTagBean;
import com.zalravia.customer.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class TagTalkListActivity extends BABaseActivity{

    @BindView(R.id.webview_title_text)
    TextView webviewTitleText;
    @BindView(R.id.et_search_key)
    EditText etKeyword;
    @BindView(R.id.rcv_tag_talk)
    RecyclerView recyclerView;
    private TitleTalkAdapter mAdapter;
    private ProductController controller;
    /**
     * Replaced wholesale by each response; positions from the adapter index into whichever list
     * matches the mode.
     */
    private List<TitleTagBean.ListBean> listTitle=new ArrayList<>();
    private List<TalkListBean.ListBean> listTalk=new ArrayList<>();
    private String keyword="";
    private int page=1;
    /**
     * Fixed at page 1 with 10 rows, so only the first page of talk topics is requested.
     */
    private int pageSize=10;
    @Override
    protected void initGui() {
        controller=new ProductController();
        webviewTitleText.setText("发布动态");
    }

    @Override
    protected void initAction() {

    }

    @Override
    protected void initData() {
        // getIntExtra falls back to 0, so a launch without "type" behaves as the title-tag mode.
        int type=getIntent().getIntExtra("type",0);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        if(type==0){
            mAdapter=new TitleTalkAdapter(this,0);
            getTagList();
        }else{
            mAdapter=new TitleTalkAdapter(this,1);
            getTalkTag();
        }
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClick(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The target class only rides along in the result intent; setResult plus finish
                // returns it to the caller without starting that screen.
                Intent intent=new Intent(TagTalkListActivity.this,PublishZcPostActivity.class);
                if(type==0){
                    TitleTagBean.ListBean l= listTitle.get(position);
                    intent.putExtra("title",new Gson().toJson(l));
                    // The title item is sent as a JSON string under "title" with code 1100, so the
                    // caller can tell it from a talk (1200).
                    setResult(1100,intent);
                }else{
                    TalkListBean.ListBean l=listTalk.get(position);
                    intent.putExtra("talk",new Gson().toJson(l));
                    setResult(1200,intent);
                }
                finish();
            }
        });
    }

    private void getTagList(){
        showProgressDialog();
        // Requests title tags with an empty keyword string, unlike the talk request which passes
        // keyword and paging.
        controller.getTitleTagList("", new IServiece.IGetTitleTag() {
            @Override
            public void onSuccess(TitleTagBean bean) {
                hideProgressDialog();
                listTitle=bean.getList();
                // The adapter is refreshed only with the list from the response, after the dialog
                // is closed.
                mAdapter.refreshTag(listTitle,0);
            }

            @Override
            public void onFailure(String msg) {
                hideProgressDialog();
            }
        });
    }
    private void getTalkTag(){
        showProgressDialog();
        controller.getTalkTagList(keyword, page, pageSize, new IServiece.iGetTalkTag() {
            @Override
            public void onSuccess(TalkListBean bean) {
                hideProgressDialog();
                listTalk = bean.getList();
                mAdapter.refreshTalk(listTalk,1);
            }
            @Override
            public void onFailure(String msg) {
                hideProgressDialog();
            }
        });
    }
    @Override
    protected int getContentLayout() {
        return R.layout.activity_tag_talk_list;
    }
}
