/*
 * Runs a swipeable deck of article cards: ExplorePresenter loads batches into ExploreCardAdapter,
 * and the bean of the top card is kept as currentBean. Each card's web view shows HTML that the
 * presenter has parsed, with a floating image list kept in step with its scroll. Removing a card
 * recycles its views, cancels its presenter task and reports read time, scroll progress and
 * attitude through ReportManager; the next card then becomes current and its read timer starts.
 * The like and dislike buttons raise a count, animate a split bar and, once the bar finishes,
 * fling the top card, while isBusy blocks further clicks. A state layout takes the deck's place
 * while loading, when empty and on error.
 */
package com.sohu.quicknews.exploreModel.fragment;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sohu.commonLib.utils.DensityUtils;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.imageloadutil.ImageLoadController;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.widget.ImageBrowser.ImageBrowserView;
import com.sohu.quicknews.commonLib.activity.BaseActivity;
import com.sohu.quicknews.commonLib.fragment.BaseFragment;
import com.sohu.quicknews.commonLib.helper.ReadStatusStore;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.quicknews.commonLib.presenter.base.BasePresenter;
import com.sohu.quicknews.commonLib.tracker.ExposureTracker;
import com.sohu.quicknews.commonLib.widget.floatImages.FloatImageInfo;
import com.sohu.quicknews.commonLib.widget.floatImages.FloatImageViewInfo;
import com.sohu.quicknews.commonLib.widget.floatImages.FloatRecyclerView;
import com.sohu.quicknews.commonLib.widget.floatImages.OverScrollLinearLayoutManager;
import com.sohu.quicknews.debugModel.DebugViewUtils;
import com.sohu.quicknews.exploreModel.activity.MyExploreActivity;
import com.sohu.quicknews.exploreModel.adapter.ExploreCardAdapter;
import com.sohu.quicknews.exploreModel.adapter.FloatImageAdapter;
import com.sohu.quicknews.exploreModel.bean.CateGory;
import com.sohu.quicknews.exploreModel.bean.ExploreBean;
import com.sohu.quicknews.exploreModel.bean.VisibleImgs;
import com.sohu.quicknews.exploreModel.data.CategoryRepository;
import com.sohu.quicknews.exploreModel.presenter.ExplorePresenter;
import com.sohu.quicknews.exploreModel.view.ExploreView;
import com.sohu.quicknews.exploreModel.widget.ContentWebView;
import com.sohu.quicknews.exploreModel.widget.HorizontalAnimaProgressbar;
import com.sohu.quicknews.exploreModel.widget.swipeFlingView.SwipeFlingAdapterView;
import com.sohu.quicknews.reportModel.manager.ReportManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the ExploreView for ExplorePresenter, which calls back into onDataLoaded, onLoadError
 * and onHtmlParsed. It is also the factory for CardHolder objects that ExploreCardAdapter keeps in
 * its activeHolders and recycledHolders lists.
 */
