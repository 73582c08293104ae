/*
 * Shows the seven-day sign-in strip in a dialog that is built entirely in the constructor, from an
 * EverydaySignGetBean and a flag telling whether the sign-in just happened. initViews looks up the
 * views and switches the title, description, background and header between a just-signed layout
 * and an already-signed layout. It then finds the index of the last entry flagged as today and
 * lets bindDayItem style each of the seven day cells against that index. The action button follows
 * the bean's own action, opens system settings when notifications are off, or just closes the
 * dialog; the close button dismisses it. The cell after today gets a hint bubble, which
 * showTabHint draws on the window overlay once layout has run.
 */
package com.sohu.quicknews.newTaskModel.sign;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.JsonObject;
import com.sohu.commonLib.bean.EverydaySignGetBean;
import com.sohu.commonLib.bean.NewSignInfo;
import com.sohu.commonLib.skin.SkinResources;
import com.sohu.commonLib.account2.BuryPointHelper;
import com.sohu.commonLib.utils.DensityUtils;
import com.sohu.commonLib.utils.KeyboardUtils;
import com.sohu.commonLib.utils.NumberFormatUtil;
import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil;
import com.sohu.infonews.baselibrary.router.ActionRouter;
import com.sohu.quicknews.R;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.quicknews.routeModel.routes.RewardAdRoute;
import com.sohu.quicknews.routeModel.routes.SystemSettingsRoute;
import com.sohu.uilib.widget.UITextView;
import com.sohu.uilib.widget.dialog.BaseUIDialog;

class SignDialog extends BaseUIDialog {

    /**
     * The server snapshot the whole dialog is rendered from. It is read during initViews and again
     * when the just-signed button is clicked.
     */
    private EverydaySignGetBean signInfo;

    private ImageView signBgView;
    private TextView titleView;
    private TextView descView;
    private ImageView headerView;
    private ImageView rightView;
    /**
     * The seven day cells, day1 through day7, map to list positions 0 to 6 in bindDayItem.
     */
    private ViewGroup day1Container;
    private ViewGroup day2Container;
    private ViewGroup day3Container;
    private ViewGroup day4Container;
    private ViewGroup day5Container;
    private ViewGroup day6Container;
    private ViewGroup day7Container;
    private TextView signButton;
    private View closeButton;

    /**
     * True selects the reward layout, with today's coins and a button driven by the bean. False
     * selects the already-signed layout, with a notification or close button.
     */
    private boolean justSigned;

    SignDialog(Context context, EverydaySignGetBean signInfo, boolean justSigned) {
        super(context);
        this.signInfo = signInfo;
        this.justSigned = justSigned;
        // Views are built right here in the constructor, so the bean has to be complete before
        // construction, because the layout is not rebuilt later.
        initViews(context);
    }

