/*
 * Shows the logged-in user's message history in a list, with a blank page standing in whenever the
 * list is hidden. initViews hides the list and sets the blank page to state 1. initData, only for
 * a logged-in user, installs the adapter and asks MessagePresenter to subscribe. The presenter
 * then calls back through the MessageListView methods, each of which switches between list and
 * blank page and does nothing once the fragment is detached. messageCount, taken from the last
 * non-empty list, decides which footer appears, with 100 messages as the cap.
 */
package com.sohu.quicknews.userModel.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.sohu.commonLib.skin.SkinResources;
import com.sohu.commonLib.thread.UserInfoManager;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.fragment.BaseFragment;
import com.sohu.quicknews.commonLib.mvp.presenter.BasePresenter;
import com.sohu.quicknews.commonLib.utils.DebouncedClickListener;
import com.sohu.quicknews.commonLib.utils.action.UriRouter;
import com.sohu.quicknews.commonLib.widget.refresh.LoadingMoreFooter;
import com.sohu.quicknews.commonLib.widget.refresh.SohuRecyclerView;
import com.sohu.quicknews.userModel.adapter.MessageAdapter;
import com.sohu.quicknews.userModel.bean.MsgBean;
import com.sohu.quicknews.userModel.presenter.MessagePresenter;
import com.sohu.quicknews.userModel.view.MessageListView;
import com.sohu.uilib.widget.UIBlankPage;

import java.util.List;

/**
 * 消息历史
 */
public class MyMessageFragment extends BaseFragment implements MessageListView {

    private static final String TAG = "MyMessageFragment";
    @BindView(R.id.message_recyclerview)
    SohuRecyclerView recyclerView;
    @BindView(R.id.blank_page)
    UIBlankPage blankPage;

    private MessageAdapter adapter;
    private MessagePresenter presenter2;
    private SohuRecyclerView.LoadingListener loadingListener;

    private LinearLayoutManager layoutManager;

    /**
     * 用于处理底部将加载更多提示放到屏幕内和RecyclerView状态切换
     */
    private int messageCount = 0;

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to initPresenter so that presenter2 keeps a typed reference to the same
        // MessagePresenter instance the base class receives.
        return initPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected MessagePresenter initPresenter() {
        presenter2 = new MessagePresenter(this);
        return presenter2;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_mymessage;
    }

    @Override
    protected void initViews() {
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        LoadingMoreFooter footer = new LoadingMoreFooter(getContext());
        footer.setBackgroundColor(SkinResources.getColor(R.color.transparent));
        recyclerView.setFootView(footer);

        hideRecyclerView();
        // Starts in state 1, the same state the retry listener sets before it requests again.
        blankPage.setState(1);
    }


    @Override
    protected void initData() {
        // A logged-out user gets no adapter and no request, so the view stays as initViews left
        // it.
        if (!UserInfoManager.isLoggedIn()) {
            return;
        }
        // Pull-to-refresh is off, and onRefresh is empty; only the load-more callback has any
        // effect.
        recyclerView.setPullRefreshEnabled(false);

        adapter = new MessageAdapter(context);
        recyclerView.setAdapter(adapter);

        presenter2.subscribeEvents();
    }


    @Override
    protected void initListeners() {
        loadingListener = new SohuRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // Only a count of exactly 100 switches the footer to the limit notice; for any
                // other count onLoadMore does nothing.
                if (messageCount == 100) {
                    // 显示:仅展示前面100条消息&&footView
                    recyclerView.setNoMoreLimitSize();
                }
            }
        };

        recyclerView.setLoadingListener(loadingListener);

        blankPage.setNetworkRefreshListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                blankPage.setState(1);
                // Retrying just subscribes the presenter again after showing state 1; the results
                // come back through the same callbacks.
                presenter2.subscribeEvents();
            }
        });
    }


    @Override
    public void showMessages(List<MsgBean> list) {
        // The presenter may call back after the fragment has detached, and returning here keeps
        // the method from touching views then.
        if (!isAdded()) {
            return;
        }

        // A null or empty list counts as having no messages and shows blank state 3.
        if (list == null || list.size() <= 0) {
            //暂无消息
            hideRecyclerView();
            blankPage.setState(3);
            return;
        }

        recyclerView.setVisibility(View.VISIBLE);
        blankPage.setState(4);
        // The count is stored before the post below, so the deferred runnable reads the new size.
        messageCount = list.size();
        // Clears the footer state left by the previous list before the runnable sets it again.
        recyclerView.resetFooterState();
        this.adapter.setData(list);
        // Posting waits for the next layout pass, so findLastVisibleItemPosition reflects the new
        // data. For example, with 20 messages and position 9 last visible, 9 <= 19 and 20 < 100,
        // so setNoMore(true). With 100 or more messages the limit notice shows instead. A last
        // position above messageCount - 1 takes the invisible-footer branch.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                LogUtil.debug(TAG, "lastVisiblePosition: " + lastVisiblePosition);

                if (lastVisiblePosition <= messageCount - 1) {
                    if (messageCount < 100) {
                        recyclerView.setNoMore(true);
                    } else {
                        recyclerView.setNoMoreLimitSize();
                    }
                } else {
                    recyclerView.setNoMoreWithFootViewInVisible(true);
                }
            }
        });
    }

    @Override
    public void showEmpty() {
        if (!isAdded()) {
            return;
        }

        hideRecyclerView();
        blankPage.setState(2);
    }

    @Override
    public void showRefreshing() {
        if (!isAdded()) {
            return;
        }

        hideRecyclerView();
        // Hides the list and shows blank state 2, the same as showEmpty.
        blankPage.setState(2);
    }

    @Override
    public void showLoadingMore() {
        if (!isAdded()) {
            return;
        }

        // 跳转到页面37并关闭当前页面
        UriRouter.openPage(context, 37);
        // isAdded was checked above, so getActivity returns the host activity here rather than
        // null.
        getActivity().finish();
    }

    private void hideRecyclerView() {
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
