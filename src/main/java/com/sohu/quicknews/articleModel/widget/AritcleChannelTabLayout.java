/*
 * Channel bar made of a tab strip of channel names tied to a ViewPager, a more button with a red
 * dot, and a channel popup. setTitleList builds the tab labels and adds a page listener that
 * scales the labels during swipes and marks the current one once scrolling stops. showPopup
 * rotates the more arrow and swaps the tabs for a title while the popup is open; onPopupDismiss
 * rotates the arrow back and reselects the pager's current tab. The expanded flag keeps the arrow,
 * title and tabs in step. init records the more button's screen position after layout so that
 * showChannelManager can place its window near the button.
 */
package com.sohu.quicknews.articleModel.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sohu.commonLib.utils.DensityUtils;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.bean.ChannelBean;
import com.sohu.quicknews.articleModel.presenter.ChannelTabPresenter;
import com.sohu.quicknews.articleModel.widget.popup.ChannelPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道TabLayout View
 */
public class AritcleChannelTabLayout extends RelativeLayout implements ChannelPopup.ChannelPopupListener {

    ChannelPopup popup;
    /**
     * 频道TabLayout
     */
    public ChannelTablayout tabLayout;
    // 频道管理弹出框
    PopupWindow managerWindow;
    public List<TextView> tabTextViews;
    private Button moreButton;
    private ImageView redDot;
    private ChannelTabPresenter presenter;
    /**
     * Screen x and y of the more button, filled after layout; while it is null, showChannelManager
     * shows nothing.
     */
    int[] moreLocation;
    ViewPager viewPager;
    /**
     * True while the tab strip is shown and the arrow is at rest; animateMoreArrow flips it on
     * every run.
     */
    public boolean expanded = true;
    /**
     * Dimensions f1 and f10 are read here; only their ratio is used, as the scale of unselected
     * labels and in the swipe interpolation.
     */
    private float normalTextSize;
    private float selectedTextSize;
    private TextView titleText;
    private Context context;

    public AritcleChannelTabLayout(Context context) {
        super(context);
        this.context = context;
        init(context);
    }

