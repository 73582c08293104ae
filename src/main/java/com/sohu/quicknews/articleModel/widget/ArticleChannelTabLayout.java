/*
 * Builds a channel tab strip around a ChannelTablayout inflated from item_channel_tablayout, with
 * a "more" button, a red reminder dot and an underline. setTitleList binds the strip to a
 * ViewPager. It caches each tab's title TextView in textViews in channel order, styles the tab at
 * the given index as selected, and installs page-change and scroll listeners. Tab clicks and page
 * selections both write lastChannelBean, so OnTabItemClickListener receives the previously
 * recorded channel and the tapped one. A setTitleList overload must run before any tab is clicked,
 * since the click handler reads mArticleViewpager and chlList.
 */
package com.sohu.quicknews.articleModel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.sohu.commonLib.bean.ChannelBean;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.SPUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.widget.SmartTab.SmartTabLayout;
import com.sohu.uilib.widget.UIDivider;

import java.util.ArrayList;
import java.util.List;

public class ArticleChannelTabLayout extends RelativeLayout {
    private static final String TAG = "ArticleChannelTabLayout";
    ViewPager mArticleViewpager;
    public ChannelTablayout tabLayout;
    public UIDivider channelTablayoutUnderLine;
    public View moreBtn;
    private ImageView moreBtnIv;
    public RelativeLayout parentLayout;
    public ImageView channelRedRemind;
    public List<TextView> textViews;
    /**
     * Index into textViews of the local-city tab; -1 means none, and each setTitleList call resets
     * it to -1. changeCityName only acts when it is not -1.
     */
    private int localChannelIndex = -1;
    private Context mContext;
    /**
     * Stays false when the view is built without attributes, so init hides the more button; from
     * XML it defaults to true.
     */
    private boolean haveMoreButton;
    /**
     * The channel list last passed to setTitleList; tab and page positions index into it, and a
     * position at or past its size maps to a null channel.
     */
    private List<ChannelBean> chlList;
    private OnTabItemClickListener mOnTabItemClickListener;
    private Runnable reportRun;
    /**
     * Channel of the page most recently selected or tapped; it is handed to OnTabItemClickListener
     * as the previous channel and then replaced.
     */
    private ChannelBean lastChannelBean;

    public void showRedRemind() {
        channelRedRemind.setVisibility(VISIBLE);
    }

    public void closeRedChannelRemind() {
        if (GONE != channelRedRemind.getVisibility()) {
            channelRedRemind.setVisibility(GONE);
        }
    }


    public ArticleChannelTabLayout(Context context) {
        super(context);
        mContext = context;
        init(context, null);
    }

