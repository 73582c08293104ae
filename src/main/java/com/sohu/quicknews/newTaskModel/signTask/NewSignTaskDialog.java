/*
 * Shows the daily sign-in dialog: a header plus a seven-day strip and one action button. The
 * constructor stores the bean and the just-signed flag, then initDialog binds every view. It sizes
 * the header for the just-signed or already-signed case and finds the index flagged as today. It
 * feeds each of the seven day containers to initItem with fixed positions 0 to 6, then wires the
 * button in one of three modes. initItem styles one day by comparing its position with today's
 * index, and overlays a tab drawable above the first day after today.
 */
package com.sohu.quicknews.newTaskModel.signTask;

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
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.NumberUtils;
import com.sohu.commonLib.utils.SystemUtil;
import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil;
import com.sohu.infonews.baselibrary.router.ActionRouter;
import com.sohu.quicknews.R;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.quicknews.routeModel.routes.RewardAdRoute;
import com.sohu.quicknews.routeModel.routes.SystemSettingsRoute;
import com.sohu.uilib.widget.UITextView;
import com.sohu.uilib.widget.dialog.BaseUIDialog;

class NewSignTaskDialog extends BaseUIDialog {
    /**
     * May be null, in which case initDialog stops right after binding views.
     */
    private EverydaySignGetBean mEverydaySignGetBean;
    /**
     * True when the dialog follows today's first sign-in, since NewSignTaskDialogManager passes
     * the negation of its already-signed-today check.
     */
    private boolean mSignedRightNow;

    private View mCloseBtn;
    private ImageView mSignBgIv;
    private TextView mSignTitleTv;
    private TextView mSignDescTv;
    private TextView mSignBtn;
    private ImageView mSignHeaderIv;
    private ImageView mSIgnRightIv;

    private ViewGroup mSignDay1Container;
    private ViewGroup mSignDay2Container;
    private ViewGroup mSignDay3Container;
    private ViewGroup mSignDay4Container;
    private ViewGroup mSignDay5Container;
    private ViewGroup mSignDay6Container;
    private ViewGroup mSignDay7Container;

    NewSignTaskDialog(Context context, EverydaySignGetBean everydaySignGetBean, boolean signedRightNow) {
        super(context);
        this.mEverydaySignGetBean = everydaySignGetBean;
        this.mSignedRightNow = signedRightNow;
        initDialog(context);
    }

