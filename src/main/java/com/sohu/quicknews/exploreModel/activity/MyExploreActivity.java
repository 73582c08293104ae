/*
 * Shows the user's explore items as a list under a header with a participation count and an
 * adoption rate. initData sets up the adapter and the two request objects, then asks
 * MyExplorePresenter to init and refresh. Results come back through the IMyExploreView callbacks,
 * which fill the header, replace or append list data, and update the footer's no-more state.
 * Pull-to-refresh and load-more go through the list's LoadingListener: listRequest.offset is the
 * paging cursor, and lastOffset holds its value before a request so the error callbacks can
 * restore it. Tapping an item opens DetailActivity and records its index, so onArticleUpdated can
 * patch that row's comment count afterwards.
 */
package com.sohu.quicknews.exploreModel.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.sohu.commonLib.utils.DensityUtils;
import com.sohu.commonLib.utils.NumberFormatUtils;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.activity.DetailActivity;
import com.sohu.quicknews.articleModel.bean.ArticleItemBean;
import com.sohu.quicknews.commonLib.activity.BaseActivity;
import com.sohu.quicknews.commonLib.activity.CommonWebViewActivity;
import com.sohu.quicknews.commonLib.mvp.presenter.BasePresenter;
import com.sohu.quicknews.commonLib.utils.ViewClickListener;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.quicknews.commonLib.widget.refresh.SohuRecyclerView;
import com.sohu.quicknews.exploreModel.adapter.MyExploreAdapter;
import com.sohu.quicknews.exploreModel.bean.ExploreItemAdditionBean;
import com.sohu.quicknews.exploreModel.bean.ExploreItemBean;
import com.sohu.quicknews.exploreModel.bean.Request_MyExploreList;
import com.sohu.quicknews.exploreModel.bean.Request_Statistic;
import com.sohu.quicknews.exploreModel.bean.StatisticsBean;
import com.sohu.quicknews.exploreModel.presenter.MyExplorePresenter;
import com.sohu.quicknews.exploreModel.view.IMyExploreView;
import com.sohu.quicknews.exploreModel.widget.ExploreRefreshHeader;
import com.sohu.quicknews.exploreModel.widget.RecycleItemDecoration;

import java.util.List;

public class MyExploreActivity extends BaseActivity implements IMyExploreView {