    public ArticleChannelTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Start time used only for the init duration logged below.
        long curTimeMillis = System.currentTimeMillis();
        LayoutInflater.from(context).inflate(R.layout.item_channel_tablayout, this, true);
        tabLayout = findViewById(R.id.tab_bar);
        parentLayout = findViewById(R.id.parentLayout);
        moreBtn = findViewById(R.id.channel_more);
        moreBtnIv = findViewById(R.id.channel_more_1);
        channelRedRemind = findViewById(R.id.red_img);
        channelTablayoutUnderLine = findViewById(R.id.channelTablayoutUnderLine);
        tabLayout.setSelectedIndicatorColors(InfoNewsSkinManager
                .getColor(R.color.channel_choose));
        textViews = new ArrayList<>();
        LogUtil.d("kami", "init Time = " + (System.currentTimeMillis() - curTimeMillis));
        if (attrs != null) {
            // Index 0 of the ArticleChannelTabLayout styleable is read as the more-button flag,
            // defaulting to true when the attribute is absent.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ArticleChannelTabLayout);
            haveMoreButton = typedArray.getBoolean(0, true);
        }
        tabLayout.setOnItemClickListener(new SmartTabLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping the tab whose page is already showing posts a BaseEvent with requestTag
                // 1 on RxBus; a tap on any other tab posts nothing.
                if (mArticleViewpager.getCurrentItem() == position) {
                    BaseEvent baseEvent = new BaseEvent();
                    baseEvent.requestTag = 1;
                    RxBus.getDefault().post(baseEvent);
                }
                // A position past the end of chlList yields a null new channel instead of an index
                // error.
                ChannelBean newChannel = position < chlList.size() ? chlList.get(position) : null;
                if (mOnTabItemClickListener != null) {
                    mOnTabItemClickListener.onTabItemClick(lastChannelBean, newChannel);
                }
                // Recorded after the callback, so the listener gets the channel stored before this
                // tap as the first argument.
                lastChannelBean = newChannel;
            }
        });
        if (!haveMoreButton) {
            tabLayout.setPadding(0, 0, 0, 0);
            moreBtn.setVisibility(GONE);
            moreBtnIv.setVisibility(GONE);
        }
    }

    /**
     * Turning the button back on shows both more-button views but does not restore the tab strip
     * padding that was zeroed when it was turned off.
     */
    public void setHasMoreButton(boolean hasMoreButton) {
        haveMoreButton = hasMoreButton;
        if (!haveMoreButton) {
            tabLayout.setPadding(0, 0, 0, 0);
            moreBtn.setVisibility(GONE);
            moreBtnIv.setVisibility(GONE);
        } else {
            moreBtn.setVisibility(VISIBLE);
            moreBtnIv.setVisibility(VISIBLE);
        }
    }

    /**
     * Always shows the text title and hides the tab_img image; names longer than six characters
     * are shortened by formatTitle.
     */
    private void setChannelName(TextView textView, ImageView stvImgName, ChannelBean channelBean, int position) {
        textView.setVisibility(View.VISIBLE);
        stvImgName.setVisibility(View.GONE);
        textView.setText(formatTitle(channelBean.getName()));

    }

    /**
     * Refreshes the local-city tab title only when localChannelIndex points at a cached TextView.
     */
    public void changeCityName() {
        if (localChannelIndex != -1 && textViews != null && textViews.size() > 0 && textViews.get(localChannelIndex)!= null ) {
            setLocalChannelName(textViews.get(localChannelIndex));
        }
    }

    private void setLocalChannelName(TextView textView) {
        // An empty stored city name falls back to the local_channel string resource; any other
        // name is shortened by formatTitle.
        String localCityName = SPUtil.INSTANCE.getString("local_city_name");
        if ("".equals(localCityName)) {
            textView.setText(mContext.getResources().getString(R.string.local_channel));
        } else {
            textView.setText(formatTitle(localCityName));
        }
    }

    /**
     * Skinned overload: color is the index of the selected tab, while colorId and colorId2 are
     * color resources resolved through InfoNewsSkinManager for the selected and unselected titles.
     * For example, with five channels and color 2, tab 2 gets colorId in the H5 style, and tabs 0,
     * 1, 3 and 4 get colorId2 in the T3 style.
     */
    public void setTitleList(List<ChannelBean> channelList, ViewPager vpPager, int color, int colorId, int colorId2) {
        textViews.clear();
        chlList = channelList;
        localChannelIndex = -1;
        mArticleViewpager = vpPager;
        tabLayout.setViewPager(mArticleViewpager);
        tabLayout.setClipChildren(false);
        for (int i = 0; i < channelList.size(); i++) {
            // Each tab view is cast to ViewGroup and searched for tab_text, tab_new and tab_img,
            // so every tab layout must contain those three ids.
            ViewGroup tabView = (ViewGroup) tabLayout.getTabAt(i);
            ChannelBean item = channelList.get(i);
            TextView textView = tabView.findViewById(R.id.tab_text);
            ImageView mark = tabView.findViewById(R.id.tab_new);
            ImageView stvImgName = tabView.findViewById(R.id.tab_img);
            if (i == color) {
                setSkinTabLayoutTextSelectedId(textView, colorId);
            } else {
                setSkinTabLayoutTextUnSelectedId(textView, colorId2);
            }
            mark.setVisibility(View.GONE);
            setChannelName(textView, stvImgName, item, i);
            // textViews ends up in the same order as channelList, which lets page and channel
            // positions index it directly.
            textViews.add(textView);
        }
        tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // In this overload a selection only resets every title's scale; the colors set
                // above stay until changeTextViewColor restyles them.
                for (TextView textView : textViews) {
                    textView.setScaleX(1f);
                    textView.setScaleY(1f);
                }
                // Records the newly selected page's channel so the next tab tap reports it as the
                // previous one.
                lastChannelBean = position < chlList.size() ? chlList.get(position) : null;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // mOnScrollChangeListener is read on every scroll, so a listener set after this call still
        // receives events; the three-argument overload only logs.
        tabLayout.setOnScrollChangeListener(((scrollX, oldScrollX) -> {
            if (mOnScrollChangeListener != null) {
                mOnScrollChangeListener.onScrollChanged(scrollX, oldScrollX);
            }
            LogUtil.d(TAG, "onScrollChanged() called with: scrollX = [" + scrollX + "], oldScrollX = [" + oldScrollX + "]");
        }));
    }

    /**
     * Hides the new-channel marker of one tab; clearAllChannelMark does the same for every tab
     * counted in textViews, i.e. those built by the last setTitleList.
     */
    public void clearChannelMark(int i) {
        View tabView = tabLayout.getTabAt(i);
        ImageView mark = tabView.findViewById(R.id.tab_new);
        mark.setVisibility(GONE);
    }

    public void clearAllChannelMark() {
        for (int i = 0; i < textViews.size(); i++) {
            View tabView = tabLayout.getTabAt(i);
            ImageView mark = tabView.findViewById(R.id.tab_new);
            mark.setVisibility(GONE);
        }
    }

    /**
     * Overload using the fixed cl_text_level1 and cl_text_level2 colors; unlike the skinned one,
     * its page listener restyles every title on each selection.
     */
    public void setTitleList(List<ChannelBean> channelList, ViewPager vpPager, int color) {
        textViews.clear();
        chlList = channelList;
        localChannelIndex = -1;
        mArticleViewpager = vpPager;
        tabLayout.setViewPager(mArticleViewpager);
        for (int i = 0; i < channelList.size(); i++) {
            ChannelBean item = channelList.get(i);
            TextView textView = tabLayout.getTabAt(i).<TextView>findViewById(R.id.tab_text);
            ImageView mark = tabLayout.getTabAt(i).<ImageView>findViewById(R.id.tab_new);
            ImageView stvImgName = tabLayout.getTabAt(i).<ImageView>findViewById(R.id.tab_img);
            if (i == color) {
                setTabLayoutTextSelected(textView);
            } else {
                setTabLayoutTextUnSelected(textView);
            }
            mark.setVisibility(View.GONE);
            setChannelName(textView, stvImgName, item, i);
            textViews.add(textView);
        }
        tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            private int currentOption = 0;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // position must be below textViews.size(), or the lookup further down throws.
                currentOption = position;
                for (TextView textView : textViews) {
                    // 这里的setSelected不是单纯设为选中的样式
                    // public void setSelected (boolean selected)
                    //Changes the selection state of this view.
                    //A view can be selected or not. Note that selection is not the same as focus.
                    //Views are typically selected in the context of an AdapterView like ListView or GridView;
                    // the selected view is the view that is highlighted.
                    setTabLayoutTextUnSelected(textView);
                    textView.setScaleX(1f);
                    textView.setScaleY(1f);
                }
                // After all titles are reset, only the selected page's title gets the H5 style and
                // selected state; e.g. selecting page 3 leaves tabs 0 to 2 and 4 onward in T3.
                TextView textView = textViews.get(currentOption);
                setTabLayoutTextSelected(textView);
                lastChannelBean = position < chlList.size() ? chlList.get(position) : null;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabLayout.setOnScrollChangeListener(new SmartTabLayout.OnScrollChangeListener() {
            @Override
            public void onScrollChanged(int scrollX, int oldScrollX) {
                LogUtil.d(TAG, "onScrollChanged() called with: scrollX = [" + scrollX + "], oldScrollX = [" + oldScrollX + "]");
            }
        });
    }

    /**
     * Strings longer than 6 chars keep their first 5 plus "...": "ABCDEFG" becomes "ABCDE...",
     * while "ABCDEF" stays unchanged. A null title throws.
     */
    private String formatTitle(String title) {
        if (title.length() > 6) {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(title);
            return stringBuffer.substring(0, 5) + "...";
        } else {
            return title;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }


    /**
     * Paired with setTabLayoutTextUnSelected: H5 with the level-1 color and selected state, versus
     * T3 with the level-2 color; both reset the line spacing multiplier to 1.0.
     */
    private void setTabLayoutTextSelected(TextView textView) {
        textView.setTextColor(InfoNewsSkinManager
                .getColor(R.color.cl_text_level1));
        textView.setTextAppearance(mContext, R.style.H5);
        textView.setLineSpacing(0, 1.0f);
        textView.setSelected(true);
    }

    private void setTabLayoutTextUnSelected(TextView textView) {
        textView.setTextColor(InfoNewsSkinManager
                .getColor(R.color.cl_text_level2));
        textView.setTextAppearance(mContext, R.style.T3);
        textView.setLineSpacing(0, 1.0f);
        textView.setSelected(false);
    }

    private void setSkinTabLayoutTextSelectedId(TextView textView, int colorId) {
        int color = InfoNewsSkinManager
                .getColor(colorId);
        setSkinTabLayoutTextSelected(textView, color);
    }

    /**
     * The skinned helpers mark the view as not selected in both states, so only the color and text
     * appearance tell the selected tab apart.
     */
    private void setSkinTabLayoutTextSelected(TextView textView, int color) {
        textView.setTextColor(color);
        textView.setTextAppearance(mContext, R.style.H5);
        textView.setLineSpacing(0, 1.0f);
        textView.setSelected(false);
    }

    private void setSkinTabLayoutTextUnSelectedId(TextView textView, int colorId) {
        // The unselected skin color is resolved with an extra 0.9f argument, unlike the selected
        // one.
        int color = InfoNewsSkinManager
                .getColor(colorId, 0.9f);
        setSkinTabLayoutTextUnSelected(textView, color);
    }

    private void setSkinTabLayoutTextUnSelected(TextView textView, int color) {
        textView.setTextColor(color);
        textView.setTextAppearance(mContext, R.style.T3);
        textView.setLineSpacing(0, 1.0f);
        textView.setSelected(false);
    }

    public void notifyDataSetChanged() {
        // Only invalidates the strip so it redraws; tabs and cached titles are not rebuilt.
        tabLayout.invalidate();
    }


    public void setMoreClickListener(OnClickListener listener) {
        moreBtn.setOnClickListener(listener);
    }

    public void setOnTabItemClickListener(OnTabItemClickListener mOnTabItemClickListener) {
        this.mOnTabItemClickListener = mOnTabItemClickListener;
    }

    private SmartTabLayout.OnScrollChangeListener mOnScrollChangeListener;

    public void setOnScrollChangeListener(SmartTabLayout.OnScrollChangeListener mOnScrollChangeListener) {
        this.mOnScrollChangeListener = mOnScrollChangeListener;
    }

    /**
     * Replaces the strip background with the given drawable resource and always hides the
     * underline.
     */
    public void setStyle(int autoIcon) {
        parentLayout.setBackgroundResource(autoIcon);
        hideUnderLine();
    }


    public void showUnderLine() {
        channelTablayoutUnderLine.setVisibility(VISIBLE);
    }

    public void hideUnderLine() {
        channelTablayoutUnderLine.setVisibility(GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }

    public void scrollToTabOption(int position) {
        tabLayout.scrollToTabOption(position);
    }

    /**
     * Called on every tab tap with the previously recorded channel and the tapped one; either can
     * be null.
     */
    public interface OnTabItemClickListener {
        void onTabItemClick(ChannelBean lastChannelBean, ChannelBean newChannelBean);
    }

    public RelativeLayout getParentLayout() {
        return parentLayout;
    }

    public ImageView getMoreBtnIv() {
        return moreBtnIv;
    }

    /**
     * color is a tab index: -1 or an empty textViews skips restyling, and an index at or past
     * textViews.size() throws from the get. Otherwise the title at that index gets the H5 style
     * with colorId, and every other title gets the T3 style with colorId2.
     */
    public void changeTextViewColor(int color, int colorId, int colorId2) {
        if (color != -1 && textViews != null && textViews.size() > 0 && textViews.get(color) != null) {
            for (int i = 0; i < textViews.size(); i++) {
                TextView textView = textViews.get(i);
                if (i == color) {
                    setSkinTabLayoutTextSelected(textView, colorId);
                } else {
                    setSkinTabLayoutTextUnSelected(textView, colorId2);
                }
            }
        }
    }
}