public class ExploreHomeFragment extends BaseFragment implements ExploreView {
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.state_imageview)
    ImageView stateImageview;
    @BindView(R.id.state_textView)
    TextView stateTextView;
    @BindView(R.id.state_layout)
    LinearLayout stateLayout;
    @BindView(R.id.adapter_view)
    SwipeFlingAdapterView adapterView;
    @BindView(R.id.btn_dislike)
    Button btnDislike;
    @BindView(R.id.tv_dislike)
    TextView tvDisLike;
    @BindView(R.id.tv_like)
    TextView tvLike;
    @BindView(R.id.btn_like)
    Button btnLike;
    @BindView(R.id.progress_bar)
    HorizontalAnimaProgressbar progressBar;
    @BindView(R.id.my_explore)
    TextView myExplore;
    @BindView(R.id.my_explore_id)
    TextView myExploreId;
    @BindView(R.id.rl_btm)
    RelativeLayout llBtm;
    @BindView(R.id.scroll_back_view)
    ImageBrowserView imageBrowserView;
    @BindView(R.id.tv_accept_count)
    TextView tvAccept;
    @BindView(R.id.tv_reject_count)
    TextView tvReject;

    /**
     * Created in setupAdapter, so it stays null until onFirstShow or onRestoreState runs; the
     * lifecycle methods below check it for null before use.
     */
    private ExploreCardAdapter cardAdapter;
    /**
     * True from a like or dislike click until resetCardState runs, so that OnClick ignores taps
     * while the vote animation and the automatic fling are in progress.
     */
    private boolean isBusy = false;
    /**
     * Keeps at most one loadData request in flight. It is set just before each loadData call and
     * cleared in onDataLoaded and onLoadError.
     */
    private boolean isLoading = false;

    /**
     * Created lazily and shared by every label that fades in, so starting it on a second view uses
     * the same Animation instance.
     */
    private AlphaAnimation fadeInAnimation;
    private Animation fadeOutAnimation;
    /**
     * Duration in milliseconds shared by the fade animations and by the delays that hide or show
     * the count labels after them.
     */
    private int animDuration = 300;

    /**
     * Bundle key under which onSaveInstanceState stores the deck's beans and onRestoreState reads
     * them back.
     */
    private String saveStateKey = "checkSaveState";

    /**
     * Shows the loading state first, because the adapter starts with an empty list and stays empty
     * until the first batch reaches onDataLoaded.
     */
    private void setupAdapter() {
        showLoadingState();
        cardAdapter = new ExploreCardAdapter(context, new ArrayList<ExploreBean>(),
                this, new WebViewCallback());
        adapterView.setAdapter(cardAdapter);
        flingListener = new CardFlingListener();
        adapterView.setFlingListener(flingListener);
    }

   /**
    * The listener registered on the deck; it is kept as a field only after setupAdapter assigns
    * it.
    */
   SwipeFlingAdapterView.OnFlingListener flingListener;
   /**
    * Bean of the card on top of the deck. It is set from the first batch loaded into an empty deck
    * and replaced in onCardRemoved; likes and dislikes apply to it.
    */
   ExploreBean currentBean;

    /**
     * Reacts to the deck's swipe events. Only onItemsRunningLow and onCardRemoved do any work; the
     * exit and scroll callbacks are left empty.
     */
    class CardFlingListener implements SwipeFlingAdapterView.OnFlingListener {

        @Override
        public void onLeftCardExit(Object dataObject) {

        }

        @Override
        public void onRightCardExit(Object dataObject) {

        }

        @Override
        public void onItemsRunningLow(int itemsInAdapter) {
            // With IMAGE_HOLD_COUNT at 4, a report of 4 or fewer remaining cards requests
            // MAX_LOAD_COUNT more, unless a load is already pending.
            if (itemsInAdapter <= IMAGE_HOLD_COUNT) {
                if (!isLoading) {
                    isLoading = true;
                    ((ExplorePresenter) presenter).loadData(MAX_LOAD_COUNT);
                }

                // By this point isLoading has been set by the block above whenever the threshold
                // was reached, so an empty deck here falls through to the loading branch.
                if (itemsInAdapter == 0 && !isLoading) {
                    showNetErrorState();
                } else if (itemsInAdapter == 0 && isLoading) {
                    showLoadingState();
                }
            }
        }

        @Override
        public void onCardRemoved(View view) {
            // currentBean still refers to the card being removed, because it is reassigned only
            // after removeItem(0) below.
            ExploreBean oldBean = currentBean;
            // Recycling reads the card's scroll progress and reports its exposure before the
            // card's bean leaves the adapter.
            recycleCard(oldBean, view);
            // Drops the removed card's bean so that index 0 now holds the next card.
            cardAdapter.removeItem(0);
            // A next card becomes current and starts its read timer. An empty deck instead
            // triggers a load, unless one is already running.
            if (cardAdapter.getBean(0) != null) {
                // 数据源变化 应该在这里更新当前的数据源
                currentBean = cardAdapter.getBean(0);
                markCurrentRead();
                logCurrentBean();
            } else {
                if (!isLoading) {
                    isLoading = true;
                    ((ExplorePresenter) presenter).loadData(MAX_LOAD_COUNT);
                }
            }

            // Refreshes the like and dislike captions for the category of the new top card; the
            // method does nothing when the deck is empty.
            updateCategoryLabels();
        }

        @Override
        public void onScroll(float v, float v1) {

        }
    }

    /**
     * Reports how long a card was read, together with its scroll progress and attitude. It only
     * reports when a timer exists for the card and its state is 0; the timer is stopped before the
     * duration is read, then removed. A timer in any other state is simply removed, so each card
     * is reported at most once. Exceptions are printed rather than thrown, so a failed report
     * never interrupts the swipe.
     */
    private void reportExposure(ExploreBean bean, int scroll) {
        try {
            if (ReadStatusStore.get(bean.newsId) != null && ReadStatusStore.get(bean.newsId).getState() == 0) {
                ReadStatusStore.stop(bean.newsId);
                int time =
                        (int) ReadStatusStore.get(bean.newsId).getDuration();
                int a = scroll;
                // Maps the card's attitude to the report code: dislike (attitude 0) becomes 2,
                // like (attitude 1) becomes 1, and any other value, such as a card that got no
                // vote, becomes 3.
                int attitude = 1;
                if (bean.attitude == 0) {
                    attitude = 2;
                } else if (bean.attitude == 1) {
                    attitude = 1;
                } else {
                    attitude = 3;
                }
                LogUtil.debug("kami", "report id = " + bean.newsId + ",time = " + time + " ,p = " + a + ",atti = " + attitude);
                ReportManager.getInstance().reportRead(bean.newsId, bean.contentType, time, a, attitude, null);
                ReadStatusStore.remove(bean.newsId);
            } else {
                if (ReadStatusStore.get(bean.newsId) != null) {
                    ReadStatusStore.remove(bean.newsId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns a swiped card's views to the adapter's pool. The ViewHolder comes from the view's
     * tag, which the adapter is expected to have set.
     */
    private void recycleCard(ExploreBean oldBean, View v) {
        //        获取view 的item的widget
        ExploreCardAdapter.CardItemHolder holder = (ExploreCardAdapter.CardItemHolder) v.getTag();

        // Read before setScrollY(0) below resets the view; afterwards the reported progress would
        // always reflect the top of the page.
        int currentY = ContentWebView.getScrollProgress(holder.cardHolder.webView);

        // 更换flag,将holder update型的view移除
        holder.container.removeView(holder.cardHolder.webView);
        holder.container.removeView(holder.cardHolder.imageRecycler);
        holder.cardHolder.webView.setScrollY(0);
        holder.cardHolder.webView.recordedScrollY = 0;
        holder.cardHolder.webView.pauseContent();
        // Loading an empty page clears the previous article's content before the web view is
        // reused for another card.
        holder.cardHolder.webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            holder.cardHolder.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        holder.cardHolder.webView.setVisibility(View.INVISIBLE);
        holder.cardHolder.imageRecycler.setVisibility(View.INVISIBLE);
        holder.cardHolder.imageAdapter = null;
        // The holder moves from the active list to the recycled list, so the web view callbacks,
        // which scan only activeHolders, stop reaching it.
        cardAdapter.recycledHolders.add(holder.cardHolder);
        cardAdapter.activeHolders.remove(holder.cardHolder);
        // Cancels any pending parse for the old article and drops its cached data, then reports
        // its exposure with the scroll progress captured above.
        if (oldBean != null) {
            ((ExplorePresenter) presenter).cancelTask(oldBean.newsId);
            ((ExplorePresenter) presenter).removeCache(oldBean.newsId);
            reportExposure(oldBean, currentY);
        }
    }


    /**
     * Error state: hides the deck, bottom bar and both vote buttons and shows the connection-lost
     * message in the state layout.
     */
    private void showErrorState() {
        llBtm.setVisibility(View.GONE);
        adapterView.setVisibility(View.GONE);
        stateLayout.setVisibility(View.VISIBLE);
        setStateView(MSG);
        btnDislike.setVisibility(View.GONE);
        btnLike.setVisibility(View.GONE);
    }


    /**
     * Same layout as the error state, but shows the animated loading drawable and loading text.
     */
    private void showLoadingState() {
        llBtm.setVisibility(View.GONE);
        adapterView.setVisibility(View.GONE);
        stateLayout.setVisibility(View.VISIBLE);
        setStateView(LOADING);
        btnDislike.setVisibility(View.GONE);
        btnLike.setVisibility(View.GONE);
    }

    /**
     * Captions come from the category of the card at index 0, not from currentBean, so they follow
     * the adapter even between updates to currentBean.
     */
    private void updateCategoryLabels() {
        // 更新点赞，点踩的文案
        if (cardAdapter.getBean(0) != null) {
            CateGory categoryBean = CategoryRepository.getCategory(
                    cardAdapter.getBean(0).category.id);
            tvDisLike.setText(categoryBean.getNonSurport());
            tvLike.setText(categoryBean.getSurpport());
            tvDisLike.startAnimation(getFadeInAnimation());
            tvLike.startAnimation(getFadeInAnimation());
        }
    }

    /**
     * The interpolator returns sqrt(v) + 0.2: 0.2 at the first frame, 0.7 at v = 0.25 and 1.2 at
     * the end, so a label starts partly visible and brightens quickly early on.
     */
    private Animation getFadeInAnimation() {
        if (fadeInAnimation == null) {
            fadeInAnimation = new AlphaAnimation(0, 1);
            fadeInAnimation.setDuration(animDuration);
            fadeInAnimation.setInterpolator(new Interpolator() {
                @Override
                public float getInterpolation(float v) {
                    return (float) Math.sqrt(v) + 0.2f;
                }
            });
        }
        return fadeInAnimation;
    }

    /**
     * Fades from full opacity to 0.3 with the same square-root curve. It is used before the vote
     * labels and progress bar are hidden.
     */
    private Animation getFadeOutAnimation() {
        if (fadeOutAnimation == null) {
            fadeOutAnimation = new AlphaAnimation(1, 0.3f);
            fadeOutAnimation.setDuration(animDuration);
            fadeOutAnimation.setInterpolator(new Interpolator() {
                @Override
                public float getInterpolation(float v) {
                    return (float) Math.sqrt(v) + 0.2f;
                }
            });
        }
        return fadeOutAnimation;
    }

    /**
     * Shows the current card's id and title in the debug overlay; it needs currentBean to be
     * non-null.
     */
    private void logCurrentBean() {
        StringBuilder builder = new StringBuilder();
        builder.append("newsId = ").append(currentBean.getNewsId())
                .append("\n标题 = ").append(currentBean.getTitle());
        DebugViewUtils.showDebugInfo(context, builder.toString());
    }

    protected ExplorePresenter createPresenter() {
        return new ExplorePresenter(this);
    }

    /**
     * Bundle of views for one card slot: the bean it shows, its content web view, the floating
     * image list drawn over it and that list's adapter, which stays null until image positions are
     * known.
     */
    public class CardHolder {
        public ExploreBean bean;
        public ContentWebView webView;
        public FloatRecyclerView imageRecycler;
        public FloatImageAdapter imageAdapter;

        protected CardHolder() {}
    }

    /**
     * Listens to events from each card's web view and routes them to the holder with the same
     * newsId, found by scanning activeHolders.
     */
    public class WebViewCallback implements ContentWebView.WebViewListener {
        @Override
        public void onPageError(ContentWebView webView) {

        }

        @Override
        public void onPageStarted(ContentWebView webView) {

        }

        @Override
        public void onPageFinished(ContentWebView webView) {

        }

        /**
         * Forwards the touch to the image list of every active holder showing the same article, so
         * the floating images can respond to the gesture on the page.
         */
        @Override
        public void onTouch(ContentWebView webView, MotionEvent motionEvent) {
            String newsId = webView.getExploreBean().newsId;
            for (CardHolder holder : cardAdapter.activeHolders) {
                if (holder.bean.newsId.equals(newsId)) {
                    holder.imageRecycler.onWebTouch(motionEvent);
                }
            }
        }

        @Override
        public void onFling(ContentWebView webView, int distance) {
            // pause image loading while the content moves fast
            if (Math.abs(distance) > 100) {
                ImageLoadController.pauseLoad();
            } else {
                ImageLoadController.resumeLoad();
            }
        }

        @Override
        public void onScrollIdle(ContentWebView webView) {
            ImageLoadController.resumeLoad();
        }

        @Override
        public void onScrollChanged(ContentWebView webView, int l, int t, int oldl, int oldt) {
            LogUtil.debug("cjf---", "loadImageFloat  onScrollChanged explore= " + t + "，" + oldt);
            // Keeps the floating images in line with the page by scrolling the list by the gap
            // between the two offsets. For example, a web view at scrollY 500 with the list at 320
            // scrolls the list by 180. Nothing happens until onImageInfoReady has set an adapter.
            for (CardHolder holder : cardAdapter.activeHolders) {
                if (holder.bean.newsId.equals(webView.getExploreBean().newsId)) {
                    if (holder.imageAdapter != null) {
                        int disX = holder.webView.getScrollY() - holder.imageRecycler.getScrolledY();
                        holder.imageRecycler.scrollBy(0, disX);
                    }
                }
            }
        }

        /**
         * Called once the web view knows where its images sit. It builds an adapter from that
         * position map, attaches a new layout manager, aligns the list with the page's current
         * scroll offset, and only then shows the list.
         */
        @Override
        public void onImageInfoReady(ContentWebView webView) {
            String newsId = webView.getExploreBean().newsId;
            HashMap<Integer, FloatImageViewInfo> infoHashMap = webView.getImageViewInfo();
            for (CardHolder holder : cardAdapter.activeHolders) {
                if (holder.bean.newsId.equals(newsId)) {

                    holder.imageAdapter = new FloatImageAdapter(context, infoHashMap);
                    holder.imageRecycler.setAdapter(holder.imageAdapter);

                    OverScrollLinearLayoutManager layoutManager = new OverScrollLinearLayoutManager();
                    holder.imageRecycler.setLayoutManager(layoutManager);

                    holder.imageAdapter.notifyDataSetChanged();
                    int disX = holder.webView.getScrollY() - holder.imageRecycler.getScrolledY();
                    holder.imageRecycler.scrollBy(0, disX);
                    holder.imageRecycler.setVisibility(View.VISIBLE);
                }
            }


        }
    }

    /**
     * Undoes the effects of a vote after the card has been flung. It re-enables touch, restores
     * the normal button images, fades out the bar and count labels, hides them after animDuration,
     * and clears isBusy so that clicks work again.
     */
    private void resetCardState() {
        adapterView.getTopCardListener().setTouchEnabled(true);
        btnDislike.setBackgroundResource(R.drawable.ic_dislike_normal);
        btnLike.setBackgroundResource(R.drawable.ic_like_normal);
        // Posting the fade-out defers it until the deck's next pass through the message queue,
        // after the fling started by the caller.
        adapterView.post(new Runnable() {
            @Override
            public void run() {
                progressBar.startAnimation(getFadeOutAnimation());
                tvReject.startAnimation(getFadeOutAnimation());
                tvAccept.startAnimation(getFadeOutAnimation());
            }
        });

        // Hiding after animDuration lets the 300 ms fade-out finish before the views disappear and
        // the bar is reset.
        adapterView.postDelayed(new Runnable() {
            @Override
            public void run() {
                tvReject.setVisibility(View.INVISIBLE);
                tvAccept.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.INVISIBLE);
                progressBar.reset();
            }
        }, animDuration);
        isBusy = false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_explore;
    }

    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        // The base class inflates the layout returned by getLayoutId, and ButterKnife then fills
        // the annotated view fields from that root view.
        View root = super.onCreateView(paramLayoutInflater, paramViewGroup, paramBundle);
        ButterKnife.bind(this, root);


        return root;
    }

    @Override
    public void onPositionChanged(int paramInt1, int paramInt2) {

    }

    /**
     * Rebuilds the views and the empty adapter, then replays the saved beans through onDataLoaded
     * as if they had just been loaded. A missing list is null, which onDataLoaded ignores.
     */
    @Override
    protected void onRestoreState(Bundle paramBundle) {
        initView();
        setupAdapter();
        onDataLoaded(paramBundle.getParcelableArrayList(saveStateKey));
    }

    @Override
    public void onVisibleImagesChanged(VisibleImgs paramVisibleImgs) {

    }

    @Override
    public void parseWebViewHtml(ContentWebView paramContentWebView, ExploreBean paramExploreBean) {
        // The current width of the card's web view is passed to the presenter with the bean; the
        // presenter later answers through onHtmlParsed.
        int width = paramContentWebView.getWidth();
        LogUtil.debug("kami", "parserWebViewHtml id = " + paramExploreBean.newsId);
        ((ExplorePresenter) presenter).parseHtml(width, paramExploreBean);
    }

    /**
     * Loads the parsed HTML into every active holder whose bean has this newsId. A result for a
     * card that has already been recycled finds no holder and is dropped.
     */
    @Override
    public void onHtmlParsed(String newsId, String content) {
        for (CardHolder holder : cardAdapter.activeHolders) {
            if (holder != null && holder.bean.newsId.equals(newsId)) {
                holder.webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
            }
        }
    }

    /**
     * The error screen appears only if the deck is empty, so a failed background load leaves the
     * cards already shown in place.
     */
    @Override
    public void onLoadError(Throwable paramThrowable) {
        isLoading = false;
        LogUtil.log("ExploreHomeFragment__onLoadError");
        if (cardAdapter.getCount() == 0) {
            showErrorState();
        }
    }

    @Override
    public void onExpressAttitudeFail(Throwable paramThrowable, int paramInt) {
        LogUtil.info("ExploreHomeFragment", "expressAttitudeFail ");
    }

    @Override
    public void onDataLoaded(List<ExploreBean> paramList) {
        isLoading = false;
        // Null and empty batches are ignored apart from clearing isLoading, so the loading or
        // error screen stays up.
        if (paramList != null && paramList.size() > 0) {
            // A batch that arrives while the deck is empty sets the current card. Later batches are
            // appended behind it and leave currentBean alone.
            if (currentBean == null || cardAdapter.getCount() == 0) {
                currentBean = paramList.get(0);
                markCurrentRead();
            }
            LogUtil.debug("kami", "loadData curId = " + currentBean.newsId);
            logCurrentBean();
            cardAdapter.addAll(paramList);
            // The captions are filled only while the like caption is blank, which in practice
            // means the first batch; after that onCardRemoved keeps them current.
            if (TextUtils.isEmpty(tvLike.getText().toString().trim())) {
                updateCategoryLabels();
            }
            showContent();
            onLoadFinished();
        }
    }

    @Override
    protected BasePresenter createPresenterContract() {
        return createPresenter();
    }

    @Override
    public void onExpressAttitudeSuccess(int paramInt) {
        LogUtil.info("ExploreHomeFragment", "expressAttitudeSuc ");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Returns false after closing a visible image browser and true otherwise.
     */
    @Override
    public boolean onBackPressed() {
        if (imageBrowserView.getVisibility() == View.VISIBLE) {
            imageBrowserView.dismiss(3);
            return false;
        } else {
            return true;
        }
    }

    /**
     * The load is requested before setupAdapter creates the adapter that onDataLoaded later fills.
     */
    @Override
    protected void onFirstShow() {
        if (!isLoading) {
            isLoading = true;
            ((ExplorePresenter) presenter).loadData(MAX_LOAD_COUNT);
        }
        setupAdapter();
    }

    @Override
    protected void onHide() {
    }

    @Override
    public CardHolder createCardHolder() {
        return new CardHolder();
    }

    /**
     * When the fragment becomes visible, the last active holder whose bean matches currentBean
     * supplies the web view for a pending read report, if a timer in state 0 exists. All remaining
     * read timers are then stopped.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        ExploreBean oldBean = currentBean;
        if (isVisibleToUser && cardAdapter != null) {
            if (oldBean != null) {
                ContentWebView webView = null;
                for (CardHolder holder : cardAdapter.activeHolders) {
                    webView = holder.bean.newsId.equals(oldBean.newsId) ? holder.webView : webView;
                }
                final ReadStatusStore readStatus = ReadStatusStore.get(oldBean.newsId);
                if (readStatus != null && readStatus.getState() == 0 && webView != null) {
                    reportExposure(oldBean, ContentWebView.getScrollProgress(webView));
                }
            }

            ReadStatusStore.stopAll();
        }
    }

    /**
     * Saves the adapter's beans under saveStateKey so that onRestoreState can rebuild the deck
     * without reloading.
     */
    @Override
    public void onSaveInstanceState(Bundle paramBundle) {
        super.onSaveInstanceState(paramBundle);
        if (cardAdapter != null) {
            paramBundle.putParcelableArrayList(saveStateKey, cardAdapter.getDataList());
        }
    }

    /**
     * Pauses every active card's web view and stops all read timers so that time spent in the
     * background is not counted as reading.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (cardAdapter != null) {
            for (CardHolder holder : cardAdapter.activeHolders) {
                holder.webView.pauseContent();
            }
        }
        ReadStatusStore.stopAll();
    }

    /**
     * Stops web content and read timers before destroying the presenter, and does both before the
     * base class tears the fragment down.
     */
    @Override
    public void onDestroy() {
        if (cardAdapter != null) {
            for (CardHolder holder : cardAdapter.activeHolders) {
                holder.webView.pauseContent();
            }
        }
        ReadStatusStore.stopAll();
        ((ExplorePresenter) presenter).destroy();
        super.onDestroy();
    }

    /**
     * Grows from zero to full size around the view's centre, since the pivot of 0.5 is relative to
     * the view itself. The v*v curve starts slowly, reaching scale 0.25 at half the duration.
     */
    private ScaleAnimation createScaleAnimation(int duration) {
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F, 1, 0.5F, 1, 0.5F);
        scaleAnimation.setDuration(duration);
        scaleAnimation.setInterpolator(new Interpolator() {
            @Override
            public float getInterpolation(float v) {
                return v * v;
            }
        });
        return scaleAnimation;
    }

    /**
     * A single handler for the retry areas and both vote buttons. Every tap is dropped while a
     * vote is being animated or while the deck itself is animating.
     */
    @OnClick({R.id.state_layout, R.id.ll_empty, R.id.btn_dislike, R.id.btn_like})
    public void OnClick(View view) {
        if (isBusy || adapterView.isAnimating()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_dislike:
                if (currentBean != null) {
                    // Records the attitude on the bean before reporting it, so that reportExposure
                    // later maps 0 to the dislike code.
                    currentBean.attitude = 0;
                    ((ExplorePresenter) presenter).expressAttitude(0, currentBean);
                    updateAttitudeCount(0);
                }
                break;
            case R.id.btn_like:
                if (currentBean != null) {
                    currentBean.attitude = 1;
                    ((ExplorePresenter) presenter).expressAttitude(1, currentBean);
                    updateAttitudeCount(1);
                }
                break;
            case R.id.state_layout:
            case R.id.ll_empty:
                // Retry from the error or empty screen shows the loading state and starts a new
                // load, unless a load is already pending.
                if (!isLoading) {
                    isLoading = true;
                    showLoadingState();
                    ((ExplorePresenter) presenter).loadData(MAX_LOAD_COUNT);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Starts the vote animation. It locks the top card and clicks, increments the chosen count,
     * and sets the bar to the reject share. The percentage labels appear after animDuration; the
     * bar's onAnimationEnd listener in initView later flings the card and calls resetCardState.
     */
    private void updateAttitudeCount(final int attitude) {
        if (currentBean != null) {
            isBusy = true;
            adapterView.getTopCardListener().setTouchEnabled(false);
            if (attitude == 0) {
                ++currentBean.topicStatistic.rejectCount;
                btnDislike.setBackgroundResource(R.drawable.ic_dislike_pressed);
            } else if (attitude == 1) {
                ++currentBean.topicStatistic.supportCount;
                btnLike.setBackgroundResource(R.drawable.ic_like_pressed);
            }
            // The bar value is the reject count's share of all votes as computed by
            // DensityUtils.percent. The accept label shows the remainder, so a value of 30
            // produces labels of 30% and 70%.
            final int progress = DensityUtils.percent(currentBean.topicStatistic.rejectCount,
                    currentBean.topicStatistic.rejectCount + currentBean.topicStatistic.supportCount);
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(progress);
            progressBar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tvReject.setVisibility(View.VISIBLE);
                    tvAccept.setVisibility(View.VISIBLE);
                    tvReject.startAnimation(getFadeInAnimation());
                    tvAccept.startAnimation(getFadeInAnimation());
                    tvReject.setText(progress + "%");
                    tvAccept.setText(100 - progress + "%");
                }
            }, animDuration);
        }

    }

    @Override
    protected void initView() {
        LogUtil.debug("kami", "initView Thread = " + Thread.currentThread());
        // On API level 19 and above, the title bar's top margin is set to the status bar height
        // taken from the hosting BaseActivity, which must therefore be that type.
        if (Build.VERSION.SDK_INT >= 19) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) titleBar.getLayoutParams();
            lp.setMargins(0, ((BaseActivity) getActivity()).getStatusBarHeight(context), 0, 0);
            titleBar.setLayoutParams(lp);
        }
        prepareViews();

        imageBrowserView.setVisibility(View.INVISIBLE);
        progressBar.setAnimationListener(new HorizontalAnimaProgressbar.ProgressAnimationListener() {
            @Override
            public void onProgress(int animationProgress) {


            }

            @Override
            public void onAnimationEnd(int animationProgress) {
                // Waits 600 ms after the bar animation ends, then flings the top card by code; the
                // fling then goes through the normal onCardRemoved path.
                adapterView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isBusy = false;
                        adapterView.getTopCardListener().flingCard();
                        resetCardState();
                    }
                }, 600L);
            }

        });

        // SingleClickHelper wraps the listener that opens the user's own explore list in
        // MyExploreActivity.
        SingleClickHelper.click(myExplore, new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MyExploreActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public ExposureTracker getTitleBarConfig() {
        return null;
    }

    /**
     * Shows the empty-deck image and text from NODATA and hides the deck and all vote controls.
     */
    public void showNetErrorState() {
        stateLayout.setVisibility(View.VISIBLE);
        setStateView(NODATA);
        btnDislike.setVisibility(View.GONE);
        btnLike.setVisibility(View.GONE);
        llBtm.setVisibility(View.GONE);
        adapterView.setVisibility(View.GONE);
    }

    /**
     * Swaps the state layout for the deck and vote controls. The scale-in animation runs only when
     * the deck was GONE, so an extra batch arriving while cards are shown does not replay it.
     */
    public void showContent() {
        stateLayout.setVisibility(View.GONE);
        btnDislike.setVisibility(View.VISIBLE);
        btnLike.setVisibility(View.VISIBLE);
        llBtm.setVisibility(View.VISIBLE);
        if (adapterView.getVisibility() == View.GONE) {
            adapterView.setVisibility(View.VISIBLE);
            adapterView.startAnimation(createScaleAnimation(1000));
        }
    }

    /**
     * When the deck reports this many cards or fewer, onItemsRunningLow requests more;
     * MAX_LOAD_COUNT is the count passed to each loadData call.
     */
    private static final int IMAGE_HOLD_COUNT = 4;
    private static final int MAX_LOAD_COUNT = 2;
    /**
     * Selectors for setStateView: error, empty deck and loading.
     */
    private static final int MSG = 1;
    private static final int NODATA = 2;
    private static final int LOADING = 3;

    private void setStateView(int state) {
        switch (state) {
            case MSG:
                stateImageview.setImageResource(R.drawable.img_status_connection_lost);
                stateTextView.setTextColor(getResources().getColor(R.color.g4));
                stateTextView.setText(getResources().getString(R.string.explore_net_error));
                break;
            case NODATA:
                stateImageview.setImageResource(R.drawable.img_discovery_empty);
                stateTextView.setTextColor(getResources().getColor(R.color.g4));
                stateTextView.setText(getResources().getString(R.string.explore_empty));
                break;
            case LOADING:
                // The loading drawable is cast to AnimationDrawable and started, so that resource
                // must be an animation-list drawable.
                stateImageview.setImageResource(R.drawable.loading_anim);
                stateTextView.setTextColor(getResources().getColor(R.color.g4));
                AnimationDrawable anim = (AnimationDrawable) stateImageview.getDrawable();
                anim.start();
                stateTextView.setText(getResources().getString(R.string.explore_loading));
                break;
        }
    }

    /**
     * Starts the read timer for the current card; reportExposure later stops and reads it. It
     * needs currentBean to be non-null.
     */
    public void markCurrentRead() {
        ReadStatusStore.start(currentBean.getNewsId());
    }
}
