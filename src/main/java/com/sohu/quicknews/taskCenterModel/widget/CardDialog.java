/*
 * Bottom-sheet dialog that renders a CardDataBean. setCardData stores the data and runs initView,
 * which inflates the layout and shows or hides each section according to which fields are filled.
 * The sections are the button bar, title, item list, rules and progress. initView then measures
 * the content and sizes the scroll area under a screen-based cap. The item list uses
 * CardItemAdapter with CardItemHolder rows and DividerLine separators. Button clicks pass through
 * a UserInfoInterceptor before their configured action runs and the dialog is dismissed.
 */
package com.sohu.quicknews.taskCenterModel.widget;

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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil;
import com.sohu.infonews.baselibrary.router.ActionRouter;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.adapter.MBaseRecyclerAdapter;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.quicknews.commonLib.utils.actionutils.ActionTarget;
import com.sohu.quicknews.commonLib.utils.actionutils.ActionUtils;
import com.sohu.quicknews.commonLib.utils.actionutils.intercepter.UserInfoInterceptor;
import com.sohu.quicknews.commonLib.widget.CommonBtmSheetDialog;
import com.sohu.quicknews.commonLib.widget.refresh.MBaseViewHolder;
import com.sohu.quicknews.commonLib.widget.refresh.SohuRecyclerView;
import com.sohu.quicknews.taskCenterModel.bean.CardDataBean;
import com.sohu.quicknews.taskCenterModel.bean.CardItemBean;
import com.sohu.uilib.widget.UITextView;
import com.sohu.uilib.widget.button.UIButton;

import java.util.List;

public class CardDialog extends CommonBtmSheetDialog {

    /**
     * Used for inflation, the adapter and the ActionTarget of each button.
     */
    Context mContext;
    CardDataBean cardData;
    /**
     * Height cap computed once at construction: screen height minus 80dp minus the status bar,
     * e.g. 2340 − 240 − 72 = 2028 px at density 3.
     */
    private int maxHeight = DisplayUtil.getScreenHeight() - DisplayUtil.dip2px(80) - DisplayUtil.getStatusBarHeight();

    public CardDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    public CardDialog(@NonNull Context context, int themeId) {
        super(context, themeId);
        this.mContext = context;
    }

    public CardDialog(@NonNull Context context, int themeId, int contentId) {
        super(context, themeId, contentId);
        this.mContext = context;
    }

