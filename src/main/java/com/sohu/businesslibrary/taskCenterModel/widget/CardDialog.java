/*
 * Shows a bottom-sheet card built from a CardDataBean. Calling setCardData stores the bean and
 * runs populateView, which inflates the card layout. It shows or hides each section (button row,
 * title, item list, rules, progress) depending on which bean fields are empty. It then sizes the
 * scrollable content so the whole sheet fits under defaultPeekHeight, and expands the sheet.
 * Button taps pass through UserInfoInterceptor before running the bean's action and dismissing.
 * The nested DividerLine draws 1px lines between list rows, and the nested adapter binds an icon
 * and text for each CardItemBean.
 */
package com.sohu.businesslibrary.taskCenterModel.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.sohu.action_core.Actions;
import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.commonLib.adapter.MBaseRecyclerAdapter;
import com.sohu.businesslibrary.commonLib.utils.actionutils.ActionUtils;
import com.sohu.businesslibrary.commonLib.utils.actionutils.intercepter.UserInfoInterceptor;
import com.sohu.businesslibrary.commonLib.widget.CommonBtmSheetDialog;
import com.sohu.businesslibrary.commonLib.widget.refresh.MBaseViewHolder;
import com.sohu.businesslibrary.commonLib.widget.refresh.SohuRecyclerView;
import com.sohu.businesslibrary.taskCenterModel.bean.CardDataBean;
import com.sohu.businesslibrary.taskCenterModel.bean.CardItemBean;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.commonLib.utils.actionutils.ActionTarget;
import com.sohu.commonLib.utils.actionutils.InterceptorUtils;
import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil;
import com.sohu.uilib.widget.UITextView;
import com.sohu.uilib.widget.button.UIButton;

import java.util.List;

public class CardDialog extends CommonBtmSheetDialog {

    /**
     * Upper bound for the sheet's total height: screen height minus 80dp minus the status bar. It
     * is computed once, when the dialog is constructed. For example, a 2340px screen with an 80px
     * status bar at density 3 gives 2340 - 240 - 80 = 2020.
     */
    private int defaultPeekHeight = (DisplayUtil.getScreenHeight() - DisplayUtil.dp2px(80.0f) - DisplayUtil.getStatusBarHeight());
    Context context;
    CardDataBean cardData;

    /**
     * Reserves a 1px gap under every row and paints the skin divider drawable into that gap. Only
     * rows that are followed by another attached row get a painted line.
     */
    private static class DividerLine extends RecyclerView.ItemDecoration {
        Drawable divider = InfoNewsSkinManager.getDrawable(R.drawable.uidivider_bg);//item之间的分割线(可自定义)

        public DividerLine() {
        }

        // item周围的偏移
        @Override
        public void getItemOffsets(Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Every row gets the 1px offset, the last one included, so the list stays one pixel
            // taller than its rows even though no line is drawn under the last row.
            outRect.bottom = 1;
        }

        // item周围的装饰  这里绘制分隔线的显示和设置
        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.onDraw(c, parent, state);
            drawHorizontal(c, parent);
        }

