/*
 * Inflates an article row holding a title and an image, measures how many lines the title wraps to
 * at a width derived from the screen, and moves a bottom divider view between two parents based on
 * that count. setText measures the title and passes the line count to setLayoutParam, which
 * records the chosen mode in wideLayout and layoutState. An RxBus subscription is opened at
 * construction and reopened on attach if it was disposed. When an event of type 31 arrives, it
 * re-runs setText with the title's current text. Detaching from the window disposes the
 * subscription.
 */
package com.sohu.businesslibrary.articleModel.widget;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sohu.businesslibrary.R;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.uilib.widget.ScaleTextView;
import com.sohu.uilib.widget.UIDivider;
import com.sohu.uilib.widget.UIRoundImageView;

import io.reactivex.disposables.Disposable;

/**
 * @Description 业务层图文模板容器view
 */
public class QPicInfoTemplate extends LinearLayout {
    /**
     * Values for layoutState. The field starts at -1, so the first setLayoutParam call always
     * takes the divider-moving branch, whichever mode it picks.
     */
    private static final int LAYOUT_NARROW = 0;
    private static final int LAYOUT_WIDE = 1;

    private ScaleTextView titleView;

    private RelativeLayout leftLayout;

    private LinearLayout templateRoot;

    private UIRoundImageView imageView;

    private UIDivider bottomDivider;

    private int layoutState = -1;

    /**
     * Set by setLayoutParam: true when the title measured exactly three lines, false for any other
     * count.
     */
    private boolean wideLayout = true;

    private Disposable eventSubscription;

    public QPicInfoTemplate(Context context) {
        super(context);
        inflate(context, R.layout.item_article_picinfo_template, this);
        initViews();
    }

    public QPicInfoTemplate(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.item_article_picinfo_template, this);
        initViews();
    }

    public QPicInfoTemplate(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.item_article_picinfo_template, this);
        initViews();
    }

    /**
     * Re-measures using the text already shown, so the line count and divider placement are
     * recomputed without the caller resupplying the text.
     */
    private void refreshText() {
        setText(titleView.getText().toString());
    }

    private void initViews() {
        titleView = findViewById(R.id.article_title);
        leftLayout = findViewById(R.id.article_left);
        templateRoot = findViewById(R.id.article_template_root);
        imageView = findViewById(R.id.article_img);
        bottomDivider = findViewById(R.id.btm_divider);

        // Forces the inner root to the full screen width with wrapped height. The cast expects
        // templateRoot's parent to supply LinearLayout.LayoutParams.
        LayoutParams layoutParams = (LayoutParams) templateRoot.getLayoutParams();
        layoutParams.width = DisplayUtil.getScreenWidth();
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        templateRoot.setLayoutParams(layoutParams);
        // Subscribing here and again in onAttachedToWindow (only when disposed) keeps one live
        // subscription across detach and reattach.
        subscribeEvents();
    }

    private void subscribeEvents() {
        // Every BaseEvent posted on the bus reaches this handler, but only type 31 triggers a
        // re-measure. Exceptions are caught and logged, so a failure in refreshText does not reach
        // the stream.
        eventSubscription = RxBus.getInstance().observeEvent(BaseEvent.class)
                .subscribe(event -> {
                    try {
                        if (event.eventType == 31) {
                            refreshText();
                        }
                    } catch (Exception e) {
                        LogUtil.logThrowable(e);
                    }
                });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resubscribes only when there is no subscription or detach has disposed it, so
        // reattaching does not stack a second live subscriber.
        if (eventSubscription == null || eventSubscription.isDisposed()) {
            subscribeEvents();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (eventSubscription != null) {
            eventSubscription.dispose();
        }
    }

    /**
     * A count of exactly 3 selects the wide mode: image margins are cleared and the divider is
     * appended to templateRoot. Any other count (1, 2, 4…) selects narrow: the image gets a 12dp
     * bottom margin and the divider is pinned to the bottom of leftLayout. Image margins are
     * applied on every call, while the divider moves only when the mode changes.
     */
    private void setLayoutParam(int lines) {
        if (lines == 3) {
            wideLayout = true;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.setMargins(0, 0, 0, 0);
                imageView.setLayoutParams(layoutParams);
            }
            if (layoutState != LAYOUT_WIDE) {
                layoutState = LAYOUT_WIDE;
                //当前状态是宽屏或者需要切换状态为宽屏
                if (bottomDivider.getParent() != null) {
                    //从当前模板view移除分割线
                    ((ViewGroup) bottomDivider.getParent()).removeView(bottomDivider);
                }
                LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                params.setMargins(
                        (int) CommonLibrary.getInstance().getApplication().getResources().getDimension(R.dimen.Margin1),
                        0,
                        (int) CommonLibrary.getInstance().getApplication().getResources().getDimension(R.dimen.Margin1),
                        0
                );
                // Appended without an index, so the divider ends up below the other children of
                // templateRoot.
                templateRoot.addView(bottomDivider);
            }
        } else {
            wideLayout = false;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.setMargins(0, 0, 0, DisplayUtil.dp2px(12));
                imageView.setLayoutParams(layoutParams);
            }
            if (layoutState != LAYOUT_NARROW) {
                layoutState = LAYOUT_NARROW;
                //当前状态是窄屏或者需要切换状态为窄屏
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                // A view can have only one parent, so the divider is detached from wherever it
                // sits first. Adding a view that still has a parent throws IllegalStateException.
                if (bottomDivider.getParent() != null) {
                    ((ViewGroup) bottomDivider.getParent()).removeView(bottomDivider);
                }
                leftLayout.addView(bottomDivider, params);
            }
        }
    }

    /**
     * Example: on a 1080px-wide screen at density 3, 36dp is 108px, so boxWidth = (1080 - 108) * 2
     * / 3 = 648. The title may then use 648 - 48 = 600px, and a title wrapping to three lines at
     * that width selects the wide mode.
     */
    public void setText(String text) {
        //屏幕宽度去除边距后的2/3
        int boxWidth = (DisplayUtil.getScreenWidth() - DisplayUtil.dp2px(36)) * 2 / 3;
        //左侧容器宽度去除margin距离，等于titleView可显示宽度（固定）
        int clauseWidthPx = boxWidth - DisplayUtil.dp2px(16);
        titleView.setText(text);
        //设置行间距
        titleView.setLineSpacing(0.0F, 1.15F);
        // AT_MOST caps the width at clauseWidthPx, while the UNSPECIFIED height lets the title
        // grow to all its lines. The line count from getLayout therefore reflects wrapping at that
        // width. Measuring runs after setText and setLineSpacing so the layout reflects both.
        int exactlyMeasureWidth = MeasureSpec.makeMeasureSpec(clauseWidthPx, MeasureSpec.AT_MOST);
        int exactlyMeasureHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        //测量标题以得到行数
        titleView.measure(exactlyMeasureWidth, exactlyMeasureHeight);
        Layout layout = titleView.getLayout();
        int lineCount = layout.getLineCount();
        setLayoutParam(lineCount);
    }
}