    private void initViews(Context context) {
        setContentView(R.layout.dialog_new_sign_task);
        closeButton = findViewById(R.id.mCloseBtn);
        signBgView = (ImageView) findViewById(R.id.mSignBgIv);
        titleView = (TextView) findViewById(R.id.mSignTitleTv);
        descView = (TextView) findViewById(R.id.mSignDescTv);
        headerView = (ImageView) findViewById(R.id.mSignHeaderIv);
        rightView = (ImageView) findViewById(R.id.mSIgnRightIv);
        day1Container = (ViewGroup) findViewById(R.id.mSignDay1Container);
        day2Container = (ViewGroup) findViewById(R.id.mSignDay2Container);
        day3Container = (ViewGroup) findViewById(R.id.mSignDay3Container);
        day4Container = (ViewGroup) findViewById(R.id.mSignDay4Container);
        day5Container = (ViewGroup) findViewById(R.id.mSignDay5Container);
        day6Container = (ViewGroup) findViewById(R.id.mSignDay6Container);
        day7Container = (ViewGroup) findViewById(R.id.mSignDay7Container);
        signButton = (TextView) findViewById(R.id.mSignBtn);

        // With no bean, the views keep their layout defaults and nothing below runs, so no click
        // handler is attached, including the close button's.
        if (signInfo == null) return;

        if (justSigned) {
            // The title template is filled with today's coin amount, and the description with the
            // consecutive-day count.
            titleView.setText(String.format(getContext().getString(R.string.new_sign_title),
                    signInfo.getTodayCoin()));

            descView.setTextAppearance(getContext(), R.style.T3);
            // The filter is set before the text so that it applies to it: the description is cut
            // to 30 characters here and to 24 in the already-signed layout.
            descView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
            descView.setText(String.format(getContext().getString(R.string.new_sign_desc),
                    signInfo.getContinuousSignDayCount()));

            // In the just-signed layout the background sits 82dp from the top, is 116dp tall and
            // uses the big image. The already-signed layout has no top margin, is 90dp tall and
            // uses the small image.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) signBgView.getLayoutParams();
            int topMargin = DensityUtils.dp2px(82.0F);
            layoutParams.height = DensityUtils.dp2px(116.0F);
            layoutParams.setMargins(layoutParams.leftMargin, topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
            signBgView.setLayoutParams(layoutParams);
            ImageLoaderUtil.displayRoundedResource(context, R.drawable.img_sign_successfully_big,
                    signBgView, 0,
                    context.getResources().getDimensionPixelSize(R.dimen.Radius4));

            // The header image appears only in the just-signed layout.
            headerView.setVisibility(View.VISIBLE);

            ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) rightView.getLayoutParams();
            // The right-hand image's bottom margin follows the background height: 94dp here
            // against 68dp in the other layout.
            layoutParams2.setMargins(layoutParams2.leftMargin, layoutParams2.topMargin, layoutParams2.rightMargin, DensityUtils.dp2px(94.0F));
            rightView.setLayoutParams(layoutParams2);
        } else {
            // When already signed, the title is a fixed string with no coin amount, while the
            // description still shows the consecutive-day count.
            titleView.setText(getContext().getString(R.string.new_sign_has_signed));

            descView.setTextAppearance(getContext(), R.style.T1);
            descView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(24)});
            descView.setText(String.format(getContext().getString(R.string.new_sign_desc),
                    signInfo.getContinuousSignDayCount()));

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) signBgView.getLayoutParams();
            int topMargin = 0;
            layoutParams.height = DensityUtils.dp2px(90.0F);
            layoutParams.setMargins(layoutParams.leftMargin, topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
            signBgView.setLayoutParams(layoutParams);
            ImageLoaderUtil.displayRoundedResource(context, R.drawable.img_sign_successfully_small,
                    signBgView, 0,
                    context.getResources().getDimensionPixelSize(R.dimen.Radius4));

            headerView.setVisibility(View.GONE);

            ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) rightView.getLayoutParams();
            layoutParams2.setMargins(layoutParams2.leftMargin, layoutParams2.topMargin, layoutParams2.rightMargin, DensityUtils.dp2px(68.0F));
            rightView.setLayoutParams(layoutParams2);
        }

        // 取最后一个标记为今天的位置
        int signedDay = -1;
        // Example: flags on entries 1 and 3 give 3, so positions 0 to 3 render as signed, 4 to 6
        // render as unsigned, and position 4 gets the bubble. With no flagged entry or no list the
        // value stays -1, every position counts as unsigned, and the bubble lands on the first
        // day.
        if (signInfo != null && signInfo.getSignInfoList() != null) {
            for (int index = 0; index < signInfo.getSignInfoList().size(); index++) {
                if (signInfo.getSignInfoList().get(index).isToday == 1) {
                    signedDay = index;
                }
            }
        }

        // A list shorter than seven entries leaves the missing cells untouched, and a longer one
        // shows only its first seven entries.
        bindDayItem(day1Container, signInfo, 0, signedDay);
        bindDayItem(day2Container, signInfo, 1, signedDay);
        bindDayItem(day3Container, signInfo, 2, signedDay);
        bindDayItem(day4Container, signInfo, 3, signedDay);
        bindDayItem(day5Container, signInfo, 4, signedDay);
        bindDayItem(day6Container, signInfo, 5, signedDay);
        bindDayItem(day7Container, signInfo, 6, signedDay);

        if (justSigned) {
            // When just signed, the label comes from the bean's button text and the click follows
            // the bean's button action.
            signButton.setBackground(SkinResources.getDrawable(R.drawable.btn_sign_button));
            signButton.setTextColor(SkinResources.getColor(R.color.cl_white1));
            signButton.setTextAppearance(getContext(), R.style.H5);
            signButton.setText(signInfo.getBtText());
            SingleClickHelper.click(signButton, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (signInfo != null) {
                        ActionRouter.route(context, signInfo.getBtAction());
                        // The route is followed first. The tracking event is sent only when the
                        // action resolves to the reward-ad route.
                        if (ActionRouter.match(signInfo.getBtAction()) instanceof RewardAdRoute) {
                            trackEvent(41, "9086",
                                    "task", "");
                        }
                        // The dialog closes after routing, whether or not the event was tracked.
                        dismiss();
                    }
                }
            });
        } else {
            // When already signed with notifications off, the button becomes a prompt that opens
            // the system settings route and then closes the dialog.
            if (!KeyboardUtils.isNotificationEnabled(getContext())) {
                signButton.setBackground(SkinResources.getDrawable(R.drawable.btn_sign_button));
                signButton.setTextColor(SkinResources.getColor(R.color.cl_white1));
                signButton.setTextAppearance(getContext(), R.style.H5);
                signButton.setText(getContext().getString(R.string.new_task_sign_open_notification));
                SingleClickHelper.click(signButton, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActionRouter.route(context, SystemSettingsRoute.ROUTE_PATH);
                        dismiss();
                    }
                });
            } else {
                // With notifications on, the background is removed so the button reads as plain
                // text, and a tap only closes the dialog.
                signButton.setBackground(null);
                signButton.setTextColor(SkinResources.getColor(R.color.cl_text_level1));
                signButton.setTextAppearance(getContext(), R.style.T4);
                signButton.setText(getContext().getString(R.string.new_task_sign_tomorrom));
                SingleClickHelper.click(signButton, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            }
        }

        // The close button dismisses the dialog in both layouts.
        SingleClickHelper.click(closeButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Styles one day cell. position is the 0-based day and todaySignPositon is the index found in
     * initViews; cells at or before that index get the signed look, and later cells get the
     * unsigned look with their coin amount.
     */
    private void bindDayItem(ViewGroup container, EverydaySignGetBean signStoreBean,
                             int position, int todaySignPositon) {
        // A missing container, or too few list entries, leaves the cell exactly as it was
        // inflated.
        if (container == null) return;

        if (signStoreBean != null && signStoreBean.getSignInfoList() != null
                && signStoreBean.getSignInfoList().size() >= (position + 1)) {
            NewSignInfo dayItem = signStoreBean.getSignInfoList().get(position);

            TextView dayCountView = container.findViewById(R.id.mSignItemDayCountTv);
            TextView dayUnitView = container.findViewById(R.id.mSignItemDayUnitTv);
            ImageView dayImageView = (ImageView) container.findViewById(R.id.mSignItemDayIv);
            UITextView descView = container.findViewById(R.id.mSignItemDescTv);
            // Day numbers are 1-based and zero-padded, so position 0 shows "01" and position 6
            // shows "07".
            dayCountView.setText(String.format("%02d", (position + 1)));
            if (position > todaySignPositon) {//未签到
                dayUnitView.setTextColor(SkinResources.getColor(R.color.cl_red1));
                dayCountView.setTextColor(SkinResources.getColor(R.color.cl_red1));
                descView.setTextAppearance(getContext(), R.style.N9);
                descView.setTextColor(SkinResources.getColor(R.color.cl_red1));
                descView.setUITypeface("ZX-M");
                // Upcoming days show their coin reward, formatted through formatLargeCount.
                descView.setText(NumberFormatUtil.formatLargeCount(dayItem.earnCoin));
                container.setBackground(SkinResources.getDrawable(R.drawable.bg_item_task_sign_unsign));
                // Position 6, the seventh day, uses a wallet image instead of the coin image.
                if (position == 6) {
                    dayImageView.setImageDrawable(SkinResources.getDrawable(R.drawable.img_sign_wallet_ready));
                } else {
                    dayImageView.setImageDrawable(SkinResources.getDrawable(R.drawable.img_sign_gold_ready));
                }
                // Only the day right after today gets the bubble. post defers drawing it until the
                // cell is laid out, so its width and screen position are real values instead of
                // zero.
                if (position == todaySignPositon + 1) {
                    //显示气泡tab
                    container.post(() -> showTabHint(container));
                }
            } else {
                dayUnitView.setTextColor(SkinResources.getColor(R.color.cl_text_level1));
                dayCountView.setTextColor(SkinResources.getColor(R.color.cl_text_level1));
                descView.setTextAppearance(getContext(), R.style.F1);
                descView.setTextColor(SkinResources.getColor(R.color.cl_text_level3));
                container.setBackground(SkinResources.getDrawable(R.drawable.bg_item_task_sign_sign));

                // Past days tell collected from missed by thatDaySigned, and only the value 1
                // counts as collected.
                if (dayItem.thatDaySigned == 1) {
                    descView.setText("已领取");
                    if (position == 6) {
                        dayImageView.setImageDrawable(SkinResources.getDrawable(R.drawable.img_sign_wallet_get));
                    } else {
                        dayImageView.setImageDrawable(SkinResources.getDrawable(R.drawable.img_sign_gold_get));
                    }
                } else {
                    descView.setText("未领取");
                    if (position == 6) {
                        dayImageView.setImageDrawable(SkinResources.getDrawable(R.drawable.img_sign_wallet_get));
                    } else {
                        dayImageView.setImageDrawable(SkinResources.getDrawable(R.drawable.img_sign_gold_not_received));
                    }
                }
            }
        }
    }

    /**
     * Draws the hint on the decor view's overlay, so it floats above the dialog without joining
     * the layout. The bubble is 76% of the cell's width, inset 12% plus 1dp from the cell's left
     * edge, and 0.375 of its own width tall, with its bottom 2dp above the cell's top. Example: a
     * 100px cell gives a bubble 76px wide and 28px tall, spanning x from 12px plus 1dp to 88px
     * plus 1dp.
     */
    private void showTabHint(ViewGroup container) {
        View decorView = getWindow().getDecorView();
        int hintWidth = (int) (container.getWidth() * 0.76);
        int[] location = new int[2];
        // Both locations are screen coordinates, so subtracting the decor view's origin makes the
        // bounds relative to the overlay.
        decorView.getLocationOnScreen(location);
        int[] startLoc = new int[2];
        container.getLocationOnScreen(startLoc);
        int left = (int) (startLoc[0] - location[0] + container.getWidth() * 0.12 + DensityUtils.dp2px(1.0F));
        int bottom = startLoc[1] - location[1] - DensityUtils.dp2px(2.0F);
        Drawable hintDrawable = SkinResources.getDrawable(R.drawable.img_sign_tab);
        hintDrawable.setBounds(left, bottom - ((int) (hintWidth * 0.375)), left + hintWidth, bottom);
        decorView.getOverlay().add(hintDrawable);
    }

    /**
     * 埋点上报
     */
    private void trackEvent(int taskId, String pageId, String moduleName, String ref) {
        // The task id is stored as a string property, so taskId 41 is sent as {"task-id":"41"} in
        // the extra payload.
        JsonObject extra = new JsonObject();
        extra.addProperty("task-id", taskId + "");
        BuryPointHelper.trackBuryWithRef(pageId,
                BuryPointHelper.buildBuryPoint(moduleName, "0", "0", ref),
                extra.toString());
    }
}