    private LinearLayoutManager layoutManager;

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.my_explore_title)
    TextView myExploreTitle;
    @BindView(R.id.explore_rule)
    TextView exploreRule;
    @BindView(R.id.my_explore_list)
    SohuRecyclerView myExploreList;
    @BindView(R.id.left_image)
    ImageView leftImage;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.top_layout)
    LinearLayout topLayout;
    @BindView(R.id.empty_text)
    TextView emptyText;
    @BindView(R.id.top_title_layout)
    RelativeLayout topTitleLayout;
    private MyExploreAdapter adapter;
    private Request_MyExploreList listRequest;
    private Request_Statistic statisticsRequest;

    /**
     * Header counters, inflated in initHeaderView and rewritten each time onDataLoaded receives a
     * non-null StatisticsBean.
     */
    TextView takePartText;
    TextView rateText;
    /**
     * Position in adapter data of the item last opened from doClick; indexOf gives -1 when the
     * bean is not found, and onArticleUpdated ignores that case.
     */
    private int clickedIndex;
    View headerView;
    /**
     * Last hasMore value the presenter reported; onLoadMore only requests another page while it is
     * true.
     */
    boolean hasMore;

    SingleClickHelper.OnClickListener headerClickListener;
    private ExploreRefreshHeader refreshHeader;

    /**
     * Shared click handler for the rule link and for list items; any id other than explore_rule is
     * treated as an item and must carry an ExploreItemBean under R.id.tag_data.
     */
    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.explore_rule:
                Intent intent = new Intent(this, CommonWebViewActivity.class);
                intent.putExtra("url", context.getResources().getString(R.string.explore_rule_url));
                startActivity(intent);
                break;
            default:
                ExploreItemBean itemBean = (ExploreItemBean) v.getTag(R.id.tag_data);
                v.getTag();
                // Items with isComplete == 2 do not open a detail page.
                if (itemBean.isComplete != 2) {
                    // Stored before launching, so the row can be found again when the article
                    // update comes back.
                    clickedIndex = adapter.getData().indexOf(itemBean);
                    Intent intentDetail = new Intent(context, DetailActivity.class);
                    intentDetail.putExtra("articlePageFrom", 3);
                    // The detail page gets an ArticleItemBean whose news id is the topic id;
                    // onArticleUpdated relies on this when it compares getTopicId with getNewsId.
                    ArticleItemBean articleItemBean = new ArticleItemBean();
                    ExploreItemAdditionBean contentBean = itemBean.getTopicContent();
                    articleItemBean.setTitle(contentBean.title);
                    articleItemBean.setNewsId(itemBean.topicId);
                    articleItemBean.setContentType(contentBean.contentType);
                    articleItemBean.setArticleUrl(contentBean.articleUrl);
                    articleItemBean.setMediaId(contentBean.mediaId);
                    articleItemBean.setMediaUrl(contentBean.mediaUrl);
                    articleItemBean.setMediaName(contentBean.mediaName);
                    intentDetail.putExtra("itemBean", articleItemBean);
                    intentDetail.putExtra("articlePageFrom", 3);
                    startActivity(intentDetail);
                }
                break;
        }
    }


    @Override
    protected int getContentType() {
        return 1;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myexplore;
    }

    @Override
    protected void initView() {
        // Must run before addHeaderView below, because headerView is still null until it is
        // inflated.
        initHeaderView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams topLayoutParams = (LinearLayout.LayoutParams) topTitleLayout.getLayoutParams();
            // Sets the title bar's top margin to the status bar height, so the title starts below
            // the status bar.
            topLayoutParams.setMargins(0, getStatusBarHeight(this), 0, 0);
            topTitleLayout.setLayoutParams(topLayoutParams);
        }

        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        myExploreList.addHeaderView(headerView);
        //头部refresh
        refreshHeader = new ExploreRefreshHeader(this);
        myExploreList.setRefreshHeaderView(refreshHeader);
        myExploreList.setOverScrollMode(SohuRecyclerView.OVER_SCROLL_NEVER);//禁用橡皮筋效果
        myExploreList.setLayoutManager(layoutManager);
        RecycleItemDecoration recycleItemDecoration = new RecycleItemDecoration(LinearLayoutManager.VERTICAL, getResources().getDimensionPixelSize(R.dimen.f2));
        myExploreList.addItemDecoration(recycleItemDecoration);
    }

    private void initHeaderView() {
        headerView = getLayoutInflater().inflate(R.layout.headview_myexplore, null);
        takePartText = (TextView) headerView.findViewById(R.id.take_part);
        rateText = (TextView) headerView.findViewById(R.id.rate);
        // Placeholder values until statistics arrive.
        takePartText.setText(DensityUtils.buildStyledText(this, "0", "\n参与互动", R.color.g1, R.color.g1, R.dimen.f18, R.dimen.f12));
        rateText.setText(DensityUtils.buildStyledText(this, "0%", "\n采纳率", R.color.g1, R.color.g1, R.dimen.f18, R.dimen.f12));
    }

    @Override
    protected void initData() {
        adapter = new MyExploreAdapter(this);
        // Item clicks from the adapter and clicks on the rule link both end up in doClick.
        adapter.clickListener = new ViewClickListener() {
            @Override
            public void onClick(View view) {
                doClick(view);
            }
        };
        headerClickListener = new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View v) {
                doClick(v);
            }
        };
        SingleClickHelper.click(exploreRule, headerClickListener);
        myExploreList.setAdapter(adapter);
        // Created once and reused; paging changes listRequest.offset in place rather than building
        // a new request.
        listRequest = new Request_MyExploreList();
        statisticsRequest = new Request_Statistic();
        ((MyExplorePresenter) presenter).init();
        ((MyExplorePresenter) presenter).refresh(listRequest,statisticsRequest);

    }

    @Override
    protected void initListener() {
        myExploreList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        break;

                    case RecyclerView.SCROLL_STATE_IDLE:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int headViewPicHeight = leftImage.getHeight();
                int topLayoutHeight = topLayout.getHeight();
                int headViewHeight = headerView.getHeight();
                // Before the first layout these heights are 0; the ratio below divides by
                // headViewHeight, so the step is skipped until all three are measured.
                if (headViewPicHeight == 0 || topLayoutHeight == 0 || headViewHeight == 0) {
                    return;
                }
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) leftImage.getLayoutParams();
                if (dy > 0 && layoutParams.topMargin + headViewPicHeight > topLayoutHeight) {
                    // The margin moves by dy scaled by (topLayoutHeight - headViewPicHeight) /
                    // headViewHeight, which is negative when the image is taller than topLayout.
                    // For example, with an image of 100, topLayout of 60, header of 200 and dy of
                    // 50: 50 * (60 - 100) / 200 = -10, so the image moves up 10.
                    layoutParams.topMargin = layoutParams.topMargin + dy * (topLayoutHeight - headViewPicHeight) / headViewHeight;
                    // Clamp so the image's bottom never rises above the bottom of topLayout. With
                    // the numbers above, the margin stops at -40.
                    if (layoutParams.topMargin + headViewPicHeight < topLayoutHeight) {
                        layoutParams.topMargin = topLayoutHeight - headViewPicHeight;
                    }
                    leftImage.setLayoutParams(layoutParams);

                } else if (dy < 0 && layoutParams.topMargin < 0) {
                    // When scrolling down, the image moves only while the list scroll is at most
                    // headViewHeight; at the top of the list it returns to 0.
                    int y = myExploreList.getMyScrollY();
                    if (y > headViewHeight) {
                        return;
                    }
                    // The step uses the same ratio as scrolling up; for example, with the numbers
                    // above, dy -50 moves by +10. The margin is clamped at 0.
                    layoutParams.topMargin = layoutParams.topMargin + dy * (topLayoutHeight - headViewPicHeight) / headViewHeight;
                    // Reaching the top of the list also resets the margin, even when the scaled
                    // steps have not added back up to 0.
                    if (layoutParams.topMargin > 0 || y <= 0) {
                        layoutParams.topMargin = 0;
                    }
                    leftImage.setLayoutParams(layoutParams);
                }
            }
        });

        myExploreList.setLoadingListener(new SohuRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Records the cursor before the request, so onRefreshError can put it back.
                lastOffset = listRequest.offset;
                ((MyExplorePresenter) presenter).refresh(listRequest,statisticsRequest);

            }

            @Override
            public void onLoadMore() {
                if (hasMore) {
                    lastOffset = listRequest.offset;
                    // Advances by one page. If the request fails, onLoadError restores lastOffset
                    // so the same page is asked for again.
                    listRequest.offset = listRequest.offset + 1;
                    ((MyExplorePresenter) presenter).loadMore(listRequest);
                } else {
                    updateNoMoreState();
                }

            }
        });
    }

    /**
     * Value of listRequest.offset before the most recent refresh or load-more request.
     */
    private int lastOffset;

    /**
     * Chooses between two footer states once there is no more data, depending on whether the list
     * is scrolled.
     */
    private void updateNoMoreState() {
        int lastVisibleItemPos;
        RecyclerView.LayoutManager manager = myExploreList.getLayoutManager();
        if(manager instanceof LinearLayoutManager){
            // offset by the refresh header and the list header
            lastVisibleItemPos = ((LinearLayoutManager) manager).findLastVisibleItemPosition()-2;
            // The list is unscrolled and its last visible position, minus the two headers, equals
            // the item count. For example, with 5 items and a last visible position of 7, this
            // gives 5 == 5, so the no-more footer is set up to stay invisible. Once scrolled, the
            // branch below shows the ordinary no-more footer.
            if(lastVisibleItemPos>=0 && lastVisibleItemPos == adapter.getItemCount() && myExploreList.getMyScrollY() == 0){
                myExploreList.setNoMoreWithFootViewInVisible(true);
            }else if(lastVisibleItemPos>0 && lastVisibleItemPos<=adapter.getItemCount() && myExploreList.getMyScrollY() > 0){
                myExploreList.setNoMore(true);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        ((MyExplorePresenter) presenter).onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        ((MyExplorePresenter) presenter).onDestroy();
        super.onDestroy();
    }

    @Override
    protected int getStatusBarColor() {
        return Color.WHITE;
    }

    @Override
    protected BasePresenter createPresenter() {
        // The rest of the class casts presenter to MyExplorePresenter, so an override of
        // createPresenterImpl must keep returning that type.
        return createPresenterImpl();
    }

    protected MyExplorePresenter createPresenterImpl() {
        return new MyExplorePresenter(this);
    }

    @Override
    public void onDataLoaded(boolean hasMore, List<ExploreItemBean> lastList,StatisticsBean bean) {
        myExploreList.refreshComplete();
        if(null != bean){
            takePartText.setText(DensityUtils.buildStyledText(this, NumberFormatUtils.formatCount(bean.totalCount), "\n参与互动", R.color.g1, R.color.g1, R.dimen.f18, R.dimen.f12));
            // Adoption rate is built from guessedCount and completeCount by
            // DensityUtils.getPercent, with "%" appended.
            String goodRate = DensityUtils.getPercent(bean.guessedCount,bean.completeCount)+"%";
            rateText.setText(DensityUtils.buildStyledText(this, goodRate, "\n采纳率", R.color.g1, R.color.g1, R.dimen.f18, R.dimen.f12));
        }
        if(null != lastList){
            if(lastList.size() == 0){
                emptyLayout.setVisibility(View.VISIBLE);
            }else{
                emptyLayout.setVisibility(View.GONE);
            }
            adapter.setData(lastList);
        }
        this.hasMore = hasMore;
        if (!hasMore) {
            updateNoMoreState();
        }
    }

    @Override
    public void onListLoaded(boolean hasMore, List<ExploreItemBean> lastList) {
        if (hasMore) {
            myExploreList.loadMoreComplete();
        } else {
            updateNoMoreState();
        }

        if (lastList.size() > 0) {
            adapter.addData(lastList);
        }
        this.hasMore = hasMore;
    }

    @Override
    public void onLoadError(Throwable throwable) {
        // Rolls the cursor back to its value before the failed page, so the next load-more repeats
        // that page.
        listRequest.offset = lastOffset;
        myExploreList.loadMoreComplete();
        Toast.makeText(this, "网络好像迷路了", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRefreshError(Throwable e) {
        // Restores the cursor saved in onRefresh and ends the refresh animation.
        listRequest.offset = lastOffset;
        myExploreList.refreshComplete();
        Toast.makeText(this, "网络好像迷路了", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onArticleUpdated(ArticleItemBean articleItemBean) {
        // Skips the update when no index was recorded, or when the list has since shrunk below the
        // recorded index.
        if (clickedIndex < 0) {
            return;
        }
        if (adapter.getData() == null || clickedIndex >= adapter.getData().size()) {
            return;
        }
        ExploreItemBean exploreItemBean = (ExploreItemBean) adapter.getData().get(clickedIndex);
        // Only completed items (isComplete == 1) with the same topic id are patched. The adapter
        // position adds 2 for the refresh header and the list header, the same offset used in
        // updateNoMoreState.
        if (exploreItemBean.isComplete == 1 && exploreItemBean.getTopicId().equals(articleItemBean.getNewsId())) {
            exploreItemBean.commentCount = articleItemBean.commentNum;
            adapter.notifyItemChanged(clickedIndex + 2);
            ((MyExplorePresenter) presenter).updateItem(exploreItemBean);
        }
    }

    /**
     * ButterKnife binds only the back button here; the rule link is wired through
     * SingleClickHelper in initData.
     */
    @OnClick({R.id.back
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                this.onBackPressed();
                break;
            default:
                break;

        }

    }

}