    public CardDialog(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    /**
     * The constructors build no view; this call must follow, and each call re-inflates and
     * replaces the content view. A null bean leaves the dialog unchanged.
     */
    public void setCardData(CardDataBean data) {
        cardData = data;
        initView();
    }

    private void initView() {
        if (cardData == null) {
            return;
        }
        View rootView = View.inflate(mContext, R.layout.card_dialog, null);
        setContentView(rootView);
        // After setContentView the root has a parent container, whose background is made
        // transparent so the content drawables show; any failure, such as a null parent, is only
        // logged.
        try {
            ((ViewGroup) rootView.getParent()).setBackgroundColor(InfoNewsSkinManager.getColor(R.color.transparent));
        } catch (Exception e) {
            e.printStackTrace();
        }

        ImageView dialogClose = rootView.findViewById(R.id.dialog_close);
        View cardBottom = rootView.findViewById(R.id.card_bottom_btn);
        SohuRecyclerView cardItems = rootView.findViewById(R.id.card_items);
        NestedScrollView contentLayout = rootView.findViewById(R.id.card_content);
        View titleLayout = rootView.findViewById(R.id.title_content);
        View ruleLayout = rootView.findViewById(R.id.rlue_layout);
        View progressLayout = rootView.findViewById(R.id.card_prolayout);
        UITextView readExtraReward = rootView.findViewById(R.id.read_extra_reward);

        // The 24dp padding is counted once in the total height below.
        int paddingSize = DisplayUtil.dip2px(24); // 满足上下左右24的边距
        int margin = DisplayUtil.dip2px(12); // 两边各 12
        // Width used to measure the content: screen width minus 12dp per side, e.g. 1080 − 72 =
        // 1008 px at density 3.
        int pWidth = DisplayUtil.getScreenWidth() - margin * 2;

        int pHeight = 0; // 总高度
        int cardBottomHeight = 0; // 底部按钮高度

        // An empty buttonText hides the whole bar, including the left button, and leaves
        // cardBottomHeight at 0; both the background choice and the height calculation depend on
        // that.
        if (TextUtils.isEmpty(cardData.buttonText)) {
            cardBottom.setVisibility(View.GONE);
        } else {
            cardBottom.setVisibility(View.VISIBLE);

            UIButton rightBtn = cardBottom.findViewById(R.id.btn);
            UIButton leftBtn = cardBottom.findViewById(R.id.left_btn);

            leftBtn.applyStyle(2, 4);
            if (cardData.leftButtonText != null && !"".equals(cardData.leftButtonText)) {
                leftBtn.setVisibility(View.VISIBLE);
                leftBtn.setText(cardData.leftButtonText);
            } else {
                leftBtn.setVisibility(View.GONE);
            }
            // The handler is set even when the left button is hidden; proceed() routes
            // leftButtonAction through ActionRouter, then closes the dialog.
            SingleClickHelper.click(leftBtn,  view -> {
                ActionUtils.startActionWithInterceptor(new UserInfoInterceptor(),  new ActionTarget(mContext, 0)  {
                    @Override
                    public void proceed() {
                        ActionRouter.route(context, cardData.leftButtonAction);
                        dismiss();
                    }
                });
            });
            // rightButtonStype 0 gets the same style as the left button, 1 gets style 1, and any
            // other value keeps the button's default style.
            if (cardData.rightButtonStype == 0) {
                rightBtn.applyStyle(2, 4);
            } else if (cardData.rightButtonStype == 1) {
                rightBtn.applyStyle(1, 4);
            }
            rightBtn.setText(cardData.buttonText);
            // The right button uses ActionUtils.goTo with buttonAction, unlike the left button,
            // which uses ActionRouter.
            SingleClickHelper.click( rightBtn, view -> {
                ActionUtils.startActionWithInterceptor(new UserInfoInterceptor(), new ActionTarget(mContext, 0) {
                    @Override
                    public void proceed() {
                        ActionUtils.goTo(context, cardData.buttonAction);
                        dismiss();
                    }
                });

            });

            // measure(0, 0) passes UNSPECIFIED specs, so the bar reports its natural height before
            // any layout pass has run.
            cardBottom.measure(0, 0);
            cardBottomHeight = cardBottom.getMeasuredHeight();
        }

        // The title block is shown only when both title and content are non-empty.
        if (TextUtils.isEmpty(cardData.title) || TextUtils.isEmpty(cardData.content)) {
            titleLayout.setVisibility(View.GONE);
        } else {
            titleLayout.setVisibility(View.VISIBLE);
            UITextView title = titleLayout.findViewById(R.id.title);
            UITextView subtitle = titleLayout.findViewById(R.id.subtitle);
            title.setText(cardData.title);
            subtitle.setText(cardData.content);
        }

        if (cardData.cardItems == null || cardData.cardItems.size() == 0) {
            cardItems.setVisibility(View.GONE);
        } else {
            cardItems.setVisibility(View.VISIBLE);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
            mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            cardItems.setLayoutManager(mLayoutManager);
            cardItems.setLoadingMoreEnabled(false);
            cardItems.setPullRefreshEnabled(false);
            cardItems.setItemAnimator(null);
            cardItems.addItemDecoration(new DividerLine());
            cardItems.setNeedExpand(true);
            cardItems.setHasFixedSize(true);
            // Nested scrolling is off so the enclosing NestedScrollView does all the scrolling.
            cardItems.setNestedScrollingEnabled(false);
            CardItemAdapter adapter = new CardItemAdapter(mContext, cardData.cardItems);
            cardItems.setAdapter(adapter);
        }

        // The rules block needs both subTitle and subContent, and its top margin depends on the
        // list visibility set just above, so this check must come after it.
        if (TextUtils.isEmpty(cardData.subTitle) || TextUtils.isEmpty(cardData.subContent)) {
            ruleLayout.setVisibility(View.GONE);
        } else {
            ruleLayout.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ruleLayout.getLayoutParams();
            if (cardItems.getVisibility() == View.VISIBLE) {
                layoutParams.topMargin = 0;
            } else {
                layoutParams.topMargin = DisplayUtil.dip2px(24);
            }
            ruleLayout.setLayoutParams(layoutParams);

            UITextView ruleTitle = ruleLayout.findViewById(R.id.rule_title);
            UITextView ruleContent = ruleLayout.findViewById(R.id.rule_content);
            ruleTitle.setText(cardData.subTitle);
            // subContent is parsed as HTML; an empty result or any parse exception leaves the rule
            // text blank.
            try {
                Spanned spanned = Html.fromHtml(cardData.subContent);
                if (TextUtils.isEmpty(spanned)) {
                    ruleContent.setText("");
                } else {
                    ruleContent.setText(spanned);
                }
            } catch (Exception e) {
                ruleContent.setText("");
            }
        }

        // The progress bar and the extra-reward text appear together, only when both strings are
        // non-empty.
        if (TextUtils.isEmpty(cardData.progressText) || TextUtils.isEmpty(cardData.extraReward)) {
            progressLayout.setVisibility(View.GONE);
            readExtraReward.setVisibility(View.GONE);
        } else {
            progressLayout.setVisibility(View.VISIBLE);
            readExtraReward.setVisibility(View.VISIBLE);
            ProgressBar progressBar = progressLayout.findViewById(R.id.card_progressbar);
            TextView progressText = progressLayout.findViewById(R.id.total_progress_tv);
            // progress is scaled by 100 and truncated, e.g. 0.359 becomes 35.
            progressBar.setProgress((int)(cardData.progress * 100));
            progressText.setText(cardData.progressText);

            readExtraReward.setText(cardData.extraReward);
        }

        // The background drawable is chosen by whether a button bar was measured.
        if (cardBottomHeight > 0) {
            contentLayout.setBackground(InfoNewsSkinManager.getDrawable(R.drawable.top_radius2_white_shape));
        } else {
            contentLayout.setBackground(InfoNewsSkinManager.getDrawable(R.drawable.radius2_round_white_shape));
        }

        // Measured after all sections are configured, since visibility changes above alter the
        // height.
        int contentHeight = DisplayUtil.measureHeight(contentLayout, pWidth);

        // Without a button bar, 32dp is added to the content height.
        if (cardBottomHeight == 0) {
            contentHeight += DisplayUtil.dip2px(32);
        }

        // Example: padding 72, content 1500, bar 150 gives 1722 under a 2028 cap, so the scroll
        // area is 1500; content of 2500 is capped at 2028, leaving a 1806 px area that scrolls.
        pHeight = Math.min(maxHeight, pHeight + paddingSize + contentHeight + cardBottomHeight);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        params.height = pHeight - (paddingSize + cardBottomHeight);
        contentLayout.setLayoutParams(params);

        dialogClose.setOnClickListener(view -> dismiss());
        // Opens the sheet fully expanded at the computed height.
        getBottomSheetBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Reserves one pixel below each item and draws the divider drawable between attached children.
     */
    private static class DividerLine extends RecyclerView.ItemDecoration {
        Drawable mDivider;

        public DividerLine() {
            mDivider = InfoNewsSkinManager.getDrawable(R.drawable.uidivider_bg);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // One pixel regardless of screen density, matching the drawn divider height.
            outRect.bottom = 1;
        }

        @Override
        public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
            super.onDraw(canvas, parent, state);
            drawHorizontal(canvas, parent);
        }

        private void drawHorizontal(Canvas c, RecyclerView parent) {
            final int left = parent.getPaddingLeft();
            final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
            final int childCount = parent.getChildCount();
            // Stopping at childCount − 1 leaves no divider under the last attached child; a single
            // child gets none.
            if (childCount > 1) {
                for (int i = 0; i < childCount - 1; i++) {
                    final View child = parent.getChildAt(i);
                    final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                    final int top = child.getBottom() + params.bottomMargin;
                    final int bottom = top + 1;
                    if (mDivider != null) {
                        mDivider.setBounds(left, top, right, bottom);
                        mDivider.draw(c);
                    }
                }
            }
        }
    }

    /**
     * Binds each CardItemBean's icon URL and text into a row.
     */
    private static class CardItemAdapter extends MBaseRecyclerAdapter<CardItemBean, CardItemHolder> {
        Context context;

        public CardItemAdapter(Context context, List<CardItemBean> list) {
            super(context);
            this.context = context;
            setData(list);
        }

        @Override
        public CardItemHolder onMCreateViewHolder(ViewGroup parent, int viewType) {
            // With a null parent, the layout params of the row's XML root are not applied, so the
            // RecyclerView supplies default ones.
            return new CardItemHolder(View.inflate(context, R.layout.card_item, null));
        }

        @Override
        public void onBindViewHolder(CardItemHolder holder, int position) {
            CardItemBean bean = getItem(position);
            ImageLoaderUtil.displayUrlDefault(context, bean.icon, holder.itemIcon);
            holder.itemText.setText(bean.text);
        }
    }

    /**
     * Caches the icon and text views found once per inflated row.
     */
    private static class CardItemHolder extends MBaseViewHolder {
        ImageView itemIcon;
        UITextView itemText;

        public CardItemHolder(View itemView) {
            super(itemView);
            this.itemIcon = itemView.findViewById(R.id.card_item_icon);
            this.itemText = itemView.findViewById(R.id.card_item_text);
        }
    }
}
