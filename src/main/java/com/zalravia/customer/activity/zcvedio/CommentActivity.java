/*
 * Shows a paged list of comments for the item given by society_id, ten per page, with
 * pull-to-refresh and load-more, and lets the user like a comment. The id and the comment count
 * arrive as routing extras before initGui runs. initGui binds the list and refresh layout,
 * initAction puts the count in the title, and initData starts an automatic refresh. Refresh resets
 * page to 1 and load-more increments it; both call getCommentList, whose callbacks replace or
 * append rows and stop the refresh and load-more animations.
 */
package com.zalravia.customer.activity.zcvedio;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalravia.customer.R;
import com.zalravia.customer.activity.base.BABaseActivity;
import com.zalravia.customer.adapter.ZcCommentAdapter;
import com.zalravia.customer.controller.IServiece;
import com.zalravia.customer.controller.ProductController;
import com.zalravia.customer.entity.CommentLikeBean;
import com.zalravia.customer.entity.society.SocietyCommentBean;
import com.zalravia.customer.utils.ToastTools;

import java.util.ArrayList;
import java.util.List;

public class CommentActivity extends BABaseActivity implements OnLoadMoreListener, OnRefreshListener {

    private ProductController productController;

    @BindView(R.id.rcv_detail_comment)
    RecyclerView rcvComment;

    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;

    private ZcCommentAdapter commentAdapter;
    /**
     * Handed to the adapter, so it is changed in place and followed by a notify call instead of
     * being replaced.
     */
    private List<SocietyCommentBean.ListBean> listComment = new ArrayList<>();
    /**
     * 1-based number of the last requested page, shared by refresh, load-more and the rollback on
     * failure.
     */
    private int page = 1;

    /**
     * Package-visible because the injector assigns it directly.
     */
    @Autowired(name = "society_id")
    String society_id;

    @Autowired(name = "comment_total")
    String comment_total;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_comment;
    }

    @Override
    protected void initGui() {
        initRcv();
        initSmartRefresh();
    }

    private void initSmartRefresh() {
        smartrefreshlayout.setOnLoadMoreListener(this);//设置加载更多回调
        smartrefreshlayout.setOnRefreshListener(this);
        smartrefreshlayout.setRefreshHeader(new ClassicsHeader(activity));
        smartrefreshlayout.setRefreshFooter(new ClassicsFooter(activity));
    }

    private void initRcv() {
        productController = new ProductController();
        commentAdapter = new ZcCommentAdapter(R.layout.item_post_comment, listComment);
        rcvComment.setLayoutManager(new LinearLayoutManager(activity));
        rcvComment.setAdapter(commentAdapter);

        //添加子控件
        commentAdapter.addChildClickViewIds(R.id.iv_zc_item_like);
        // Only like taps are registered. position indexes listComment, which is also the adapter's
        // data.
        commentAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    SocietyCommentBean.ListBean comment = listComment.get(position);
                    if (view.getId() == R.id.iv_zc_item_like) {
                        showProgressDialog();
                        // Sends the like for this comment; the response carries the new like state
                        // and count, which overwrite the row's values in place.
                        productController.commentLike(comment.getSociety_id(), comment.getId(), new IServiece.ICommentLike() {
                            @Override
                            public void onSuccess(CommentLikeBean bean) {
                                try {
                                    CommentLikeBean.ErrMsgBean errMsgBean = bean.getErr_msg();
                                    comment.setIsmylike(errMsgBean.getIslike());
                                    // Adding an empty string turns the numeric count into the
                                    // String the bean stores, e.g. 12 becomes "12".
                                    comment.setLikenum(errMsgBean.getLikenum() + "");
                                    commentAdapter.setData(position, comment);
                                    commentAdapter.notifyDataSetChanged();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                } finally {
                                    // Placed in finally so the dialog closes even when the
                                    // response lacks err_msg and the update throws.
                                    hideProgressDialog();
                                }
                            }

                            @Override
                            public void onFailure(String msg) {
                                hideProgressDialog();
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void initAction() {
        // Runs after the base class has found the title view; a missing comment_total extra shows
        // as "null" before the suffix.
        webview_title_text.setText(comment_total + "条评论");
    }

    @Override
    protected void initData() {
        // Starts the first load through the refresh listener, which sets page to 1.
        smartrefreshlayout.autoRefresh();
    }

    private void getCommentList() {
        productController.getCommentList(society_id, page, 10, new IServiece.ISocietyComment() {
            @Override
            public void onSuccess(SocietyCommentBean result) {
                if (result != null) {
                    try {
                        try {
                            // A non-empty first page replaces the list, and a non-empty later page
                            // is appended through the adapter. An empty first page clears the
                            // list. Any empty page sets the empty view; for example, an empty page
                            // 3 keeps the rows of pages 1 and 2.
                            if (result.getList() != null && result.getList().size() > 0) {
                                if (page == 1) {
                                    listComment.clear();
                                    listComment.addAll(result.getList());
                                    commentAdapter.notifyDataSetChanged();
                                } else {
                                    commentAdapter.addData(result.getList());
                                }
                            } else {
                                if (page == 1) {
                                    listComment.clear();
                                    commentAdapter.notifyDataSetChanged();
                                }
                                commentAdapter.setEmptyView(R.layout.empty_view); //获取空数据时显示
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Throwable e) {
                        smartrefreshlayout.finishLoadMore();//完成刷新
                        smartrefreshlayout.finishRefresh();//完成刷新
                        throw e;
                    }
                }
                // Also reached for a null result, so the spinners stop on every normal return of
                // onSuccess.
                smartrefreshlayout.finishLoadMore();//完成刷新
                smartrefreshlayout.finishRefresh();//完成刷新
            }

            @Override
            public void onFailure(String msg) {
                ToastTools.showShort("" + msg);
                // Rolls back the failed page so the next load-more asks for it again: if page 3
                // fails, page goes back to 2 and the next load-more requests 3. Page 1 stays 1.
                if (page > 1) {
                    page -= 1;
                }
                smartrefreshlayout.finishLoadMore();//完成刷新
                smartrefreshlayout.finishRefresh();//完成刷新
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        page += 1;
        getCommentList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        getCommentList();
    }
}
