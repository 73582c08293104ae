/*
 * Shows a horizontal strip of local banner entries from an article's extension data and reports
 * their exposure and clicks. setData reads the banners, sorts them by their numeric range, and
 * asks setBaseLayout to clear both containers and pick one of them. It then builds one
 * LocalKingkongItem per banner. Up to four banners go into a fixed row with spacing chosen by
 * count; more go into a scrolling row. Each item gets a debounced click listener that routes to
 * the banner's URL and logs an event. Touch listeners post slide-state events on RxBus, and
 * itemAttach logs one exposure per resource.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.sohu.commonLib.bean.ArticleBean;
import com.sohu.commonLib.bean.ExtBean;
import com.sohu.commonLib.bean.ResourceBean;
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.infonews.baselibrary.router.ActionRouter;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.bean.LocalKingkongItem;
import com.sohu.quicknews.articleModel.manager.ArticleParamManager;
import com.sohu.quicknews.articleModel.widget.specialChannel.SpecialChannelUtil;
import com.sohu.quicknews.commonLib.utils.DebouncedOnClickListener;
import com.sohu.quicknews.commonLib.widget.refresh.ItemVisibleListener;
import com.sohu.shdataanalysis.pub.bean.BuryPointBean;

import java.util.Collections;
import java.util.List;

public class KingkongViewHolder extends BaseViewHolderX implements ItemVisibleListener {

    @BindView(R.id.sv_specail)
    HorizontalScrollView scrollView;

    @BindView(R.id.ll_special_less_container)
    LinearLayout linearLessContainer;

    @BindView(R.id.ll_special_more_container)
    LinearLayout linearMoreContainer;

    /**
     * Number of banners laid out by the last bind; setBaseLayout sets it, and setData compares
     * against it to decide whether the scroll position must be reset.
     */
    private int mItemCount = 0;

    public KingkongViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent, R.layout.item_kingkong_layout);
    }


    @Override
    protected void initView() {
        // Lets touches on the scrolling row post slide-state events; items in the scrolling row
        // get the same listener later, so drags that start on an item are covered too.
        setTouchListener(scrollView);
    }

    @Override
    public void setData(ResourceBean resourceBean, int position, boolean isRealTime) {
        super.setBaseData(resourceBean, isRealTime, false);
        ArticleBean articleBean = resourceBean.getArticleBean();
        // This check and the two below return before setBaseLayout, so a recycled holder keeps the
        // item views from its previous bind.
        if (articleBean == null) {
            return;
        }

        ExtBean ext = articleBean.getExt();
        if (ext == null) {
            return;
        }

        List<ExtBean.LocalBanner> banners = ext.getLocalBanners();
        if (banners == null || banners.size() <= 0) {
            return;
        }

        // When the banner count is unchanged the scroll offset is kept; a different count resets
        // it to the start, because the old offset may no longer fit the new row.
        if (mItemCount == banners.size()) {
            setBaseLayout(false, banners.size());
        } else {
            setBaseLayout(true, banners.size());
        }

        if (banners.size() > 0) {
            // Orders banners by their range string as an integer, ascending, so the item order
            // follows range, not list order; a range that is not a number throws
            // NumberFormatException. Sorting after setBaseLayout is harmless because no views have
            // been added yet.
            Collections.sort(banners,
                    (o1, o2) -> Integer.parseInt(o1.getRange()) - Integer.parseInt(o2.getRange()));
        }

        if (mItemCount <= 0) {
            return;
        }

        if (mItemCount == 1) {

            // The cast requires the fixed row's parent to be a FrameLayout; any other parent type
            // would throw ClassCastException.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) linearLessContainer.getLayoutParams();
            // A single banner fills the width between 16dp insets on each side.
            params.setMargins(DisplayUtil.dip2px(16), 0, DisplayUtil.dip2px(16), 0);
            linearLessContainer.setLayoutParams(params);

            ExtBean.LocalBanner bean = banners.get(0);
            LocalKingkongItem kingkongItem = new LocalKingkongItem(mContext);
            kingkongItem.setData(bean.getImg(), bean.getName(), mItemCount);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            kingkongItem.setLayoutParams(param);

            setClickListener(kingkongItem, bean);

            linearLessContainer.addView(kingkongItem);

        } else if (mItemCount == 2) {

            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) linearLessContainer.getLayoutParams();
            params.setMargins(DisplayUtil.dip2px(16), 0, DisplayUtil.dip2px(16), 0);
            linearLessContainer.setLayoutParams(params);

            // Two banners: 16dp insets and a 15dp gap, applied as the first item's right margin.
            for (int i = 0; i < mItemCount; i++) {
                ExtBean.LocalBanner bean = banners.get(i);
                LocalKingkongItem kingkongItem = new LocalKingkongItem(mContext);
                kingkongItem.setData(bean.getImg(), bean.getName(), mItemCount);

                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                if (i == 0) {
                    param.setMargins(0, 0, DisplayUtil.dip2px(15), 0);
                }
                kingkongItem.setLayoutParams(param);

                setClickListener(kingkongItem, bean);
                linearLessContainer.addView(kingkongItem);
            }
        } else if (mItemCount == 3) {

            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) linearLessContainer.getLayoutParams();
            // Three banners: 32dp insets, and the first two items each carry a 75dp right margin,
            // so there are two 75dp gaps and none after the last item.
            params.setMargins(DisplayUtil.dip2px(32), 0, DisplayUtil.dip2px(32), 0);
            linearLessContainer.setLayoutParams(params);

            for (int i = 0; i < mItemCount; i++) {
                ExtBean.LocalBanner bean = banners.get(i);
                LocalKingkongItem kingkongItem = new LocalKingkongItem(mContext);
                kingkongItem.setData(bean.getImg(), bean.getName(), mItemCount);

                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                if (i == 0 || i == 1) {
                    param.setMargins(0, 0, DisplayUtil.dip2px(75), 0);
                }
                kingkongItem.setLayoutParams(param);
                setClickListener(kingkongItem, bean);
                linearLessContainer.addView(kingkongItem);
            }
        } else if (mItemCount == 4) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) linearLessContainer.getLayoutParams();
            // Four banners: 20dp insets and a 40dp right margin on every item except the last,
            // giving three 40dp gaps.
            params.setMargins(DisplayUtil.dip2px(20), 0, DisplayUtil.dip2px(20), 0);
            linearLessContainer.setLayoutParams(params);

            for (int i = 0; i < mItemCount; i++) {
                ExtBean.LocalBanner bean = banners.get(i);
                LocalKingkongItem kingkongItem = new LocalKingkongItem(mContext);
                kingkongItem.setData(bean.getImg(), bean.getName(), mItemCount);

                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                if (i != mItemCount - 1) {
                    param.setMargins(0, 0, DisplayUtil.dip2px(40), 0);
                }
                kingkongItem.setLayoutParams(param);
                setClickListener(kingkongItem, bean);
                linearLessContainer.addView(kingkongItem);
            }

        } else {

            // More than four banners go into the scrolling row. For six banners the margins are:
            // item 0 gets 20dp left and 30dp right, items 1 to 4 get 30dp right, and item 5 gets
            // 20dp right. The row therefore starts and ends 20dp from its edges.
            for (int i = 0; i < mItemCount; i++) {
                ExtBean.LocalBanner bean = banners.get(i);
                LocalKingkongItem kingkongItem = new LocalKingkongItem(mContext);
                // Items in the scrolling row are passed 4 as their count, whatever the real banner
                // count is.
                kingkongItem.setData(bean.getImg(), bean.getName(), 4);
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                if (i == 0) {
                    param.setMargins(DisplayUtil.dip2px(20), 0, DisplayUtil.dip2px(30), 0);
                } else if (i == mItemCount - 1 || i == 0) {
                    if (i == mItemCount - 1) {
                        param.setMargins(0, 0, DisplayUtil.dip2px(20), 0);
                    }
                } else {
                    param.setMargins(0, 0, DisplayUtil.dip2px(30), 0);
                }
                kingkongItem.setLayoutParams(param);

                // Each scrolling item posts the same slide-state events as the scroll view.
                setTouchListener(kingkongItem);
                setClickListener(kingkongItem, bean);
                linearMoreContainer.addView(kingkongItem);
            }
        }

    }


    /**
     * 根据item数量适配界面
     */
    private void setBaseLayout(boolean scroll, int count) {
        // Records the new count and clears both rows. Views are rebuilt on every bind because this
        // holder is recycled; without the clear, items from earlier binds would pile up.
        mItemCount = count;

        linearLessContainer.removeAllViews();
        linearMoreContainer.removeAllViews();

        // Counts up to four show only the fixed row; larger counts show only the scrolling row.
        if (mItemCount <= 4) {
            linearMoreContainer.setVisibility(View.GONE);
            linearLessContainer.setVisibility(View.VISIBLE);
        } else {
            // The scroll resets only when setData reports a change in banner count.
            if (scroll) {
                scrollView.scrollTo(0, 0);
            }
            linearMoreContainer.setVisibility(View.VISIBLE);
            linearLessContainer.setVisibility(View.GONE);
        }

    }

    private void setClickListener(View view, ExtBean.LocalBanner bean) {
        // Debounced so that rapid repeated taps do not route twice.
        view.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void doClick(View v) {
                // Opens the banner's URL, then logs the click; the banner object is captured when
                // the listener is set.
                ActionRouter.route(mContext, bean.getUrl());
                reportClickKingkongEvent(bean);
            }
        });
    }

    private void reportClickKingkongEvent(ExtBean.LocalBanner bean) {
        // Click event: spmA is "home", spmC comes from the channel spm, spmD is fixed at "1", and
        // pvid is looked up for the channel spm.
        String spm = mChannelBean.getSpm();
        String spmA = "home";
        String spmC = DataAnalysisUtil.getSpmCBySpm(spm);
        String spmD = "1";
        String pvid = ArticleParamManager.getPvid(spm);
        BuryPointBean bury = DataAnalysisUtil.getBury(spmA, spmC, spmD, pvid);

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("name", bean.getName());
        // "d" carries the banner's range string, the same value used for sorting; "city" is the
        // channel's name.
        jsonObject.addProperty("d", bean.getRange());
        jsonObject.addProperty("city", mChannelBean.getName());

        DataAnalysisUtil.event("9196", bury, jsonObject.toString());
    }

    /**
     * Keeps SpecialChannelUtil's slide flag in step with touches. While a gesture is in progress
     * it posts data=false (tag 86) if the flag is set. On ACTION_UP or ACTION_CANCEL it posts
     * data=true if the flag is clear. An event is posted only when the flag differs from the value
     * being sent.
     */
    private void setTouchListener(View view) {

        view.setOnTouchListener((view1, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                if (!SpecialChannelUtil.getInstance().getShouldSlide()) {
                    BaseEvent event = new BaseEvent();
                    event.data = true;
                    event.requestTag = 86;
                    RxBus.getDefault().post(event);
                }
            } else {
                if (SpecialChannelUtil.getInstance().getShouldSlide()) {
                    BaseEvent event = new BaseEvent();
                    event.data = false;
                    event.requestTag = 86;
                    RxBus.getDefault().post(event);
                }
            }
            // Returning false leaves the touch unconsumed, so scrolling and item clicks still
            // work.
            return false;
        });

    }

    @Override
    public void itemAttach() {
        // Logs one exposure per resource. The resource's report flag is set after the first log,
        // so later attaches of the same resource log nothing.
        if (mResourceBean != null && mResourceBean.getArticleBean() != null) {
            if (!mResourceBean.isReport()) {
                String channelSpm = mChannelBean.getSpm();
                String channelSpmA = "home";
                String channelSpmC = DataAnalysisUtil.getSpmCBySpm(channelSpm);
                // Exposure spmD comes from getChannelSpmDAndAdd, unlike the click event's fixed
                // "1".
                int channelSpmD = ArticleParamManager.getChannelSpmDAndAdd(channelSpm);
                String channelPvid = ArticleParamManager.getPvid(channelSpm);
                BuryPointBean bpChannel =
                        DataAnalysisUtil.getBury(channelSpmA, channelSpmC, String.valueOf(channelSpmD),
                                channelPvid);
                DataAnalysisUtil.ev(null, bpChannel);
                mResourceBean.setReport(true);

            }
        }
    }


    @Override
    public void itemDetach() {

    }

    @Override
    void prepareView() {

    }
}
