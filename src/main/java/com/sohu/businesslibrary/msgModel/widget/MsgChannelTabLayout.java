package com.sohu.businesslibrary.msgModel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.viewpager.widget.ViewPager;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.articleModel.widget.ChannelTablayout;
import com.sohu.businesslibrary.commonLib.widget.SmartTab.SmartTabLayout;
import com.sohu.businesslibrary.msgModel.bean.MsgChannelBean;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.SPUtil;
import com.sohu.uilib.widget.UIDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * Message channel tab strip: a ChannelTablayout bound to a ViewPager, plus an optional "more"
 * button, a red dot and an underline. tabViews holds each tab's title TextView in the same order
 * as beanList.
 */
public class MsgChannelTabLayout extends RelativeLayout {

    private static final String TAG = "MagChannelTabLayout";
    ViewPager viewPager;
    public ChannelTablayout tabLayout;
    public UIDivider underline;
    public RelativeLayout parentLayout;
    public View channelMoreView;
    private ImageView moreBtnIv;//更多按钮
    private boolean moreButtonEnabled;
    private boolean distributeEvenly = false;
    public ImageView redImg;
    private Context context;
    public List<TextView> tabViews;
    private MsgChannelBean selectedBean;
    private List<MsgChannelBean> beanList;
    private SmartTabLayout.OnScrollChangeListener onScrollChangeListener;
    /**
     * -1 means no selected index is known. refreshLocalChannelName and updateTabStyles return
     * early on it, and setMsgTitleList resets it to -1.
     */
    private int selectedIndex = -1;
    private OnTabItemClickListener onTabItemClickListener;

    public MsgChannelTabLayout(Context context) {
        super(context);
        this.context = context;
        init(context, null);
    }

    /**
     * Names longer than 6 characters keep their first 5 and gain "...". For example, "ABCDEFG" (7)
     * becomes "ABCDE...", while a 6-character name is left whole.
     */
    private String ellipsize(String tabName) {
        if (tabName.length() > 6) {
            return new StringBuffer(tabName).substring(0, 5) + "...";
        }
        return tabName;
    }