    private void initDialog(final Context context) {
        setContentView(R.layout.dialog_new_sign_task);
        mCloseBtn = findViewById(R.id.mCloseBtn);
        mSignBgIv = findViewById(R.id.mSignBgIv);
        mSignTitleTv = findViewById(R.id.mSignTitleTv);
        mSignDescTv = findViewById(R.id.mSignDescTv);
        mSignHeaderIv = findViewById(R.id.mSignHeaderIv);
        mSIgnRightIv = findViewById(R.id.mSIgnRightIv);
        mSignDay1Container = findViewById(R.id.mSignDay1Container);
        mSignDay2Container = findViewById(R.id.mSignDay2Container);
        mSignDay3Container = findViewById(R.id.mSignDay3Container);
        mSignDay4Container = findViewById(R.id.mSignDay4Container);
        mSignDay5Container = findViewById(R.id.mSignDay5Container);
        mSignDay6Container = findViewById(R.id.mSignDay6Container);
        mSignDay7Container = findViewById(R.id.mSignDay7Container);
        mSignBtn = findViewById(R.id.mSignBtn);
        // A null bean leaves all text and images at their layout defaults, and neither the sign
        // button nor the close button gets a click handler.
        if (mEverydaySignGetBean == null) {
            return;
        }

        if (mSignedRightNow) {
            //直接领取的状态
            mSignTitleTv.setText(String.format(getContext().getString(R.string.new_sign_title), mEverydaySignGetBean.getTodayCoin()));
            mSignDescTv.setTextAppearance(getContext(), R.style.T3);
            // The length filter also applies to setText, so the description is cut at 30
            // characters here and at 24 in the compact branch.
            mSignDescTv.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
            mSignDescTv.setText(String.format(getContext().getString(R.string.new_sign_desc), mEverydaySignGetBean.getContinuousSignDayCount()));
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mSignBgIv.getLayoutParams();
            layoutParams.height = DisplayUtil.dip2px(116);
            // Only the top margin changes, set to 82dp. The compact branch sets it to 0 and uses a
            // 90dp height instead of 116dp.
            layoutParams.setMargins(layoutParams.leftMargin, DisplayUtil.dip2px(82), layoutParams.rightMargin, layoutParams.bottomMargin);
            mSignBgIv.setLayoutParams(layoutParams);
            // Loads the large success image with corners rounded to the Radius4 dimension.
            ImageLoaderUtil.displayRoundedResource(context, R.drawable.img_sign_successfully_big, mSignBgIv, 0, context.getResources().getDimensionPixelSize(R.dimen.Radius4));
            mSignHeaderIv.setVisibility(View.VISIBLE);
            ConstraintLayout.LayoutParams layoyutParams1 = (ConstraintLayout.LayoutParams) mSIgnRightIv.getLayoutParams();
            // The right icon's bottom margin follows the background height: 94dp for the 116dp
            // background and 68dp for the 90dp one.
            layoyutParams1.setMargins(layoyutParams1.leftMargin, layoyutParams1.topMargin, layoyutParams1.rightMargin, DisplayUtil.dip2px(94));
            mSIgnRightIv.setLayoutParams(layoyutParams1);
        } else {
            mSignTitleTv.setText(getContext().getString(R.string.new_sign_has_signed));
            mSignDescTv.setTextAppearance(getContext(), R.style.T1);
            mSignDescTv.setFilters(new InputFilter[]{new InputFilter.LengthFilter(24)});
            mSignDescTv.setText(String.format(getContext().getString(R.string.new_sign_desc), mEverydaySignGetBean.getContinuousSignDayCount()));
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mSignBgIv.getLayoutParams();
            layoutParams.height = DisplayUtil.dip2px(90);
            layoutParams.setMargins(layoutParams.leftMargin, 0, layoutParams.rightMargin, layoutParams.bottomMargin);
            mSignBgIv.setLayoutParams(layoutParams);
            ImageLoaderUtil.displayRoundedResource(context, R.drawable.img_sign_successfully_small, mSignBgIv, 0, context.getResources().getDimensionPixelSize(R.dimen.Radius4));
            mSignHeaderIv.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams layoyutParams1 = (ConstraintLayout.LayoutParams) mSIgnRightIv.getLayoutParams();
            layoyutParams1.setMargins(layoyutParams1.leftMargin, layoyutParams1.topMargin, layoyutParams1.rightMargin, DisplayUtil.dip2px(68));
            mSIgnRightIv.setLayoutParams(layoyutParams1);
        }

        // Stays -1 when no entry has isToday == 1, which makes every position greater than
        // todayIndex, so all days render as upcoming. If several entries are flagged, the last one
        // wins.
        int todayIndex = -1;
        if (mEverydaySignGetBean != null && mEverydaySignGetBean.getSignInfoList() != null) {
            for (int i = 0; i < mEverydaySignGetBean.getSignInfoList().size(); i++) {
                //获取今天的位置
                if (mEverydaySignGetBean.getSignInfoList().get(i).isToday == 1) {
                    todayIndex = i;
                }
            }
        }
        // Each container is bound to a fixed list position. A list shorter than seven leaves the
        // later containers untouched, and entries past the seventh are never shown.
        initItem(mSignDay1Container, mEverydaySignGetBean, 0, todayIndex);
        initItem(mSignDay2Container, mEverydaySignGetBean, 1, todayIndex);
        initItem(mSignDay3Container, mEverydaySignGetBean, 2, todayIndex);
        initItem(mSignDay4Container, mEverydaySignGetBean, 3, todayIndex);
        initItem(mSignDay5Container, mEverydaySignGetBean, 4, todayIndex);
        initItem(mSignDay6Container, mEverydaySignGetBean, 5, todayIndex);
        initItem(mSignDay7Container, mEverydaySignGetBean, 6, todayIndex);

        // Picks one of three modes. Just signed uses the bean's button text and action. Otherwise,
        // if notifications are off, the button opens the system settings route. Otherwise a plain
        // text button only dismisses.
        if (mSignedRightNow) {
            //直接领取的状态
            mSignBtn.setBackground(InfoNewsSkinManager.getDrawable(R.drawable.btn_sign_button));
            mSignBtn.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_white1));
            mSignBtn.setTextAppearance(getContext(), R.style.H5);
            mSignBtn.setText(mEverydaySignGetBean.getBtText());
            SingleClickHelper.click(mSignBtn, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mEverydaySignGetBean != null) {
                        ActionRouter.route(context, mEverydaySignGetBean.getBtAction());
                        //激励广告路由时上报埋点
                        Object route = ActionRouter.match(mEverydaySignGetBean.getBtAction());
                        if (route instanceof RewardAdRoute) {
                            reportClick(41, "9086", "task", "");
                        }
                        // Dismisses after routing whether or not the ad event was reported.
                        NewSignTaskDialog.this.dismiss();
                    }
                }
            });
        } else if (!SystemUtil.isNotificationEnabled(getContext())) {
            mSignBtn.setBackground(InfoNewsSkinManager.getDrawable(R.drawable.btn_sign_button));
            mSignBtn.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_white1));
            mSignBtn.setTextAppearance(getContext(), R.style.H5);
            mSignBtn.setText(getContext().getString(R.string.new_task_sign_open_notification));
            SingleClickHelper.click(mSignBtn, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActionRouter.route(context, SystemSettingsRoute.ROUTE_PATH);
                    NewSignTaskDialog.this.dismiss();
                }
            });
        } else {
            // Removing the background and using the T4 style makes the button read as plain text.
            mSignBtn.setBackground(null);
            mSignBtn.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_text_level1));
            mSignBtn.setTextAppearance(getContext(), R.style.T4);
            mSignBtn.setText(getContext().getString(R.string.new_task_sign_tomorrom));
            SingleClickHelper.click(mSignBtn, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewSignTaskDialog.this.dismiss();
                }
            });
        }


        SingleClickHelper.click(mCloseBtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewSignTaskDialog.this.dismiss();
            }
        });
    }

    /**
     * Returns silently when the container, bean or list is null, or when the list has no entry at
     * itemIndex; position 6, for example, needs a size of at least 7.
     */
    private void initItem(ViewGroup signIetmContiner, EverydaySignGetBean everydaySignGetBean, int itemIndex, int todayIndex) {
        if (signIetmContiner == null || everydaySignGetBean == null || everydaySignGetBean.getSignInfoList() == null || everydaySignGetBean.getSignInfoList().size() < itemIndex + 1) {
            return;
        }
        NewSignInfo signInfo = everydaySignGetBean.getSignInfoList().get(itemIndex);
        TextView signItemDayCountTv = signIetmContiner.findViewById(R.id.mSignItemDayCountTv);
        TextView signItemDayUnitTv = signIetmContiner.findViewById(R.id.mSignItemDayUnitTv);
        ImageView signItemDayIv = signIetmContiner.findViewById(R.id.mSignItemDayIv);
        UITextView signItemDescTv = signIetmContiner.findViewById(R.id.mSignItemDescTv);
        View mMidContainer = signIetmContiner.findViewById(R.id.mMidContainer);

        // Zero-pads the one-based day number: position 0 shows "01" and position 6 shows "07".
        signItemDayCountTv.setText(String.format("%02d", itemIndex + 1));

        //根据领取状态设置
        if (itemIndex > todayIndex) {
            //未领取状态
            signItemDayUnitTv.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_red1));
            signItemDayCountTv.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_red1));
            signItemDescTv.setTextAppearance(getContext(), R.style.N9);
            signItemDescTv.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_red1));
            signItemDescTv.setUITypeface("ZX-M");
            // Upcoming days show the coin reward, formatted by NumberUtils.
            signItemDescTv.setText(NumberUtils.formatCountWithYi(signInfo.earnCoin));
            signIetmContiner.setBackground(InfoNewsSkinManager.getDrawable(R.drawable.bg_item_task_sign_unsign));
            mMidContainer.setBackground(null);
            // Position 6 gets the wallet icon and a light background on the middle container.
            // Other positions keep the middle background cleared just above.
            if (itemIndex == 6) {
                //最后一天和前面的不一样，特殊设计了图标
                signItemDayIv.setImageDrawable(InfoNewsSkinManager.getDrawable(R.drawable.img_sign_wallet_ready));
                mMidContainer.setBackground(InfoNewsSkinManager.getDrawable(R.drawable.img_sign_light_ready));
            } else {
                signItemDayIv.setImageDrawable(InfoNewsSkinManager.getDrawable(R.drawable.img_sign_gold_ready));
            }
            // Marks only the first upcoming day. With todayIndex -1 that is position 0, and with
            // todayIndex 6 no position matches.
            if (itemIndex == todayIndex + 1) {
                //今天已领取了，则明天是未领取的第一天，这里加一个高亮的标记
                signIetmContiner.post(() -> {
                    View decorView = getWindow().getDecorView();
                    // The tab is 76% of the item's width, and its height is 37.5% of that width.
                    int iconWidth = (int) (signIetmContiner.getWidth() * 0.76);

                    int[] location = new int[2];
                    decorView.getLocationOnScreen(location);
                    int decorViewLeft = location[0];
                    int decorViewTop = location[1];

                    int[] location2 = new int[2];
                    signIetmContiner.getLocationOnScreen(location2);
                    int itemViewLeft = location2[0];
                    int itemViewTop = location2[1];

                    //tab 的left位置 = item的left + item宽度的12%，tab的top位置 = item的top - tab宽度的37.5%
                    int left = (int) (itemViewLeft - decorViewLeft + signIetmContiner.getWidth() * 0.12 + DisplayUtil.dip2px(1));
                    int top = itemViewTop - decorViewTop - DisplayUtil.dip2px(2);
                    Drawable drawable = InfoNewsSkinManager.getDrawable(R.drawable.img_sign_tab);
                    drawable.setBounds(left, top - (int) (iconWidth * 0.375), left + iconWidth, top);
                    // The overlay drawable sits outside the layout and is drawn above the dialog
                    // content, so it keeps these bounds even if views move later.
                    decorView.getOverlay().add(drawable);
                });
            }
        } else {
            //已经过去领取的状态
            signItemDayUnitTv.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_text_level1));
            signItemDayCountTv.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_text_level1));
            signItemDescTv.setTextAppearance(getContext(), R.style.F1);
            signItemDescTv.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_text_level3));
            signIetmContiner.setBackground(InfoNewsSkinManager.getDrawable(R.drawable.bg_item_task_sign_sign));
            // Cleared first so that only position 6 ends up with the light background.
            mMidContainer.setBackground(null);
            // For position 6 the icon and light are the same whether the day was claimed or
            // missed, and only the label differs. Earlier positions also switch between the
            // claimed and not-received coin icons.
            if (signInfo.thatDaySigned == 1) {
                signItemDescTv.setText("已领取");
                if (itemIndex == 6) {
                    //最后一天和前面的不一样，特殊设计了图标
                    signItemDayIv.setImageDrawable(InfoNewsSkinManager.getDrawable(R.drawable.img_sign_wallet_get));
                    mMidContainer.setBackground(InfoNewsSkinManager.getDrawable(R.drawable.img_sign_light_get));
                } else {
                    signItemDayIv.setImageDrawable(InfoNewsSkinManager.getDrawable(R.drawable.img_sign_gold_get));
                }
            } else {
                signItemDescTv.setText("未领取");
                if (itemIndex == 6) {
                    //最后一天和前面的不一样，特殊设计了图标
                    signItemDayIv.setImageDrawable(InfoNewsSkinManager.getDrawable(R.drawable.img_sign_wallet_get));
                    mMidContainer.setBackground(InfoNewsSkinManager.getDrawable(R.drawable.img_sign_light_get));
                } else {
                    signItemDayIv.setImageDrawable(InfoNewsSkinManager.getDrawable(R.drawable.img_sign_gold_not_received));
                }
            }
        }
    }

    /**
     * 埋点上报
     */
    private void reportClick(int taskId, String eventId, String from, String articleID) {
        // The task id is sent as a string under "task-id". The bury value combines from, two "0"
        // values and the article id.
        JsonObject sohuEventActionJson = new JsonObject();
        sohuEventActionJson.addProperty("task-id", taskId + "");
        DataAnalysisUtil.event(eventId,
                DataAnalysisUtil.getBury(from, "0", "0", articleID),
                sohuEventActionJson.toString());
    }
}