    public AritcleChannelTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context);
    }

    /**
     * Names longer than 6 characters are cut to their first 5 plus "...": a 7-character name
     * becomes 5 characters and an ellipsis, while a 6-character name stays whole. A null name
     * throws.
     */
    private String ellipsize(String string) {
        if (string.length() > 6) {
            StringBuffer buffer = new StringBuffer(string);
            return buffer.substring(0, 5) + "...";
        }
        return string;
    }

    private void init(Context context) {
        long startTime = System.currentTimeMillis();
        normalTextSize = this.context.getResources().getDimension(R.dimen.f1);
        selectedTextSize = this.context.getResources().getDimension(R.dimen.f10);

        LayoutInflater.from(context).inflate(R.layout.item_channel_tablayout, this, true);
        tabLayout = (ChannelTablayout) findViewById(R.id.tab_bar);
        moreButton = (Button) findViewById(R.id.channel_more);
        titleText = (TextView) findViewById(R.id.channel_manager_title);
        redDot = (ImageView) findViewById(R.id.red_img);

        tabTextViews = new ArrayList<>();
        // Posted so the position is read after the button has been attached and laid out rather
        // than during construction.
        moreButton.post(new Runnable() {
            @Override
            public void run() {
                moreLocation = new int[2];
                moreButton.getLocationOnScreen(moreLocation);
            }
        });
        LogUtil.d("kami", "init Time = " + (System.currentTimeMillis() - startTime));
    }

    // more button 箭头旋转动画
    private void animateMoreArrow() {
        if (moreButton != null) {
            ObjectAnimator animator;
            // Collapsing rotates 0° to 180° and sets expanded to false; expanding rotates 180° to
            // 360°, which looks the same as 0° for the next collapse.
            if (expanded) {
                animator = ObjectAnimator.ofFloat(moreButton, "rotation", 0, 180);
                expanded = false;
            } else {
                animator = ObjectAnimator.ofFloat(moreButton, "rotation", 180, 360);
                expanded = true;
            }
            // expanded is flipped before the animation starts, so the listener sees the new state:
            // collapsing shows the title at the start, and expanding restores the tabs only at the
            // end. The button cannot be clicked during the 200 ms run, so toggles cannot overlap.
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    moreButton.setClickable(false);
                    if (!expanded) {
                        showTitle();
                    }
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    moreButton.setClickable(true);
                    if (expanded) {
                        showTabs();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            animator.setDuration(200);
            animator.start();
        }
    }


    private void showTabs() {
        titleText.setVisibility(View.GONE);
        tabLayout.setVisibility(View.VISIBLE);
    }

    private void showTitle() {
        titleText.setVisibility(View.VISIBLE);
        tabLayout.setVisibility(View.INVISIBLE);
    }

    private void setTabLayoutTextSelected(TextView textView) {
        textView.setTextColor(context.getResources().getColor(R.color.g1));
        textView.setScaleX(1f);
        textView.setScaleY(1f);
        textView.setSelected(true);
    }

    private void setTabLayoutTextUnSelected(TextView textView) {
        textView.setTextColor(context.getResources().getColor(R.color.g14));
        // Unselected labels are scaled by selectedTextSize / normalTextSize, and selected ones
        // stay at 1; for example, 12 and 15 give a factor of 0.8.
        float scale = selectedTextSize / normalTextSize;
        textView.setScaleX(scale);
        textView.setScaleY(scale);
        textView.setSelected(false);
    }

    // 打开个性化频道管理
    public void showChannelManager() {
        // Creates a new window on every call; when it is dismissed, the presenter is told the
        // manager is no longer showing.
        managerWindow = PopupWindowManager.getInstance().create(context, 3);
        managerWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (presenter != null) {
                    presenter.setManagerShowing(false);
                }
            }
        });
        post(new Runnable() {
            @Override
            public void run() {
                if (moreLocation != null) {
                    // Placed 100 dp left of and 30 dp below the more button's screen position, on
                    // a later frame.
                    managerWindow.showAtLocation(moreButton, Gravity.NO_GRAVITY, moreLocation[0] - DensityUtils.dp2px(100), moreLocation[1] + DensityUtils.dp2px(30));
                }
            }
        });
    }


    @Override
    public void onItemClick(int position, int item) {

    }

    /**
     * Toggles the popup: the arrow animates on every call, the popup is created on first use, and
     * then it is dismissed if it is showing or shown otherwise.
     */
    public void showPopup(int item) {
        animateMoreArrow();
        if (popup == null) {
            createPopup();
        }
        if (popup.isShowing()) {
            popup.dismiss();
        } else {
            popup.show(this, item);
        }
    }

    public void dismissManager() {
        if (managerWindow != null && managerWindow.isShowing()) {
            managerWindow.dismiss();
        }
    }

    // 展示更多按钮的小红点
    public void showRedDot() {
        redDot.setVisibility(VISIBLE);
    }

    // 关闭更多按钮的小红点
    public void hideRedDot() {
        if (View.GONE != redDot.getVisibility()) {
            redDot.setVisibility(GONE);
        }
    }

    public void createPopup() {
        popup = new ChannelPopup(context, presenter);
        // Registers this layout as the listener, so the popup's dismiss and show callbacks come
        // back here.
        popup.setListener(this);
    }

    public void refreshPopup() {
        if (popup != null){
            popup.refresh();
        }
    }

    @Override
    public void onPopupDismiss() {
        // Only when the popup closes in the collapsed state are the arrow and tabs restored and
        // the red dot cleared.
        if (!expanded) {
            animateMoreArrow();
            hideRedDot();
        }
        // Reselects the tab of the pager's current page, which may have changed while the popup
        // was open.
        if (viewPager != null) {
            int index = viewPager.getCurrentItem();
            tabLayout.selectTab(index);
        }
    }

    public void hidePopup() {
        if (popup != null && popup.isShowing()) {
            popup.close();
        }
    }

    @Override
    public void onPopupShow() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setMoreClickListener(OnClickListener clickListener) {
        moreButton.setOnClickListener(clickListener);
    }


    /**
     * Rebuilds tabTextViews from scratch. Channels and pager tabs must line up by index, because
     * getTabView(i) is looked up for each channel; position is the tab selected at first.
     */
    public void setTitleList(List<ChannelBean> channelList, ViewPager viewPager, int position) {
        tabTextViews.clear();
        this.viewPager = viewPager;
        // 上面TabLayout进行viewPager设置
        tabLayout.setViewPager(viewPager);
        // 设置上面TabLayout的Title
        for (int i = 0; i < channelList.size(); i++) {
            TextView textView = (TextView) tabLayout.getTabView(i).findViewById(R.id.tab_text);
            if (i == position) {
                setTabLayoutTextSelected(textView);
            } else {
                setTabLayoutTextUnSelected(textView);
            }
            textView.setText(ellipsize(channelList.get(i).name));

            tabTextViews.add(textView);
        }

        // 设置ViewPager滑动监听
        tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Starts at the position passed in and then changes only in onPageSelected.
            private int currentPage = position;

            @Override
            public void onPageScrollStateChanged(int state) {
                // 滚动停止后调用
                if (state == 0) {
                    // Once scrolling goes idle (state 0), every label is reset to unselected and
                    // only currentPage's label is marked selected, which undoes any scale left
                    // over from the swipe.
                    for (TextView textView : tabTextViews) {
                        setTabLayoutTextUnSelected(textView);
                    }
                    TextView textView = tabTextViews.get(currentPage);
                    setTabLayoutTextSelected(textView);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Runs only with more than two tabs and when a next tab exists. Scales are
                // interpolated by positionOffset; with selectedTextSize 12 and normalTextSize 15,
                // an offset of 0.5 gives the current label 1 − 0.25·0.5 = 0.875 and the next label
                // 0.8 + 0.2·0.5 = 0.9. An offset of 0 is skipped, so a settled page keeps the
                // scales set when scrolling went idle.
                if (tabTextViews.size() > 2 && position < tabTextViews.size() - 1) {
                    TextView currentTextView = tabTextViews.get(position);
                    TextView nextTextView = tabTextViews.get(position + 1);
                    float currentScale = 1 - (normalTextSize / selectedTextSize - 1) * positionOffset;
                    float nextScale = (selectedTextSize / normalTextSize) + (1 - (selectedTextSize / normalTextSize)) * positionOffset;
                    if (positionOffset != 0) {
                        currentTextView.setScaleX(currentScale);
                        currentTextView.setScaleY(currentScale);
                        nextTextView.setScaleX(nextScale);
                        nextTextView.setScaleY(nextScale);
                    }

                }


            }

            @Override
            public void onPageSelected(int s) {
                // Only records the page; the label highlight is updated when scrolling goes idle.
                currentPage = s;
            }
        });

    }

    public void setmPresenter(ChannelTabPresenter mPresenter) {
        presenter = mPresenter;
    }

}
