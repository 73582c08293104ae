/*
 * Renders a feed item's local banners as a row of tappable icons, using a fixed row for up to four
 * banners and a horizontal scroll row for more. bindItem reads the banners from the article's ext
 * data and sorts them by numeric range. It clears both containers through refreshContainers, then
 * builds one LocalKingkongItem per banner, with spacing chosen by the count. Each item opens the
 * banner's URL and reports the click, and onItemVisible reports one exposure per resource. Touches
 * on the scroll row and its items post bus events tied to SpecialChannelUtil's slide flag on press
 * and on release.
 */
package com.sohu.businesslibrary.articleModel.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.sohu.action_core.Actions;
import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.articleModel.bean.LocalKingkongItem;
import com.sohu.businesslibrary.articleModel.manager.ArticleParamManager;
import com.sohu.businesslibrary.articleModel.widget.specialChannel.SpecialChannelUtil;
import com.sohu.businesslibrary.commonLib.bean.ArticleBean;
import com.sohu.businesslibrary.commonLib.bean.ExtBean;
import com.sohu.businesslibrary.commonLib.bean.ResourceBean;
import com.sohu.businesslibrary.commonLib.utils.BuryUtil;
import com.sohu.businesslibrary.commonLib.widget.refresh.ItemVisibleListener;
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.shdataanalysis.pub.bean.BuryPointBean;
import com.sohu.uilib.util.DebouncedOnClickListener;

import java.util.Collections;
import java.util.List;

public class KingkongViewHolder extends BaseViewHolderX implements ItemVisibleListener {
    @BindView(5754)
    HorizontalScrollView scrollView;
    @BindView(5131)
    LinearLayout linearLessContainer;
    @BindView(5132)
    LinearLayout linearMoreContainer;

    /**
     * Banner count from the last bind. bindItem compares it with the new count before overwriting
     * it, so a refresh with an unchanged count keeps the scroll position.
     */
    private int itemCount = 0;