        // 绘制水平分隔线的方法
        private void drawHorizontal(Canvas c, RecyclerView parent) {
            final int left = parent.getPaddingLeft();
            // Left and right exclude the list's padding, so the line spans only the content width.
            final int right = parent.getMeasuredWidth() - parent.getPaddingRight();

            // 子视图数量
            final int childCount = parent.getChildCount();
            if (childCount > 1) {
                // The loop stops before the last attached child. With 3 children on screen, lines
                // are drawn under children 0 and 1 only.
                for (int i = 0; i < childCount - 1; i++) {
                    final View child = parent.getChildAt(i);
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                    // The line starts just below the child's bottom margin, which is where the 1px
                    // offset from getItemOffsets lies. It is exactly one pixel tall.
                    final int top = child.getBottom() + params.bottomMargin;
                    final int bottom = top + 1;
                    // 对绘制区域设置分隔线
                    if (null != divider) {
                        // When divider is null, nothing is painted and the reserved gap stays
                        // empty.
                        divider.setBounds(left, top, right, bottom);
                        divider.draw(c);
                    }

                }
            }
        }
    }

    /**
     * Every constructor keeps the context, because populateView, the adapter and both click
     * handlers use it.
     */
    public CardDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public CardDialog(@NonNull Context context, @StyleRes int theme) {
        super(context, theme);
        this.context = context;
    }

    public CardDialog(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    public CardDialog(@NonNull Context context, int peekHeight, int maxHeight) {
        super(context, peekHeight, maxHeight);
        this.context = context;
    }

    /**
     * Returns without doing anything when no bean is set. Each call inflates a fresh layout and
     * replaces the content view, so a later setCardData rebuilds the whole card rather than
     * patching it.
     */
    private void populateView() {
        if (cardData == null) {
            return;
        }

        View view = View.inflate(context, R.layout.card_dialog, null);
        setContentView(view);
        try {
            // After setContentView the inflated view has a container parent, which is made
            // transparent. Any exception here (no parent, or a parent that is not a ViewGroup) is
            // printed and the rest of the setup continues.
            ViewGroup parent = (ViewGroup) view.getParent();
            parent.setBackgroundColor(InfoNewsSkinManager.getColor(R.color.transparent));
        } catch (Exception e) {
            e.printStackTrace();
        }


        ImageView closeBtn = view.findViewById(R.id.dialog_close);
        View bottomLayout = view.findViewById(R.id.card_bottom_btn);
        SohuRecyclerView cardItems = view.findViewById(R.id.card_items);
        NestedScrollView contentContainer = view.findViewById(R.id.card_content);
        View titleLayout = view.findViewById(R.id.title_content);
        View rlueLayout = view.findViewById(R.id.rlue_layout);
        View cardProContentLayout = view.findViewById(R.id.card_prolayout);
        TextView readExtraRewardTv = view.findViewById(R.id.read_extra_reward);

        // The 24dp contentPadding is subtracted in the height calculation below. The 12dp
        // bottomPadding is used only as the side margin when measuring the content width.
        int contentPadding = DisplayUtil.dp2px(24.0f);
        int bottomPadding = DisplayUtil.dp2px(12.0f);
        // bottomHeight stays 0 when there is no button row. Later it selects the background
        // drawable and decides whether 32dp is added to the measured height.
        int bottomHeight = 0;
        // The button row appears only when buttonText is non-empty. Within that row, the left
        // button further depends on leftButtonText.
        if (TextUtils.isEmpty(cardData.buttonText)) {
            bottomLayout.setVisibility(View.GONE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
            UIButton cardBtnRight = bottomLayout.findViewById(R.id.btn);
            UIButton cardBtnLeft = bottomLayout.findViewById(R.id.left_btn);
            // The left button always gets style (2, 4). For the right button, rightButtonStype 0
            // gives (2, 4), 1 gives (1, 4), and any other value keeps the layout's default style.
            cardBtnLeft.setButtonStyle(2, 4);
            if (cardData.leftButtonText != null && !"".equals(cardData.leftButtonText)) {
                cardBtnLeft.setVisibility(View.VISIBLE);
                cardBtnLeft.setText(cardData.leftButtonText);
            } else {
                cardBtnLeft.setVisibility(View.GONE);
            }

            // The click listener is attached even when the left button is hidden.
            SingleClickHelper.setOnClickListener(cardBtnLeft, v -> onLeftButtonClick(v));

            if (cardData.rightButtonStype == 0) {
                cardBtnRight.setButtonStyle(2, 4);
            } else if (cardData.rightButtonStype == 1) {
                cardBtnRight.setButtonStyle(1, 4);
            }
            cardBtnRight.setText(cardData.buttonText);

            SingleClickHelper.setOnClickListener(cardBtnRight, v -> onRightButtonClick(v));
            // MeasureSpec value 0 means UNSPECIFIED with size 0, so this returns the row's natural
            // height before any layout pass. The height calculation below needs that value.
            bottomLayout.measure(0, 0);
            bottomHeight = bottomLayout.getMeasuredHeight();

        }

        // The title block needs both title and content; if either is empty, the whole block is
        // hidden.
        if (TextUtils.isEmpty(cardData.title) || TextUtils.isEmpty(cardData.content)) {
            titleLayout.setVisibility(View.GONE);
        } else {
            titleLayout.setVisibility(View.VISIBLE);
            TextView title = titleLayout.findViewById(R.id.title);
            TextView subtitle = titleLayout.findViewById(R.id.subtitle);
            title.setText(cardData.title);
            subtitle.setText(cardData.content);
        }

        if (cardData.cardItems == null || cardData.cardItems.size() == 0) {
            cardItems.setVisibility(View.GONE);
        } else {
            cardItems.setVisibility(View.VISIBLE);

            // The list is set up as a plain vertical list with refresh and load-more turned off.
            // Nested scrolling is disabled so the surrounding NestedScrollView does the scrolling.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            cardItems.setLayoutManager(layoutManager);
            cardItems.setLoadingMoreEnabled(false);
            cardItems.setPullRefreshEnabled(false);
            cardItems.setItemAnimator(null);
            // A new decoration is added on each populateView call, but always to a freshly
            // inflated list, so decorations do not stack.
            cardItems.addItemDecoration(new DividerLine());
            cardItems.setNeedExpand(true);
            cardItems.setHasFixedSize(true);
            cardItems.setNestedScrollingEnabled(false);

            cardItems.setAdapter(new CardItemAdapter(context, cardData.cardItems));
        }

        // The rules block needs both subTitle and subContent. When the item list is hidden, the
        // block takes a 24dp top margin instead of sitting directly under the list.
        if (TextUtils.isEmpty(cardData.subTitle) || TextUtils.isEmpty(cardData.subContent)) {
            rlueLayout.setVisibility(View.GONE);
        } else {
            rlueLayout.setVisibility(View.VISIBLE);

            LinearLayout.LayoutParams rlueLayoutParams = (LinearLayout.LayoutParams) rlueLayout.getLayoutParams();
            if (cardItems.getVisibility() == View.VISIBLE) {
                rlueLayoutParams.topMargin = 0;
            } else {
                rlueLayoutParams.topMargin = DisplayUtil.dp2px(24.0f);
            }
            rlueLayout.setLayoutParams(rlueLayoutParams);

            TextView ruleTitle = rlueLayout.findViewById(R.id.rule_title);
            TextView ruleText = rlueLayout.findViewById(R.id.rule_content);

            ruleTitle.setText(cardData.subTitle);
            try {
                // subContent is parsed as HTML. If the result is empty or parsing throws, the rule
                // text is left blank.
                Spanned spanned = Html.fromHtml(cardData.subContent);
                if (TextUtils.isEmpty(spanned)) {
                    ruleText.setText("");
                } else {
                    ruleText.setText(spanned);
                }
            } catch (Exception e) {
                ruleText.setText("");
            }
        }

        // The progress layout and the extra-reward text share one condition: both need
        // progressText and extraReward to be non-empty.
        if (TextUtils.isEmpty(cardData.progressText) || TextUtils.isEmpty(cardData.extraReward)) {
            cardProContentLayout.setVisibility(View.GONE);
            readExtraRewardTv.setVisibility(View.GONE);
        } else {
            cardProContentLayout.setVisibility(View.VISIBLE);
            readExtraRewardTv.setVisibility(View.VISIBLE);
            ProgressBar cardProgressBar = cardProContentLayout.findViewById(R.id.card_progressbar);
            TextView totalProgressTv = cardProContentLayout.findViewById(R.id.total_progress_tv);
            // progress is scaled by 100 and truncated, so 0.357 becomes 35.
            cardProgressBar.setProgress((int) (cardData.progress * 100));
            totalProgressTv.setText(cardData.progressText);
            readExtraRewardTv.setText(cardData.extraReward);
        }


        // The content background drawable depends on whether a button row was measured below the
        // content.
        if (bottomHeight > 0) {
            contentContainer.setBackground(InfoNewsSkinManager.getDrawable(R.drawable.top_radius2_white_shape));
        } else {
            contentContainer.setBackground(InfoNewsSkinManager.getDrawable(R.drawable.radius2_round_white_shape));
        }

        // Measurement width is the screen width minus 12dp on each side, e.g. 1080 - 72 = 1008px
        // at density 3.
        int w = DisplayUtil.getScreenWidth() - bottomPadding * 2;

        // 内容区高度受限于默认最大高度
        int height = 0;
        int height2 = 0;
        // This is the natural height of the content at that width. When there are no buttons, 32dp
        // is added in their place.
        height2 = DisplayUtil.measureViewHeight(contentContainer, w);
        if (bottomHeight == 0) {
            height2 = DisplayUtil.dp2px(32.0f) + height2;
        }
        // Example at density 3: content 1500, padding 72 and buttons 150 give 1722, which is below
        // the 2020 cap, so the content gets 1722 - 222 = 1500. If the content measures 2500, the
        // cap applies and it gets 2020 - 222 = 1798, then scrolls.
        height = Math.min(defaultPeekHeight, height2 + contentPadding + bottomHeight);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentContainer.getLayoutParams();

        // Padding and the button row are subtracted so that content plus button row plus padding
        // never exceeds defaultPeekHeight.
        layoutParams.height = height - (contentPadding + bottomHeight);
        contentContainer.setLayoutParams(layoutParams);
        closeBtn.setOnClickListener(v -> onCloseClick(v));
        // The sheet is expanded so the full card shows without dragging.
        getSheetBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);

    }

    /**
     * Navigation to leftButtonAction and the dismissal both sit inside execute, so they run only
     * when the interceptor invokes it.
     */
    private void onLeftButtonClick(View v) {
        InterceptorUtils.intercept(new UserInfoInterceptor(), new ActionTarget(context, 0) {
            @Override
            public void execute() {
                Actions.build(cardData.leftButtonAction)
                        .withContext(context)
                        .navigationWithoutResult();
                dismiss();
            }
        });
    }

    /**
     * Same flow as the left button, but buttonAction is handed to ActionUtils.handleAction.
     */
    private void onRightButtonClick(View v) {
        InterceptorUtils.intercept(new UserInfoInterceptor(), new ActionTarget(context, 0) {
            @Override
            public void execute() {
                ActionUtils.handleAction(context, cardData.buttonAction);
                dismiss();
            }
        });
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    /**
     * Caches each row's icon view and text view, so binding does not have to look them up again.
     */
    private static class CardItemHolder extends MBaseViewHolder {

        ImageView iconView;
        UITextView textView;

        public CardItemHolder(View itemView) {
            super(itemView);

            iconView = itemView.findViewById(R.id.card_item_icon);
            textView = itemView.findViewById(R.id.card_item_text);
        }
    }

    /**
     * Receives its list once, through replaceData in the constructor. Each position maps to one
     * CardItemBean.
     */
    private static class CardItemAdapter extends MBaseRecyclerAdapter<CardItemBean, CardItemHolder> {

        Context context7;

        public CardItemAdapter(Context context, List<CardItemBean> cardItemBeen) {
            super(context);
            this.context7 = context;
            replaceData(cardItemBeen);
        }

        @Override
        public void onBindViewHolder(CardItemHolder holder, int position) {
            CardItemBean item = getItem(position);
            // The icon is loaded into the row's image view by ImageLoaderUtil; the text is set
            // directly.
            ImageLoaderUtil.loadImage(context7, item.icon, holder.iconView);
            holder.textView.setText(item.text);
        }

        @Override
        public CardItemHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            View rootView = View.inflate(context7, R.layout.card_item, null);
            return new CardItemHolder(rootView);
        }

    }

    /**
     * This is the only path that fills the dialog, so it must be called before the content
     * appears. Passing null stores null and leaves whatever was shown before.
     */
    public void setCardData(CardDataBean cardData) {
        this.cardData = cardData;
        populateView();
    }
}
