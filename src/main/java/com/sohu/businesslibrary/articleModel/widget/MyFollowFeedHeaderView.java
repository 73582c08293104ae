/*
 * Header above a followed-authors feed that switches among three sections: an empty tip, a
 * horizontal strip of followed authors and a login prompt. Each show method makes exactly one
 * section visible and hides the other two. A login tap navigates to the login route. The follow
 * entry passes a LoginInterceptor and an ActionTarget to InterceptorUtils, and that target opens
 * the followed-author list. An author tap opens that author's page and reports a feed-source event
 * with the bury-point bean given to the constructor.
 */
package com.sohu.businesslibrary.articleModel.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sohu.action_core.Actions;
import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.articleModel.adapter.HorizontalFollowAdapter;
import com.sohu.businesslibrary.authorModel.activity.AuthorDetailActivity;
import com.sohu.businesslibrary.authorModel.activity.AuthorFollowedListActivity;
import com.sohu.businesslibrary.commonLib.bean.AuthorInfoBean;
import com.sohu.businesslibrary.commonLib.utils.BuryUtil;
import com.sohu.businesslibrary.commonLib.widget.HorizontalScrollViewContainer;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.commonLib.utils.actionutils.ActionTarget;
import com.sohu.commonLib.utils.actionutils.InterceptorUtils;
import com.sohu.commonLib.utils.actionutils.intercepter.LoginInterceptor;
import com.sohu.shdataanalysis.pub.bean.BuryPointBean;
import com.sohu.uilib.widget.button.UIButton;

import java.util.List;

public class MyFollowFeedHeaderView extends RelativeLayout {
    private TextView emptyTipsView;
    private HorizontalScrollViewContainer authorListView;

    private RelativeLayout contentLayout;
    private LinearLayout noLoginLayout;

    private Context context;
    private BuryPointBean buryPointBean;

    private HorizontalFollowAdapter followAdapter;
    private LinearLayout goToFollowLayout;
    private UIButton loginButton;

    public MyFollowFeedHeaderView(Context context, BuryPointBean buryPointBean) {
        super(context);
        this.context = context;
        this.buryPointBean = buryPointBean;
        // initViews must run before bindClickListeners, because loginButton and goToFollowLayout
        // stay null until the layout is inflated and looked up.
        initViews();
        bindClickListeners();
    }

    private void initViews() {
        inflate(context, R.layout.layout_my_follow_feed_header_view, this);
        contentLayout = findViewById(R.id.rl_my_follow_feed_content);
        emptyTipsView = findViewById(R.id.tv_my_follow_feed_empty_tips);
        noLoginLayout = findViewById(R.id.ll_my_follow_feed_no_login);
        goToFollowLayout = findViewById(R.id.ll_go_to_my_follow);
        loginButton = findViewById(R.id.bt_login);
        authorListView = findViewById(R.id.lv_my_follow_author);
    }

    private void onLoginClick(View view) {
        Actions.build("infonews://news.example/native/login").withContext(context).navigationWithoutResult();
    }

    private void onGoToFollowClick(View view) {
        // The followed-list screen is opened only from the target's execute, which
        // InterceptorUtils runs together with the LoginInterceptor; the target uses this view's
        // context.
        InterceptorUtils.startSingle(new LoginInterceptor(),
                new ActionTarget(context, 0) {
                    @Override
                    public void execute() {
                        AuthorFollowedListActivity.Companion.start(MyFollowFeedHeaderView.this.context);
                    }
                });
    }

    private void bindClickListeners() {
        SingleClickHelper.setDefaultSingleClickListener(loginButton, this::onLoginClick);
        SingleClickHelper.setDefaultSingleClickListener(goToFollowLayout, this::onGoToFollowClick);
    }

    public void showEmptyTips() {
        emptyTipsView.setVisibility(VISIBLE);
        contentLayout.setVisibility(GONE);
        noLoginLayout.setVisibility(GONE);
    }

    public void showAuthors(List<AuthorInfoBean> authors) {
        emptyTipsView.setVisibility(GONE);
        contentLayout.setVisibility(VISIBLE);
        noLoginLayout.setVisibility(GONE);
        // A new adapter and click listener are set on each call, so calling again with a fresh
        // list replaces the strip's contents rather than adding to them.
        followAdapter = new HorizontalFollowAdapter(context, authors);
        authorListView.setAdapter(followAdapter);
        //点击订阅作者进入作者主页
        authorListView.setOnItemClickListener(new HorizontalScrollViewContainer.onItemClickListener() {
            @Override
            public void onItemClick(HorizontalScrollViewContainer parent, View view, int position) {
                // position indexes the authors list captured by this listener, so that list must
                // keep the items the strip shows for as long as the strip shows them.
                AuthorDetailActivity.start(MyFollowFeedHeaderView.this.context, authors.get(position).getId());
                BuryUtil.reportFeedFrom("3", null, buryPointBean, null);
            }
        });
    }

    public void showNoLogin() {
        emptyTipsView.setVisibility(GONE);
        contentLayout.setVisibility(GONE);
        noLoginLayout.setVisibility(VISIBLE);
    }
}