    public MsgChannelTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context, attrs);
    }

    /**
     * Attributes are read before the more-button and distribute checks below, which depend on
     * them. With no attrs (the one-argument constructor), moreButtonEnabled keeps its default of
     * false, so the more button is hidden.
     */
    private void init(Context context, AttributeSet attrs) {

        long start = System.currentTimeMillis();
        LayoutInflater.from(context).inflate(R.layout.item_msg_tablayout, this, true);
        tabLayout = findViewById(R.id.tab_bar);

        parentLayout = findViewById(R.id.parentLayout);
        channelMoreView = findViewById(R.id.channel_more);
        moreBtnIv = findViewById(R.id.channel_more_1);
        redImg = findViewById(R.id.red_img);
        underline = findViewById(R.id.channelTablayoutUnderLine);
        tabLayout.setSelectedIndicatorColors(InfoNewsSkinManager.getSkinColor(R.color.channel_choose));
        tabViews = new ArrayList<>();
        LogUtil.logInfoWithTag("kami", "init Time = " + (System.currentTimeMillis() - start));
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ArticleChannelTabLayout);

            // more_btn
            moreButtonEnabled = typedArray.getBoolean(R.styleable.ArticleChannelTabLayout_more_btn, true);

            // 等容
            distributeEvenly = typedArray.getBoolean(R.styleable.ArticleChannelTabLayout_tab_distributeEvenly, false);
        }

        // A click on the tab already showing posts an event of type 1. The check reads viewPager,
        // so setMsgTitleList must have run before any click.
        tabLayout.setOnItemClickListener(new SmartTabLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // 再次点击当前频道时发送事件
                if (viewPager.getCurrentItem() == position) {
                    BaseEvent baseEvent = new BaseEvent();
                    baseEvent.eventType = 1;
                    RxBus.getInstance().post(baseEvent);
                }
                // A position past the end of beanList gives a null target. The listener gets the
                // old and new bean before selectedBean is replaced.
                MsgChannelBean targetBean = position < beanList.size() ? beanList.get(position) : null;
                if (onTabItemClickListener != null) {
                    onTabItemClickListener.onTabItemClicked(selectedBean, targetBean);
                }
                selectedBean = targetBean;
            }
        });


        if (moreButtonEnabled == false) {
            tabLayout.setPadding(0, 0, 0, 0);
            channelMoreView.setVisibility(GONE);
            moreBtnIv.setVisibility(GONE);
        }

        if (distributeEvenly) {
            tabLayout.setDistributeEvenly(true);
        }
    }

    /**
     * Highlight and normal styles differ only in text appearance (H5 vs T3). Both leave the view
     * unselected, unlike setTabLayoutTextSelected. Line spacing is set again after
     * setTextAppearance.
     */
    private void applyHighlightStyle(TextView titleView, int currentTextColor) {
        titleView.setTextColor(currentTextColor);
        titleView.setTextAppearance(context, R.style.H5);
        titleView.setLineSpacing(0f, 1f);
        titleView.setSelected(false);
    }

    private void applyHighlightStyleRes(TextView titleView, @ColorRes int textColor) {
        applyHighlightStyle(titleView, InfoNewsSkinManager.getSkinColor(textColor));
    }

    private void applyNormalStyle(TextView titleView, int currentTextColor) {
        titleView.setTextColor(currentTextColor);
        titleView.setTextAppearance(context, R.style.T3);
        titleView.setLineSpacing(0f, 1f);
        titleView.setSelected(false);
    }

    private void applyNormalStyleRes(TextView titleView, @ColorRes int textColor) {
        // A color taken from a resource is applied at 0.9 alpha for normal tabs.
        applyNormalStyle(titleView, InfoNewsSkinManager.getSkinColorWithAlpha(textColor, 0.9f));
    }

    private void setLocalChannelName(TextView localTitle) {
        // An empty stored city name falls back to the default local channel string. A non-empty
        // one is shortened by ellipsize.
        String defaultLocal = SPUtil.INSTANCE.getStringOrEmpty("local_city_name");
        if ("".equals(defaultLocal)) {
            localTitle.setText(context.getResources().getString(R.string.local_channel));
        } else {
            localTitle.setText(ellipsize(defaultLocal));
        }
    }

    /**
     * These two styles are the ones used by setMsgTitleList and page changes, and they toggle
     * setSelected.
     */
    private void setTabLayoutTextSelected(TextView localTitle) {
        localTitle.setTextColor(InfoNewsSkinManager.getSkinColor(R.color.cl_text_level1));
        localTitle.setTextAppearance(context, R.style.H5);
        localTitle.setLineSpacing(0f, 1f);
        localTitle.setSelected(true);
    }

    private void setTabLayoutTextUnSelected(TextView localTitle) {
        localTitle.setTextColor(InfoNewsSkinManager.getSkinColor(R.color.cl_text_level2));
        localTitle.setTextAppearance(context, R.style.T3);
        localTitle.setLineSpacing(0f, 1f);
        localTitle.setSelected(false);
    }


    /**
     * Rewrites the title at selectedIndex with the stored city name. selectedIndex must be below
     * tabViews.size().
     */
    public void refreshLocalChannelName() {
        if (selectedIndex == -1) {
            return;
        }
        if (tabViews == null || tabViews.size() <= 0 || tabViews.get(selectedIndex) == null) {
            return;
        }
        TextView localTitle = tabViews.get(selectedIndex);
        setLocalChannelName(localTitle);
    }

    public ImageView getMoreBtnIv() {
        return moreBtnIv;
    }

    public RelativeLayout getParentLayout() {
        return parentLayout;
    }

    /**
     * The parameter shadows the field and does not update it. Every tab is restyled: the given
     * index gets currentTextColor, all others get normalTextColor. The index must be below
     * tabViews.size().
     */
    public void updateTabStyles(int selectedIndex, int currentTextColor, int normalTextColor) {
        if (selectedIndex == -1) {
            return;
        }
        if (tabViews == null || tabViews.size() <= 0 || tabViews.get(selectedIndex) == null) {
            return;
        }
        for (int i = 0; i < tabViews.size(); ++i) {
            TextView titleView = tabViews.get(i);
            if (i == selectedIndex) {
                applyHighlightStyle(titleView, currentTextColor);
            } else {
                applyNormalStyle(titleView, normalTextColor);
            }
        }
    }


    public void hideRedImg() {
        if (View.GONE != redImg.getVisibility()) {
            redImg.setVisibility(View.GONE);
        }
    }


    public void hideUnderline() {
        underline.setVisibility(GONE);
    }

    public void refreshTabs() {
        tabLayout.notifyAll();
    }

    public void selectTab(int position) {
        tabLayout.scrollToTab(position);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void showRedImg() {
        redImg.setVisibility(View.VISIBLE);
    }

    /**
     * Showing the button again does not restore the padding that was cleared when it was hidden.
     */
    public void setHasMoreButton(boolean hasMore) {
        moreButtonEnabled = hasMore;
        if (hasMore == false) {
            tabLayout.setPadding(0, 0, 0, 0);
            channelMoreView.setVisibility(GONE);
            moreBtnIv.setVisibility(GONE);
        } else {
            channelMoreView.setVisibility(VISIBLE);
            moreBtnIv.setVisibility(VISIBLE);
        }
    }

    //设置点击监听
    public void setMoreClickListener(OnClickListener res) {
        channelMoreView.setOnClickListener(res);
    }

    /**
     * Rebinds the strip to a new list and pager. Tabs are read through getTabAt(i) only after
     * setViewPager, with one tab expected per entry of titleList. The tab at index currentLength
     * is styled as selected.
     */
    public void setMsgTitleList(List<MsgChannelBean> titleList, ViewPager viewPager, int currentLength) {
        tabViews.clear();

        beanList = titleList;
        selectedIndex = -1;
        this.viewPager = viewPager;
        tabLayout.setViewPager(viewPager);
        for (int i = 0; i < titleList.size(); ++i) {

            MsgChannelBean bean = titleList.get(i);

            TextView localTitle = tabLayout.getTabAt(i).findViewById(R.id.msg_tab_text);
            TextView localChannelNum = tabLayout.getTabAt(i).findViewById(R.id.msg_tab_new_count);

            if (i == currentLength) {
                setTabLayoutTextSelected(localTitle);
            } else {
                setTabLayoutTextUnSelected(localTitle);
            }

            localTitle.setText(ellipsize(bean.getTabName()));
            // Counts above 99 show as "99+": 150 gives "99+", 99 gives "99". Zero or less hides
            // the badge.
            if (bean.getUnreadCount() > 0) {
                localChannelNum.setVisibility(View.VISIBLE);
                if (bean.getUnreadCount() > 99) {
                    localChannelNum.setText("99+");
                } else {
                    localChannelNum.setText(String.valueOf(bean.getUnreadCount()));
                }
            } else {
                localChannelNum.setVisibility(View.GONE);
            }
            tabViews.add(localTitle);
        }

        tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            private int currentPosition = 0;


            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                // Every title is reset, scale included, before the new one is styled, so only one
                // tab looks selected. tabViews.get needs position below tabViews.size(); only
                // beanList is bounds-checked.
                for (TextView title : tabViews) {
                    setTabLayoutTextUnSelected(title);
                    title.setScaleX(1.0f);
                    title.setScaleY(1.0f);
                }

                TextView selectedView = tabViews.get(currentPosition);
                setTabLayoutTextSelected(selectedView);
                selectedBean = position < beanList.size() ? beanList.get(position) : null;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // This listener only logs scroll offsets.
        tabLayout.setOnScrollChangeListener(new SmartTabLayout.OnScrollChangeListener() {
            @Override
            public void onScrollChanged(int scrollX, int oldScrollX) {
                LogUtil.logInfoWithTag(TAG, "onScrollChanged() called with: scrollX = [" + scrollX + "], oldScrollX = [" + oldScrollX + "]");
            }
        });
    }

    public void setOnScrollChangeListener(SmartTabLayout.OnScrollChangeListener l) {
        onScrollChangeListener = l;
    }

    public void setOnTabItemClickListener(OnTabItemClickListener onTabItemClickListener) {
        this.onTabItemClickListener = onTabItemClickListener;
    }

    public void setStyle(int style) {
        parentLayout.setBackgroundResource(style);
        hideUnderline();
    }

    public void showUnderline() {
        underline.setVisibility(VISIBLE);
    }

    /**
     * Updates badges by position, with the same 99+ cap. The list must not be longer than the tab
     * count. A null list is ignored.
     */
    public void updateUnreadCounts(List<MsgChannelBean> beanList) {
        if (beanList == null) {
            return;
        }
        for (int i = 0; i < beanList.size(); ++i) {
            MsgChannelBean bean = beanList.get(i);
            TextView localChannelNum = tabLayout.getTabAt(i).findViewById(R.id.msg_tab_new_count);

            if (bean.getUnreadCount() > 0) {
                localChannelNum.setVisibility(View.VISIBLE);
                if (bean.getUnreadCount() > 99) {
                    localChannelNum.setText("99+");
                } else {
                    localChannelNum.setText(String.valueOf(bean.getUnreadCount()));
                }
            } else {
                localChannelNum.setVisibility(View.GONE);
            }
        }
    }

    /**
     * formerItem is null before the first selection; currentItem is null for a position past the
     * list.
     */
    public interface OnTabItemClickListener {
        void onTabItemClicked(MsgChannelBean formerItem, MsgChannelBean currentItem);
    }
}
