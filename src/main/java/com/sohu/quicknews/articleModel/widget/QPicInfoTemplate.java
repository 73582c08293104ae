/*
 * An article list item that lays out a title beside an image and picks one of two layouts from the
 * number of lines the title takes. setText measures the title at a fixed share of the screen
 * width, and setLayoutParam switches image margins and the divider's position by line count.
 * mLayoutType records the current layout so the divider is moved only when the type changes. A bus
 * subscription, dropped on detach and renewed on attach, re-runs setText on events tagged 31 so a
 * font-scale change can switch the layout.
 */
package com.sohu.quicknews.articleModel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.uilib.widget.ScaleTextView;
import com.sohu.uilib.widget.UIDivider;
import com.sohu.uilib.widget.UIRoundImageView;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

public class QPicInfoTemplate extends LinearLayout {
    private ScaleTextView mArticleTitle;
    private RelativeLayout mArticleLeft;
    private LinearLayout mArticleTemplateRoot;
    private UIRoundImageView mArticleImg;
    private UIDivider mBtmDivider;

    /**
     * 下面模版
     */
    private static final int TYPE_DOWN = 1;
    /**
     * 上面模版
     */
    private static final int TYPE_UP = 0;

    /**
     * -1 matches neither type, so the first setLayoutParam call always runs the structural branch.
     */
    private int mLayoutType = -1;
    /**
     * True for three-line titles and false otherwise; set in setLayoutParam.
     */
    private boolean mIsNeedShowArticleTime = true;
    /**
     * Bus subscription; disposed on detach and recreated on attach if missing or disposed.
     */
    private Disposable mRxSubscriber;

    public QPicInfoTemplate(Context context) {
        super(context);
        inflate(context, R.layout.item_article_picinfo_template, this);
        init();
    }

    public QPicInfoTemplate(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.item_article_picinfo_template, this);
        init();
    }

    public QPicInfoTemplate(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context, R.layout.item_article_picinfo_template, this);
        init();
    }

    private void init() {
        mArticleTitle = findViewById(R.id.article_title);
        mArticleLeft = findViewById(R.id.article_left);
        mArticleTemplateRoot = findViewById(R.id.article_template_root);
        mArticleImg = findViewById(R.id.article_img);
        mBtmDivider = findViewById(R.id.btm_divider);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mArticleTemplateRoot.getLayoutParams();
        // The root is forced to the full screen width whatever the parent offers.
        layoutParams.width = DisplayUtil.getScreenWidth();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mArticleTemplateRoot.setLayoutParams(layoutParams);

        // Subscribes at construction; the attach check then skips a second subscription while this
        // one is live.
        subscribeEvents();
    }

    private void subscribeEvents() {
        mRxSubscriber = RxBus.getDefault().toObservable(BaseEvent.class)
                .subscribe((Consumer<BaseEvent>) (event) -> {
                    try {
                        // Only tag 31 is acted on; every other event is ignored.
                        switch (event.requestTag) {
                            // 字体缩放变化
                            case 31:
                                handleFontScaleEvent();
                                break;
                            default:
                                break;
                        }
                    } catch (Exception e) {
                        // Catching inside the consumer keeps an exception from reaching RxJava's
                        // error path, which would end the subscription.
                        LogUtil.printException(e);
                    }
                });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mRxSubscriber == null || mRxSubscriber.isDisposed()) {
            subscribeEvents();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mRxSubscriber != null) {
            mRxSubscriber.dispose();
        }
    }


    private void handleFontScaleEvent() {
        // Re-measures the current title under the new font scale, which may change its line count
        // and so the layout type.
        setText(mArticleTitle.getText().toString());
    }

    private void setLayoutParam(int line) {
        // Exactly three lines picks the down layout; any other count, such as 1, 2 or 4, picks the
        // up layout.
        if (line == 3) {
            mIsNeedShowArticleTime = true;
            // show down layout
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mArticleImg.getLayoutParams();
            // Image margins are reset on every call, while the divider is moved only when the type
            // changes.
            if (params != null) {
                params.setMargins(0, 0, 0, 0);
                mArticleImg.setLayoutParams(params);
            }
            if (mLayoutType != TYPE_DOWN) {
                mLayoutType = TYPE_DOWN;

                // A view can have only one parent, so the divider is removed before addView
                // appends it as the root's last child.
                if (mBtmDivider.getParent() != null) {
                    mArticleTemplateRoot.removeView(mBtmDivider);
                }
                LinearLayout.LayoutParams dividerParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dividerParam.setMargins((int)MApplication.mContext.getResources().getDimension(R.dimen.Margin1),
                        0, (int)MApplication.mContext.getResources().getDimension(R.dimen.Margin1),0);
                mArticleTemplateRoot.addView(mBtmDivider);
            }
        } else {
            mIsNeedShowArticleTime = false;

            // show up Layout
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mArticleImg.getLayoutParams();
            if (params != null) {
                // The up layout leaves a 12dp gap below the image.
                params.setMargins(0, 0, 0, DisplayUtil.dip2px(12));
                mArticleImg.setLayoutParams(params);
            }
            if (mLayoutType != TYPE_UP) {
                mLayoutType = TYPE_UP;

                RelativeLayout.LayoutParams dividerParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dividerParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            }
        }

    }

    public void setText(String title) {
        // Example: with a 1080 px screen at density 3, (1080 - 108) * 2 / 3 - 48 = 600 px of title
        // width.
        int totalAvailTextWidth = (DisplayUtil.getScreenWidth() - DisplayUtil.dip2px(36)) * 2 /3 - DisplayUtil.dip2px(16);
        mArticleTitle.setText(title);
        mArticleTitle.setLineSpacing(0, 1.15f);
        int widthSpec = MeasureSpec.makeMeasureSpec(totalAvailTextWidth, MeasureSpec.AT_MOST);
        int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        // Measuring builds the text layout at this width, so getLayout().getLineCount() counts
        // lines for the new title before any layout pass.
        mArticleTitle.measure(widthSpec,heightSpec);
        setLayoutParam(mArticleTitle.getLayout().getLineCount());
    }

}
