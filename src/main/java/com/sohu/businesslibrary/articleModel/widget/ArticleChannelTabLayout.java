/*
 * Hosts a horizontal strip of channel tabs bound to a ViewPager, with an optional "more" button, a
 * red dot and an underline. The strip is inflated from a layout in init, and the channel list and
 * pager are attached later through one of the two setTitleList overloads. Each overload reads
 * every tab's text view from the inner ChannelTablayout, styles it as selected or unselected and
 * keeps it in tabViews. Later restyling calls work through that list. Tab clicks and page changes
 * both update selectedChannel. Clicks also report the previous and new channel to
 * OnTabItemClickListener, so setTitleList must run before the first click because the click
 * handler reads viewPager and channelList.
 */
package com.sohu.businesslibrary.articleModel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.commonLib.bean.ChannelBean;
import com.sohu.businesslibrary.commonLib.widget.SmartTab.SmartTabLayout;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.SPUtil;
import com.sohu.lib_annotation.annotation.SkinCustomView;
import com.sohu.uilib.widget.UIDivider;

import java.util.ArrayList;
import java.util.List;

@SkinCustomView(2)
public class ArticleChannelTabLayout extends RelativeLayout {

    private static final String TAG = "ArticleChannelTabLayout";
    /**
     * Kept so the style helpers can call setTextAppearance and so the local channel name can read
     * string resources.
     */
    private Context context;
    public RelativeLayout parentLayout;
    public ChannelTablayout tabLayout;
    ViewPager viewPager;
    /**
     * Stays false when the view is built with the one-argument constructor, so the more button is
     * hidden unless setHasMoreButton(true) is called later.
     */
    private boolean hasMoreButton;
    public View moreView;
    public UIDivider underLine;
    public ImageView redImg;
    /**
     * One entry per channel, in pager order, rebuilt on every setTitleList call; an index into it
     * matches a page index.
     */
    public List<TextView> tabViews;
    /**
     * The channel last reported as current, updated by both tab clicks and page selection, and
     * passed as the "previous" argument on the next click.
     */
    private ChannelBean selectedChannel;
    private List<ChannelBean> channelList;
    private SmartTabLayout.OnScrollChangeListener onScrollChangeListener;
    private ImageView moreBtnIv;
    private Runnable pendingTask;
    /**
     * Reset to -1 on every setTitleList call; refreshLocalChannel does nothing while it is -1.
     */
    private int selectedIndex = -1;

    public ArticleChannelTabLayout(Context context) {
        super(context);
        this.context = context;
        init(context, null);
    }