    public KingkongViewHolder(final LayoutInflater mInflater, ViewGroup parent) {
        super(mInflater, parent, R.layout.item_kingkong_layout);
    }
    /**
     * Stores size as the new itemCount, empties both containers and shows exactly one of them: the
     * plain row for four or fewer banners, the scroll row otherwise. resetScroll only matters in
     * the scroll case; with false the row keeps its current offset.
     */
    private void refreshContainers(boolean resetScroll, int size) {
        itemCount = size;
        linearLessContainer.removeAllViews();
        linearMoreContainer.removeAllViews();
        //避免页面刷新reset滚动位置
        if (itemCount <= 4) {
            linearMoreContainer.setVisibility(View.GONE);
            linearLessContainer.setVisibility(View.VISIBLE);
        } else {
            if (resetScroll) {
                scrollView.scrollTo(0, 0);
            }
            linearMoreContainer.setVisibility(View.VISIBLE);
            linearLessContainer.setVisibility(View.GONE);
        }
    }
    /**
     * Ascending order of range parsed as a decimal integer. For ranges "3" and "1" this returns 2,
     * so the "1" banner sorts first. A range that does not parse throws NumberFormatException out
     * of the sort.
     */
    private static int compareByRange(ExtBean.LocalBanner b1, ExtBean.LocalBanner b2) {
        return Integer.parseInt(b1.getRange()) - Integer.parseInt(b2.getRange());
    }
    /**
     * Taps are debounced. Navigation to the banner URL, using the holder's context, runs before
     * the click report.
     */
    private void bindClickListener(View view, final ExtBean.LocalBanner localBanner) {
        view.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                Actions.build(localBanner.getUrl()).withContext(context).navigationWithoutResult();
                reportBannerClick(localBanner);
            }
        });
    }
    @Override
    public void onItemInvisible() {

    }

    @Override
    public void onItemVisible() {
        // Reports exposure at most once per resource: isReport is set after sending, so later
        // visibility callbacks for the same bean skip this block.
        if (resourceBean != null && resourceBean.getArticleBean() != null) {
            if (!resourceBean.isReport()) {
                String spm = channelBean.getSpm();
                String pageId = BuryUtil.getSpmPageId(spm);
                // The per-spm counter is incremented first and its new value is sent; for example,
                // a counter at 2 sends "3".
                int clickCount = ArticleParamManager.incClickCount(spm);
                String deviceId = ArticleParamManager.getDeviceId(spm);
                BuryPointBean bpBean = DataAnalysisUtil.createBuryPoint("home", pageId, String.valueOf(clickCount), deviceId);
                DataAnalysisUtil.sendEvent(null, bpBean);
                resourceBean.setReport(true);
            }
        }
    }

    @Override
    void attachLayout() {

    }

    @Override
    protected void onViewsBound() {
        // The scroll row gets the touch handler here, once per view. Items built for more than
        // four banners get it in bindItem.
        bindTouchListener(scrollView);
    }

    @Override
    public void bindItem(ResourceBean resourceBean, int position, boolean hideDivider) {
        super.bindData(resourceBean, hideDivider, false);
        ArticleBean articleBean = resourceBean.getArticleBean();

        if (articleBean == null) {
            return;
        }

        ExtBean ext = articleBean.getExt();

        if (ext == null) {
            return;
        }

        List<ExtBean.LocalBanner> localBannerList = ext.getLocalBanners();
        if (localBannerList == null || localBannerList.size() <= 0) {
            return;
        }
        // itemCount still holds the previous bind's count here. A count of 6 followed by 6 keeps
        // the offset, while 6 followed by 7 scrolls back to 0.
        if (itemCount == localBannerList.size()) {
            refreshContainers(false, localBannerList.size());
        } else {
            refreshContainers(true, localBannerList.size());
        }
        if (localBannerList.size() <= 0) {
            return;
        }

        //首先进行排序
        Collections.sort(localBannerList, (b1, b2) -> compareByRange(b1, b2));
        // From here on itemCount equals the list size, so every index below is in range. The
        // branches differ only in the outer margins and in the gap to the right of each item.
        if (itemCount <= 0) {
            return;
        } else if (itemCount == 1) {
            //设置边距
            FrameLayout.LayoutParams lLay = (FrameLayout.LayoutParams) linearLessContainer.getLayoutParams();
            // One banner gets 16dp margins on both sides, and the item fills the row width.
            lLay.setMargins(DisplayUtil.dp2px(16.0F), 0, DisplayUtil.dp2px(16.0F), 0);
            linearLessContainer.setLayoutParams(lLay);
            ExtBean.LocalBanner banner = localBannerList.get(0);
            LocalKingkongItem lYard1 = new LocalKingkongItem(context);
            lYard1.setData(banner.getImg(), banner.getName(), itemCount);
            ViewGroup.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lYard1.setLayoutParams(layoutParams1);
            bindClickListener(lYard1, banner);
            linearLessContainer.addView(lYard1);
        } else if (itemCount == 2) {
            //设置边距
            FrameLayout.LayoutParams lLay = (FrameLayout.LayoutParams) linearLessContainer.getLayoutParams();
            lLay.setMargins(DisplayUtil.dp2px(16.0F), 0, DisplayUtil.dp2px(16.0F), 0);
            linearLessContainer.setLayoutParams(lLay);
            for (int i = 0; i < itemCount; i++) {
                ExtBean.LocalBanner banner = localBannerList.get(i);
                LocalKingkongItem item = new LocalKingkongItem(context);
                item.setData(banner.getImg(), banner.getName(), itemCount);
                ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutParams;
                // With two banners only the first gets a 15dp right gap, so the pair sits 15dp
                // apart.
                if (i == 0) {
                    params.setMargins(0, 0, DisplayUtil.dp2px(15.0F), 0);
                }
                item.setLayoutParams(params);
                bindClickListener(item, banner);
                linearLessContainer.addView(item);
            }
        } else if (itemCount == 3) {
            //设置边距
            FrameLayout.LayoutParams lLay = (FrameLayout.LayoutParams) linearLessContainer.getLayoutParams();
            // Three banners use 32dp outer margins and a 75dp gap after each of the first two
            // items, with none after the last.
            lLay.setMargins(DisplayUtil.dp2px(32.0F), 0, DisplayUtil.dp2px(32.0F), 0);
            linearLessContainer.setLayoutParams(lLay);
            for (int i = 0; i < itemCount; i++) {
                ExtBean.LocalBanner banner = localBannerList.get(i);
                LocalKingkongItem item = new LocalKingkongItem(context);
                item.setData(banner.getImg(), banner.getName(), itemCount);
                ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutParams;
                if (i == 0 || i == 1) {
                    params.setMargins(0, 0, DisplayUtil.dp2px(75.0F), 0);
                }
                item.setLayoutParams(params);
                bindClickListener(item, banner);
                linearLessContainer.addView(item);
            }
        } else if (itemCount == 4) {
            //设置边距
            FrameLayout.LayoutParams lLay = (FrameLayout.LayoutParams) linearLessContainer.getLayoutParams();
            lLay.setMargins(DisplayUtil.dp2px(20.0F), 0, DisplayUtil.dp2px(20.0F), 0);
            linearLessContainer.setLayoutParams(lLay);
            for (int i = 0; i < itemCount; i++) {
                ExtBean.LocalBanner banner = localBannerList.get(i);
                LocalKingkongItem item = new LocalKingkongItem(context);
                item.setData(banner.getImg(), banner.getName(), itemCount);
                ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutParams;
                // Four banners get 40dp after every item but the last, inside 20dp outer margins.
                if (i != itemCount - 1) {
                    params.setMargins(0, 0, DisplayUtil.dp2px(40.0F), 0);
                }
                item.setLayoutParams(params);
                bindClickListener(item, banner);
                linearLessContainer.addView(item);
            }
        } else {
            // More than four banners go into the scroll row. The items themselves carry the end
            // insets here, instead of the container's margins.
            for (int i = 0; i < itemCount; i++) {
                ExtBean.LocalBanner banner = localBannerList.get(i);
                LocalKingkongItem lYard = new LocalKingkongItem(context);
                // Each item is given 4 as its count, the same value the four-banner row passes,
                // not the real itemCount.
                lYard.setData(banner.getImg(), banner.getName(), 4);
                ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutParams;
                // For 6 banners: item 0 gets 20dp left and 30dp right, items 1 to 4 get 30dp
                // right, and item 5 gets 20dp right. This leaves a 20dp inset at both ends of the
                // scrolled content.
                if (i == 0) {
                    params.setMargins(DisplayUtil.dp2px(20.0F), 0, DisplayUtil.dp2px(30.0F), 0);
                } else if (i == itemCount - 1 || i == 0) {
                    if (i == itemCount - 1) {
                        params.setMargins(0, 0, DisplayUtil.dp2px(20.0F), 0);
                    }
                } else {
                    params.setMargins(0, 0, DisplayUtil.dp2px(30.0F), 0);
                }
                lYard.setLayoutParams(params);
                // Items carry the same touch handler as the scroll row, so presses that land on an
                // item also post the slide events.
                bindTouchListener(lYard);
                bindClickListener(lYard, banner);
                linearMoreContainer.addView(lYard);
            }

        }

    }
    /**
     * The third bury-point value is fixed at "1", unlike the exposure counter. The extra JSON
     * carries the banner name, its range under key "d" and the channel name under "city".
     */
    private void reportBannerClick(ExtBean.LocalBanner banner) {
        String spm = channelBean.getSpm();
        BuryPointBean bpBean = DataAnalysisUtil.createBuryPoint("home",
                BuryUtil.getSpmPageId(spm), "1",
                ArticleParamManager.getDeviceId(spm));
        JsonObject params = new JsonObject();
        params.addProperty("name", banner.getName());
        params.addProperty("d", banner.getRange());
        params.addProperty("city", channelBean.getName());
        // The params are sent as serialized JSON text with event code "9196".
        DataAnalysisUtil.sendEventExt("9196", bpBean, params.toString());
    }
    //用于阻止专区区域的滑动事件，抬手恢复
    private static boolean onSpecialChannelTouch(View v, MotionEvent event) {
        // UP and CANCEL both count as a release, so a gesture that is cancelled still posts the
        // release value. A post is skipped when isSlideEnabled already matches its payload: a
        // press sends FALSE only while it reports true, and a release sends TRUE only while it
        // reports false.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (!SpecialChannelUtil.getInstance().isSlideEnabled()) {
                BaseEvent baseEvent = new BaseEvent();
                baseEvent.payload = Boolean.TRUE;
                baseEvent.eventType = 86;
                RxBus.getInstance().post(baseEvent);
            }
        } else {
            if (SpecialChannelUtil.getInstance().isSlideEnabled()) {
                BaseEvent baseEvent = new BaseEvent();
                baseEvent.payload = Boolean.FALSE;
                baseEvent.eventType = 86;
                RxBus.getInstance().post(baseEvent);
            }
        }
        // Returns false so the event is not consumed, and scrolling and clicks still receive it.
        return false;
    }

    //在这个viewholder里添加Touch事件
    private void bindTouchListener(View view) {
        // setOnTouchListener replaces any listener the view already had.
        view.setOnTouchListener((view1, motionEvent) -> onSpecialChannelTouch(view1, motionEvent));
    }

}
