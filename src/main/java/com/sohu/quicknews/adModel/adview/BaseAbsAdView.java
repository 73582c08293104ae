/*
 * Abstract RelativeLayout base for the detail-page ad views: setAdItemBean stores the ad bean,
 * inflates the subclass layout into this view and, unless the ad is empty, runs initView, initData
 * and setListener in that order. Subclasses override those steps, calling super first so the
 * shared child fields are filled before they read them. Clicks go one of two ways: through the
 * bean's own interaction registration, or through a single-click handler plus an overridable hook.
 * exposure forwards to the bean and needs setAdItemBean to have run first.
 */
package com.sohu.quicknews.adModel.adview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sohu.quicknews.R;
import com.sohu.quicknews.adModel.AbstractAdItemBean;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.quicknews.commonLib.widget.uiLib.ExpandTouchImageView;
import com.sohu.uilib.widget.ScaleTextView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAbsAdView extends RelativeLayout {

    protected Context mContext;
    protected AbstractAdItemBean mAdItemBean;
    protected TextView mAdFlagTv;
    protected TextView mAdSourceTv;
    protected TextView mAdDlTv;
    protected ScaleTextView mTitleTv;
    protected ExpandTouchImageView dislikeImg;
    /**
     * Holds the return of inflate with this view as root, which the Android View.inflate call
     * returns as that root, so it is this view itself.
     */
    protected View rootView;

    public BaseAbsAdView(Context context) {
        this(context, null);
    }

    public BaseAbsAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseAbsAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    /**
     * A shared id absent from the subclass layout leaves its field null; initData guards the
     * title, flag and dislike views against that.
     */
    protected void initView() {
        mTitleTv = rootView.findViewById(R.id.article_title);
        mAdFlagTv = rootView.findViewById(R.id.tv_ad_flag);
        mAdSourceTv = rootView.findViewById(R.id.article_mediaName);
        mAdDlTv = rootView.findViewById(R.id.tv_download_flag);
        dislikeImg = rootView.findViewById(R.id.article_dislike);
    }

    /**
     * Needs mAdItemBean set. An ad style of 1 shows the flag and any other value hides it; the
     * dislike view is hidden in every case.
     */
    protected void initData() {
        if (mTitleTv != null) {
            mTitleTv.setText(mAdItemBean.getTitle());
        }

        if(mAdFlagTv != null) {
            if (mAdItemBean.getAdStyle() == 1) {
                mAdFlagTv.setVisibility(VISIBLE);
            } else {
                mAdFlagTv.setVisibility(GONE);
            }
        }
        if(dislikeImg != null) {
            dislikeImg.setVisibility(GONE);
        }

    }

    /**
     * An empty ad gets its layout inflated but no view lookup, binding or listeners.
     */
    public void setAdItemBean(AbstractAdItemBean adItemBean) {
        mAdItemBean = adItemBean;
        rootView = inflate(mContext, getLayoutId(), this);

        if(mAdItemBean.isEmptyAd()) {
            return;
        }
        // initView must come first because initData reads its fields, and setListener comes last
        // because it checks the visibility that subclass initData gives mAdDlTv.
        initView();
        initData();
        setListener();
    }

    protected void setListener() {
        if (mAdItemBean.needRegisterViewForInteraction()) {
            List<View> clickViews = new ArrayList<>();
            // mAdDlTv joins the click list only if it is visible at this point.
            if(mAdDlTv != null && mAdDlTv.getVisibility() == VISIBLE) {
                clickViews.add(mAdDlTv);
            }
            clickViews.add(rootView);
            // The same list is passed for both view lists; a click forwards to itemClick and
            // onAdShow does nothing.
            mAdItemBean.registerViewForInteraction(this, clickViews, clickViews, new AbstractAdItemBean.AdActionListener() {
                @Override
                public void onAdShow() {}

                @Override
                public void onAdClick(View view) {
                    mAdItemBean.itemClick();
                }
            });
        } else {
            // Otherwise the whole view calls itemClick through SingleClickHelper, and the hook
            // below can add more handlers.
            SingleClickHelper.click(this, (SingleClickHelper.OnClickListener) v -> mAdItemBean.itemClick());
            setSOHUClickListener();
        }
    }

    /**
     * Empty by default; it runs only on the non-registered click path.
     */
    protected void setSOHUClickListener(){

    }

    public void exposure() {
        mAdItemBean.expose();
    }

    /**
     * Each subclass returns the layout resource that setAdItemBean inflates.
     */
    abstract int getLayoutId();
}