    public ArticleChannelTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context, attrs);
    }

    private OnTabItemClickListener onTabItemClickListener;

    /**
     * Titles longer than six characters are cut to their first five followed by "...". For
     * example, a seven-character title "ABCDEFG" becomes "ABCDE...", while a title of exactly six
     * characters is returned unchanged.
     */
    private String abbreviateTitle(@NonNull String copywriter) {
        String originText = copywriter;
        if (originText.length() > 6) {
            StringBuffer substringTmp = new StringBuffer(originText);
            originText = substringTmp.substring(0, 5) + "...";
        }
        return originText;
    }

    private void init(Context context, AttributeSet attrs) {
        long startTime = System.currentTimeMillis();
        LayoutInflater.from(context).inflate(R.layout.item_channel_tablayout, this, true);

        tabLayout = findViewById(R.id.tab_bar);
        parentLayout = findViewById(R.id.parentLayout);
        moreView = findViewById(R.id.channel_more);
        moreBtnIv = findViewById(R.id.channel_more_1);
        redImg = findViewById(R.id.red_img);
        underLine = findViewById(R.id.channelTablayoutUnderLine);
        // The indicator colour is read from the current skin once here, so a later skin change
        // does not update it through this call.
        tabLayout.setSelectedIndicatorColors(InfoNewsSkinManager.getSkinColor(R.color.channel_choose));
        tabViews = new ArrayList<>();
        long endTime = System.currentTimeMillis();
        long diffTime = endTime - startTime;
        LogUtil.logInfoWithTag("kami", "init Time = " + diffTime);
        if (attrs != null) {
            TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.ArticleChannelTabLayout);
            // Defaults to true when the attribute is absent but attrs are given.
            hasMoreButton = arr.getBoolean(R.styleable.ArticleChannelTabLayout_more_btn, true);
        }

        tabLayout.setOnItemClickListener((view, position) -> {
            // Tapping the already-selected tab posts a BaseEvent with eventType 1 on the RxBus, in
            // addition to the normal click handling below.
            if (viewPager.getCurrentItem() == position) {// 点击当前选中的标签时发送事件
                BaseEvent action = new BaseEvent();
                action.eventType = 1;
                RxBus.getInstance().post(action);
            }
            ChannelBean tempChannel = null;
            // A position past the end of the channel list yields a null channel instead of an
            // exception.
            if (position < channelList.size()) {
                tempChannel = channelList.get(position);
            } else {
                tempChannel = null;
            }
            if (onTabItemClickListener != null) {
                // The listener receives the old value of selectedChannel before it is overwritten,
                // so it can compare the previous channel with the new one.
                onTabItemClickListener.onTabItemClicked(selectedChannel, tempChannel);
            }
            selectedChannel = tempChannel;
        });

        // Runs after the attribute is read, so a layout attribute set to false hides both more
        // views and removes the strip's padding.
        if (hasMoreButton == false) {
            tabLayout.setPadding(0, 0, 0, 0);
            moreView.setVisibility(GONE);
            moreBtnIv.setVisibility(GONE);
        }
    }

    public ImageView getMoreBtnIv() {
        return moreBtnIv;
    }

    /**
     * Renames the tab at selectedIndex to the stored local city name. It only acts when
     * selectedIndex is not -1 and tabViews is non-empty.
     */
    public void refreshLocalChannel() {
        if (selectedIndex != -1 && tabViews != null && tabViews.size() > 0 && tabViews.get(selectedIndex) != null) {
            setLocalChannelName(tabViews.get(selectedIndex));
        }
    }

    /**
     * 更新指定索引标签的文字颜色
     */
    public void updateTabColors(int index, int selectedColor, int unselectedColor) {
        // An index of -1 or an empty tab list leaves every tab untouched.
        if (index == -1 || tabViews == null || tabViews.size() <= 0 ||tabViews.get(index) == null) { return;}
        for (int i = 0; i < tabViews.size(); i++) {
            TextView tabText = tabViews.get(i);
            // Exactly one tab, the one at index, gets the H5 selected style, and every other tab
            // gets the T3 unselected style with the second colour.
            int targetColor = (i == index) ? selectedColor : unselectedColor;
            if (i == index) {
                applySelectedStyle(tabText,targetColor);
            } else {
                applyUnselectedStyle(tabText,targetColor);
            }
        }

    }

    /**
     * 统一的选中态样式设置
     */
    private void applySelectedStyle(TextView textView, int targetColor) {
        textView.setTextColor(targetColor);
        textView.setTextAppearance(context,R.style.H5);
        textView.setLineSpacing(0f, 1.0f);
        // The view's selected state is set to false here even for the selected style, unlike
        // setTabLayoutTextSelected.
        textView.setSelected(false);
    }

    /**
     * Resolves a colour resource through the current skin before applying the selected style.
     */
    private void applySelectedStyleRes(TextView textView, @ColorRes int skinColorRes) {
        applySelectedStyle(textView,InfoNewsSkinManager.getSkinColor(skinColorRes));
    }

    /**
     * 统一的未选中态样式设置
     */
    private void applyUnselectedStyle(TextView textView, int textColor) {
        textView.setTextColor(textColor);
        textView.setTextAppearance(context,R.style.T3);
        textView.setLineSpacing(0f, 1.0f);
        textView.setSelected(false);
    }

    private void applyUnselectedStyleRes(TextView textView,@ColorRes int skinColorRes) {
        // Unselected tab text is drawn with the skin colour at 0.9 alpha, so it looks slightly
        // faded next to the selected tab.
        applyUnselectedStyle(textView,InfoNewsSkinManager.getSkinColorWithAlpha(skinColorRes,0.9f) );
    }

    /**
     * Expects one tab in tabLayout for each entry in tabViews, because it walks tabViews' size and
     * looks up each tab's new-mark image.
     */
    public void hideAllNewMarks() {
        for (int i = 0; i < tabViews.size(); i++) {
            ((ImageView) tabLayout.getTabAt(i)
                    .findViewById(R.id.tab_new)).setVisibility(View.GONE);
        }
    }

    public void hideNewMark(int currentPosition) {
        ((ImageView) tabLayout.getTabAt(currentPosition)
                .findViewById(R.id.tab_new)).setVisibility(View.GONE);
    }

    public RelativeLayout getParentLayout() {
        return parentLayout;
    }

    public void refreshTabs() {
        tabLayout.invalidate();
    }

    public void scrollToTab(int pos) {
        tabLayout.scrollToTab(pos);
    }

    /**
     * 设置是否显示更多按钮
     */
    public void setHasMoreButton(boolean hasMoreButton) {
        // Unlike init, turning the button back on restores visibility but not the strip padding
        // that was cleared when it was turned off.
        this.hasMoreButton = hasMoreButton;

        if (hasMoreButton == false) {
            tabLayout.setPadding(0, 0, 0, 0);
            moreView.setVisibility(GONE);
            moreBtnIv.setVisibility(GONE);
        } else {
            moreView.setVisibility(VISIBLE);
            moreBtnIv.setVisibility(VISIBLE);
        }
    }

    public void setMoreClickListener(OnClickListener ock) {
        moreView.setOnClickListener(ock);
    }

    public void setOnScrollChangeListener(SmartTabLayout.OnScrollChangeListener onScrollChangeListener) {
        this.onScrollChangeListener = onScrollChangeListener;
    }

    public void setOnTabItemClickListener(OnTabItemClickListener onTabItemClickListener) {
        this.onTabItemClickListener = onTabItemClickListener;
    }

    /**
     * Applies a background resource and always hides the underline.
     */
    public void setStyle(int redStyleResId) {
        parentLayout.setBackgroundResource(redStyleResId);
        hideUnderLine();
    }

    /**
     * The select_id argument only chooses which tab gets the selected style at bind time. Colours
     * come from the two skin colour resources. Tabs are looked up through getTabAt(i), so
     * setViewPager must have created one tab per channel before the loop.
     */
    public void setTitleList(List<ChannelBean> channelBeanList, ViewPager subViewPager, int select_id, int selectedResId, int unselectedResId) {
        tabViews.clear();
        channelList = channelBeanList;
        selectedIndex = -1;
        this.viewPager = subViewPager;
        tabLayout.setViewPager(subViewPager);
        // Turns off child clipping so tab content can draw past its own bounds.
        tabLayout.setClipChildren(false);
        ChannelBean channelBean;
        for (int i = 0; i < channelBeanList.size(); i++) {
            ViewGroup mTabItem = (ViewGroup) tabLayout.getTabAt(i);
            channelBean = channelBeanList.get(i);
            TextView tv = ((TextView) mTabItem.findViewById(R.id.tab_text));
            ImageView img = (ImageView) mTabItem.findViewById(R.id.tab_new);
            ImageView imgChannel = (ImageView) mTabItem.findViewById(R.id.tab_img);
            boolean isSelected = i == select_id;
            if (isSelected==true){
                applySelectedStyleRes(tv,selectedResId);
            }else {
                applyUnselectedStyleRes(tv,unselectedResId);
            }

            // New marks start hidden on every rebind, and hideNewMark or hideAllNewMarks can only
            // hide them again.
            img.setVisibility(View.GONE);
            // 设置字符和图标
            bindTab(tv, imgChannel, channelBean, i);
            tabViews.add(tv);
        }
        tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // This overload only resets scale and the current channel on page change. It does
                // not restyle the text, so callers restyle through updateTabColors.
                for (TextView tv : tabViews) {
                    tv.setScaleX(1f);
                    tv.setScaleY(1f);
                }
                if (position < channelList.size()) {
                    selectedChannel = channelList.get(position);
                } else {
                    selectedChannel = null;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Scroll changes of the strip are forwarded to the listener set by
        // setOnScrollChangeListener, which only this overload wires up.
        tabLayout.setOnScrollChangeListener((scrollX, oldX) -> {
            onScrollChanged2(scrollX,oldX);
        });
    }

    /**
     * Calls the external listener first and then logs both scroll positions.
     */
    private void onScrollChanged2(int scrollX, int oldX) {
        if(onScrollChangeListener != null){
            onScrollChangeListener.onScrollChanged(scrollX,oldX);
        }
        LogUtil.logInfoWithTag(TAG, "onScrollChanged() called with: scrollX = [" + scrollX + "], oldScrollX = [" + oldX + "]");
    }

    /**
     * Binds tabs using the fixed skin text levels cl_text_level1 and cl_text_level2 instead of
     * caller-supplied colours. Its page listener restyles every tab on each page change.
     */
    public void setTitleList(List<ChannelBean> channelBeanList, ViewPager subViewPager, int select_id) {
        tabViews.clear();
        channelList = channelBeanList;
        selectedIndex = -1;

        this.viewPager = subViewPager;
        tabLayout.setViewPager(subViewPager);
        ChannelBean channelBean;
        for (int i = 0; i < channelBeanList.size(); i++) {
            channelBean = channelBeanList.get(i);
            TextView tv = ((TextView) tabLayout.getTabAt(i)
                    .findViewById(R.id.tab_text));
            ImageView img = (ImageView) tabLayout.getTabAt(i)
                    .findViewById(R.id.tab_new);
            ImageView imgChannel = (ImageView) tabLayout.getTabAt(i)
                    .findViewById(R.id.tab_img);
            if (i == select_id) {
                setTabLayoutTextSelected(tv);
            } else {
                setTabLayoutTextUnSelected(tv);
            }
            img.setVisibility(View.GONE);
            bindTab(tv, imgChannel, channelBean, i);
            tabViews.add(tv);
        }
        tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Holds the last page index delivered to onPageSelected, so the matching tab can be
            // restyled.
            private int selectedPosition = 0;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectedPosition = position;
                for (TextView tv : tabViews) {
                    // Every tab is reset to the unselected style first, so exactly one tab ends up
                    // selected after a page change.
                    setTabLayoutTextUnSelected(tv);
                    tv.setScaleX(1);
                    tv.setScaleY(1);
                }
                final TextView tv = tabViews.get(selectedPosition);
                setTabLayoutTextSelected(tv);
                if (position < channelList.size()) {
                    selectedChannel = channelList.get(position);
                } else {
                    selectedChannel = null;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // This overload only logs scroll changes, so a listener set by setOnScrollChangeListener
        // is not called for tabs bound here.
        tabLayout.setOnScrollChangeListener(new SmartTabLayout.OnScrollChangeListener() {
            @Override
            public void onScrollChanged(int scrollX, int oldX) {
                LogUtil.logInfoWithTag(TAG, "onScrollChanged() called with: scrollX = [" + scrollX + "], oldScrollX = [" + oldX + "]");
            }
        });
    }

    public void showRedImg() {
        redImg.setVisibility(VISIBLE);
    }

    public void hideRedImg() {
        // Skips the visibility call when the image is already gone.
        if (View.GONE != redImg.getVisibility()) {
            redImg.setVisibility(View.GONE);
        }
    }

    public void showUnderLine() {
        underLine.setVisibility(VISIBLE);
    }

    public void hideUnderLine() {
        underLine.setVisibility(View.GONE);
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Always shows the text and hides the channel image, and sets the abbreviated channel name as
     * the title. The index argument is not read.
     */
    private void bindTab(TextView tv, ImageView img, ChannelBean channelBean, int i) {
        tv.setVisibility(View.VISIBLE);
        img.setVisibility(View.GONE);
        tv.setText(abbreviateTitle(channelBean.getName()));
    }

    private void setLocalChannelName(TextView tvChannel) {
        // An empty stored city falls back to the default local-channel string. A non-empty city is
        // abbreviated like any other title.
        String cityName = SPUtil.INSTANCE.getStringOrEmpty("local_city_name");
        if (!"".equals(cityName)) {
            tvChannel.setText(abbreviateTitle(cityName));
        } else {
            tvChannel.setText(context.getResources().getString(R.string.local_channel));
        }
    }

    /**
     * Uses skin text level 1 with the H5 appearance and marks the view selected, matching what the
     * three-argument setTitleList expects.
     */
    private void setTabLayoutTextSelected(TextView textView) {
        textView.setTextColor(InfoNewsSkinManager.getSkinColor(R.color.cl_text_level1));
        textView.setTextAppearance(context, R.style.H5);
        textView.setLineSpacing(0f, 1.0f);
        textView.setSelected(true);
    }

    private void setTabLayoutTextUnSelected(TextView textView) {
        textView.setTextColor(InfoNewsSkinManager.getSkinColor(R.color.cl_text_level2));
        textView.setTextAppearance(context, R.style.T3);
        textView.setLineSpacing(0f, 1.0f);
        textView.setSelected(false);
    }

    /**
     * Called on every tab tap, with the previous channel first. Either argument can be null.
     */
    public interface OnTabItemClickListener {

        void onTabItemClicked(ChannelBean previousTabSelected, ChannelBean currentSelectedTab);
    }

}
