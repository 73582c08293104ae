/*
 * Fallback page that shows a blank layout under a navigation bar and reports the article it could
 * not display. When setPageItem receives an ArticlePageItem it keeps the article, and initViews
 * then posts a caught Throwable to Bugly with the article's news id, title and content type. So
 * setPageItem has to run before initViews for the report to be sent. The bar's back button
 * forwards to the host activity's onBackPressed.
 */
package com.sohu.quicknews.commonLib.widget.fragmentPager.fragment;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.bean.ArticleItemBean;
import com.sohu.quicknews.articleModel.bean.ArticlePageItem;
import com.sohu.quicknews.commonLib.activity.BaseActivity;
import com.sohu.quicknews.commonLib.mvp.presenter.BasePresenter;
import com.sohu.quicknews.commonLib.widget.fragmentPager.activity.PageFragmentActivity;
import com.sohu.quicknews.commonLib.widget.fragmentPager.bean.PageItem;
import com.sohu.uilib.widget.UIBlankPage;
import com.sohu.uilib.widget.UINavigation;
import com.tencent.bugly.crashreport.CrashReport;

public class ErrorPageFragment extends PageFragment<BasePresenter> {

    ArticleItemBean article;

    @BindView(R.id.navigation_bar)
    UINavigation navigation;

    @BindView(R.id.blank_page)
    UIBlankPage blankPage;

    @Override
    public void setPageItem(PageItem pageItem) {
        super.setPageItem(pageItem);
        // Other PageItem kinds leave article null, so no report is sent for them.
        if(pageItem instanceof ArticlePageItem) {
            article = ((ArticlePageItem)pageItem).article;
        }
    }

    /**
     * Replaces PageFragment.initViews without calling it, so refreshPage, and with it onPageShow
     * or onPageHide, is not triggered from here.
     */
    @Override
    protected void initViews() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Pushes the navigation bar below the status bar on KitKat and later; the params are
            // changed in place, which relies on the bar's parent being a RelativeLayout.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)navigation.getLayoutParams();
            params.topMargin = BaseActivity.getStatusBarHeight(context);
        }
        if(article != null){
            Throwable throwable = new Throwable("NotSurport ArticleType  articleNewsId = " + article.getNewsId() + ",title = "+article.getTitle()+",contentType = "+article.getContentType());
            CrashReport.postCatchedException(throwable);
        }
    }

    @Override
    protected void initListeners() {
        navigation.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click can arrive after the fragment is detached, when getActivity returns
                // null.
                if(getActivity() == null){
                    return;
                }
                ((PageFragmentActivity)getActivity()).onBackPressed();
            }
        });
    }

    @Override
    public void onPageShow() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container,savedInstanceState);
        // Binding must follow super.onCreateView, because navigation and blankPage are looked up
        // in the view it returns.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPageHide() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_default;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    Handler handler2;
}
