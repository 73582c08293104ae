/*
 * Base for detail pages hosted in DetailActivity. It wires the shared back and close buttons, and
 * it turns fragment lifecycle and pager visibility hints into onPageShown and onPageHidden
 * callbacks. Before the first onResume, setUserVisibleHint only records visibility in
 * visibleToUser, and onResume then fires the first callback; later hint changes fire the callbacks
 * directly. onResume and onPause are final, so subclasses react only through these hooks.
 * Subclasses supply the back and close views, and the setters fill in the article, channel,
 * position and source that subclasses read.
 */
package com.sohu.quicknews.articleModel.fragment;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.articleModel.activity.DetailActivity;
import com.sohu.quicknews.articleModel.bean.ArticleItemBean;
import com.sohu.quicknews.articleModel.bean.ChannelBean;
import com.sohu.quicknews.commonLib.activity.BaseActivity;
import com.sohu.quicknews.commonLib.mvp.presenter.BasePresenter;
import com.sohu.quicknews.commonLib.fragment.BaseFragment;

public abstract class BaseDetailFragment<T extends BasePresenter> extends BaseFragment<T> {

    /**
     * -1 means setPagePosition has not been called yet.
     */
    protected int pagePosition = -1; // 位置

    protected int pageSource;
    protected ChannelBean channel; // 频道信息
    protected ArticleItemBean article; // 文章
    protected boolean visibleToUser;

    public abstract View getCloseView();
    public abstract View getBackView();

    @Override
    protected void initListener() {
        // Back goes through the activity's own back handling instead of finishing it, and only
        // when the host is a DetailActivity; a null back view gets no listener.
        if (getBackView() != null) {
            getBackView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() instanceof DetailActivity) {
                        ((DetailActivity) getActivity()).onBackPressed();
                    }
                }
            });
        }

        if (getCloseView() != null) {
            getCloseView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() instanceof BaseActivity) {
                        ((BaseActivity) getActivity()).finish();
                    }
                }
            });
        }

        // Runs after the listeners are set, so the close view starts with the visibility given by
        // the activity's closeVisible flag.
        updateCloseVisibility();
    }

    /**
     * Follows DetailActivity.closeVisible; INVISIBLE keeps the view's layout space. Nothing
     * changes when the host is another activity or when there is no close view.
     */
    public void updateCloseVisibility() {
        if (getActivity() instanceof DetailActivity) {
            if (((DetailActivity) getActivity()).closeVisible) {
                if (getCloseView() != null) {
                    getCloseView().setVisibility(View.VISIBLE);
                }
            } else {
                if (getCloseView() != null) {
                    getCloseView().setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * 对用户不可见
     */
    public void onPageHidden() {

    }

    /**
     * 对用户可见
     */
    public void onPageShown() {

    }

    /**
     * Bound to the thread that creates the fragment; used to delay showArticle.
     */
    private Handler handler = new Handler();
    /**
     * True until the first onResume completes; until then setUserVisibleHint only records
     * visibility and fires no callback.
     */
    private boolean firstResume = true;
    @Override
    public Animation onCreateAnimation(int transit, final boolean enter, int nextAnim) {
        Animation animation = super.onCreateAnimation(transit, enter, nextAnim);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // When the superclass gives no animation but a transition resource id was passed, the
            // resource is loaded here so the hardware layer below can still be applied.
            if (animation == null && nextAnim != 0) {
                animation = AnimationUtils.loadAnimation(getActivity(), nextAnim);
            }
            if (animation != null) {
                // Renders the fragment's view on a hardware layer whenever an animation is
                // returned.
                getView().setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
        }
        return animation;
    }

    public void setArticle(ArticleItemBean article) {
        this.article = article;
    }

    /**
     * Asks DetailActivity to show another article 100 ms later; if the fragment has lost its
     * activity by then, the request is dropped.
     */
    public void showArticle(final ArticleItemBean article, final int position) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) {
                    return;
                }
                ((DetailActivity) getActivity()).showArticle(article, position);
            }
        }, 100);
    }

    public void setChannel(ChannelBean channel) {
        this.channel = channel;
    }

    public void setPagePosition(int pagePosition) {
        this.pagePosition = pagePosition;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.i("kami", "onCreate  " + toString());
    }

    public void setPageSource(int pageSource) {
        this.pageSource = pageSource;
    }

    /**
     * Example: a page that becomes visible before its first resume only sets visibleToUser, and
     * its onResume then calls onPageShown once; after that, each hint change calls onPageShown or
     * onPageHidden at once.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            visibleToUser = true;
            // 首次onResume之前不回调，交由onResume处理
            if (!firstResume) {
                onPageShown();
            }
        } else {
            visibleToUser = false;
            if (!firstResume) {
                onPageHidden();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A visible page reports shown on every resume.
        if (visibleToUser) {
            onPageShown();
        }
        // On the first resume only, a page that is not visible gets onPageHidden, so every page
        // starts with exactly one callback; later resumes of hidden pages send none.
        if (firstResume && !visibleToUser) {
            onPageHidden();
        }
        firstResume = false;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Only a visible page reports hidden on pause, which pairs with the onPageShown sent from
        // onResume.
        if (visibleToUser) {
            onPageHidden();
        }
    }

}
