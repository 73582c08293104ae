/*
 * Daily sign-in dialog with a seven-day strip, a main button and a calendar-reminder switch. The
 * constructor stores the bean and the signedRightNow flag, then setupViews inflates the layout and
 * binds every part. signedRightNow chooses between two layouts. The "just signed" layout shows a
 * coin title, a taller background and a header image, and its button runs the bean's action. The
 * "already signed" layout is more compact, and its button either opens settings or only dismisses.
 * Each day is styled by bindDayItem relative to the entry flagged as today. The day after today
 * gets a tab drawn on the window overlay once layout is done. The calendar switch reads and writes
 * its state through BusinessUserPrefs.
 */
package com.sohu.businesslibrary.newTaskModel.signTask;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.JsonObject;
import com.sohu.action_core.Actions;
import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.commonLib.bean.EverydaySignGetBean;
import com.sohu.businesslibrary.commonLib.bean.NewSignInfo;
import com.sohu.businesslibrary.commonLib.switchproxy.AdSwitchProxy;
import com.sohu.businesslibrary.commonLib.utils.CalendarProviderUtil;
import com.sohu.businesslibrary.commonLib.utils.prefs.BusinessUserPrefs;
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.CalendarPermissionUtil;
import com.sohu.commonLib.utils.DeviceUtil;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.NumberUtils;
import com.sohu.commonLib.utils.PermissionUtil;
import com.sohu.commonLib.utils.RouteActionUtil;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.commonLib.utils.SystemUtil;
import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil;
import com.sohu.uilib.widget.UITextView;
import com.sohu.uilib.widget.button.UISwitchButton;
import com.sohu.uilib.widget.dialog.BaseUIDialog;
import com.sohu.uilib.widget.dialog.UINormalDialog;

class NewSignTaskDialog extends BaseUIDialog implements CompoundButton.OnCheckedChangeListener {
    private View closeBtn;
    private EverydaySignGetBean signBean;
    /**
     * True when this showing follows a sign made by the current request. It picks the layout, the
     * button behaviour and the title text.
     */
    private boolean signedRightNow;
    private ImageView signBgImage;
    private TextView signTitle;
    private TextView signDesc;
    private ImageView signHeaderImage;
    private ImageView signRightImage;
    /**
     * The seven day containers map to signInfoList indexes 0 to 6 in order. Index 6 is the seventh
     * day, which uses the wallet artwork.
     */
    private ViewGroup day1Container;
    private ViewGroup day2Container;
    private ViewGroup day3Container;
    private ViewGroup day4Container;
    private ViewGroup day5Container;
    private ViewGroup day6Container;
    private ViewGroup day7Container;
    private TextView signButton;
    private TextView calendarTip;
    private UISwitchButton calendarSwitch;
    private TextView calendarSwitchOnText;

    NewSignTaskDialog(@NonNull Context context, EverydaySignGetBean bean, boolean signedRightNow) {
        super(context);
        signBean = bean;
        this.signedRightNow = signedRightNow;
        setupViews(context);
    }

    private void setupViews(@NonNull Context context) {
        setContentView(R.layout.dialog_new_sign_task);
        closeBtn = findViewById(R.id.mCloseBtn);
        signBgImage = findViewById(R.id.mSignBgIv);
        signTitle = findViewById(R.id.mSignTitleTv);
        signDesc = findViewById(R.id.mSignDescTv);
        signHeaderImage = findViewById(R.id.mSignHeaderIv);
        signRightImage = findViewById(R.id.mSIgnRightIv);
        day1Container = findViewById(R.id.mSignDay1Container);
        day2Container = findViewById(R.id.mSignDay2Container);
        day3Container = findViewById(R.id.mSignDay3Container);
        day4Container = findViewById(R.id.mSignDay4Container);
        day5Container = findViewById(R.id.mSignDay5Container);
        day6Container = findViewById(R.id.mSignDay6Container);
        day7Container = findViewById(R.id.mSignDay7Container);
        signButton = findViewById(R.id.mSignBtn);
        calendarTip = findViewById(R.id.mSignCalendarTvTip);
        calendarSwitch = findViewById(R.id.mSignCalendarSwitch);
        calendarSwitchOnText = findViewById(R.id.mSignCalendarTvSwtichOn);
        // The button is hidden before anything else is bound. Later code still sets its text and
        // listener, but it stays GONE.
        if (!AdSwitchProxy.getInstance().isInitialized()) {
            signButton.setVisibility(View.GONE);
        }
        // With a null bean the dialog keeps the inflated layout. No listener is set, not even on
        // the close button, and the calendar switch is neither synced nor refreshed.
        if (signBean == null) {
            return;
        }
        if (signedRightNow) {
            signTitle.setText(String.format(getContext().getString(R.string.new_sign_title), signBean.getTodayCoin()));
            signDesc.setTextAppearance(getContext(), R.style.T3);
            // The length filter also applies to the text set just below. The description is capped
            // at 30 characters here and at 24 in the other layout.
            signDesc.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
            signDesc.setText(String.format(getContext().getString(R.string.new_sign_desc), signBean.getContinuousSignDayCount()));
            ConstraintLayout.LayoutParams signBgImageParams = (ConstraintLayout.LayoutParams) signBgImage.getLayoutParams();
            signBgImageParams.height = DisplayUtil.dp2px(116f);
            // Only the top margin changes, to 82dp. The other three are copied back from the
            // current params. The already-signed layout uses 0 instead.
            signBgImageParams.setMargins(signBgImageParams.leftMargin, DisplayUtil.dp2px(82f), signBgImageParams.rightMargin, signBgImageParams.bottomMargin);
            signBgImage.setLayoutParams(signBgImageParams);
            ImageLoaderUtil.displayRoundedResource(context, R.drawable.img_sign_successfully_big, signBgImage, 0, context.getResources().getDimensionPixelSize(R.dimen.Radius4));
            signHeaderImage.setVisibility(View.VISIBLE);
            ConstraintLayout.LayoutParams signRightImageParams = (ConstraintLayout.LayoutParams) signRightImage.getLayoutParams();
            // Only the bottom margin of the right-hand image differs between the two layouts: 94dp
            // here and 68dp below.
            signRightImageParams.setMargins(signRightImageParams.leftMargin, signRightImageParams.topMargin, signRightImageParams.rightMargin, DisplayUtil.dp2px(94f));
            signRightImage.setLayoutParams(signRightImageParams);
        } else {
            signTitle.setText(getContext().getString(R.string.new_sign_has_signed));
            signDesc.setTextAppearance(getContext(), R.style.T1);
            signDesc.setFilters(new InputFilter[]{new InputFilter.LengthFilter(24)});
            signDesc.setText(String.format(getContext().getString(R.string.new_sign_desc), signBean.getContinuousSignDayCount()));
            ConstraintLayout.LayoutParams signBgImageParams = (ConstraintLayout.LayoutParams) signBgImage.getLayoutParams();
            signBgImageParams.height = DisplayUtil.dp2px(90f);
            signBgImageParams.setMargins(signBgImageParams.leftMargin, 0, signBgImageParams.rightMargin, signBgImageParams.bottomMargin);
            signBgImage.setLayoutParams(signBgImageParams);
            ImageLoaderUtil.displayRoundedResource(context, R.drawable.img_sign_successfully_small, signBgImage, 0, context.getResources().getDimensionPixelSize(R.dimen.Radius4));
            signHeaderImage.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams signRightImageParams = (ConstraintLayout.LayoutParams) signRightImage.getLayoutParams();
            signRightImageParams.setMargins(signRightImageParams.leftMargin, signRightImageParams.topMargin, signRightImageParams.rightMargin, DisplayUtil.dp2px(68f));
            signRightImage.setLayoutParams(signRightImageParams);
        }
        // The loop does not break, so if several entries have isToday == 1 the last one wins. If
        // none does, todayIndex stays -1 and every day is styled as upcoming. For example, with
        // seven entries and isToday on index 2, days 1 to 3 get the signed style, days 4 to 7 get
        // the upcoming style, and day 4 gets the tab.
        int todayIndex = -1;
        if (signBean != null && signBean.getSignInfoList() != null) {
            for (int i = 0; i < signBean.getSignInfoList().size(); i++) {
                if (signBean.getSignInfoList().get(i).isToday == 1) {
                    todayIndex = i;
                }
            }
        }
        // Containers whose index is beyond the list size are left as inflated, because bindDayItem
        // checks the size first.
        bindDayItem(day1Container, signBean, 0, todayIndex);
        bindDayItem(day2Container, signBean, 1, todayIndex);
        bindDayItem(day3Container, signBean, 2, todayIndex);
        bindDayItem(day4Container, signBean, 3, todayIndex);
        bindDayItem(day5Container, signBean, 4, todayIndex);
        bindDayItem(day6Container, signBean, 5, todayIndex);
        bindDayItem(day7Container, signBean, 6, todayIndex);
        if (signedRightNow) {
            signButton.setBackground(InfoNewsSkinManager.getSkinDrawable(R.drawable.btn_sign_button));
            signButton.setTextColor(InfoNewsSkinManager.getSkinColor(R.color.cl_white1));
            signButton.setTextAppearance(getContext(), R.style.H5);
            signButton.setText(signBean.getBtText());
            // The bean's action is navigated first. When that action is the reward_ad route, a
            // task event with id 41 is also reported before the dialog closes.
            SingleClickHelper.setOnSingleClickListener(signButton, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (signBean != null) {
                        Actions.build(signBean.getBtAction())
                                .withContext(context)
                                .navigationWithoutResult();
                        if (RouteActionUtil.isSameAction(signBean.getBtAction(), "infonews://sohu.com/native/reward_ad")){
                            reportTask(41,"9086", "task","");
                        }
                        dismiss();
                    }
                }
            });
        } else {
            // In the already-signed layout, disabled notifications turn the button into a link to
            // the system settings route.
            if (!SystemUtil.isNotificationEnabled(getContext())) {
                signButton.setBackground(InfoNewsSkinManager.getSkinDrawable(R.drawable.btn_sign_button));
                signButton.setTextColor(InfoNewsSkinManager.getSkinColor(R.color.cl_white1));
                signButton.setTextAppearance(getContext(), R.style.H5);
                signButton.setText(getContext().getString(R.string.new_task_sign_open_notification));
                SingleClickHelper.setOnSingleClickListener(signButton, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Actions.build("infonews://sohu.com/system/settings")
                                .withContext(context)
                                .navigationWithoutResult();
                        dismiss();
                    }
                });
            } else {
                // With notifications on, the button loses its background and only dismisses the
                // dialog.
                signButton.setBackground(null);
                signButton.setTextColor(InfoNewsSkinManager.getSkinColor(R.color.cl_text_level1));
                signButton.setTextAppearance(getContext(), R.style.T4);
                signButton.setText(getContext().getString(R.string.new_task_sign_tomorrom));
                SingleClickHelper.setOnSingleClickListener(signButton, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            }
        }
        SingleClickHelper.setOnSingleClickListener(closeBtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Permission is synced first so that refreshCalendarSwitch reads the updated preference.
        // The listener is attached last, so the setChecked(false) call inside the refresh does not
        // reach onCheckedChanged during setup.
        syncCalendarPermission();
        refreshCalendarSwitch();
        calendarSwitch.setOnCheckedChangeListener(this);
    }

    /**
     * Binds one day only when the container and bean exist and the list holds at least index + 1
     * entries. The day number is zero-padded, so index 0 shows "01". Days after todayIndex show
     * their coin amount in red with the "ready" artwork. Days up to and including today use
     * neutral colours, with claimed or unclaimed text taken from thatDaySigned.
     */
    private void bindDayItem(ViewGroup itemView, EverydaySignGetBean bean, int index, int todayIndex) {
        if (itemView != null && bean != null && bean.getSignInfoList() != null && bean.getSignInfoList().size() >= index + 1) {
            NewSignInfo newSignInfo = bean.getSignInfoList().get(index);
            TextView mSignItemDayCountTv = itemView.findViewById(R.id.mSignItemDayCountTv);
            TextView mSignItemDayUnitTv = itemView.findViewById(R.id.mSignItemDayUnitTv);
            ImageView mSignItemDayIv = itemView.findViewById(R.id.mSignItemDayIv);
            UITextView mSignItemDescTv = itemView.findViewById(R.id.mSignItemDescTv);
            View mMidContainer = itemView.findViewById(R.id.mMidContainer);

            mSignItemDayCountTv.setText(String.format("%02d", index + 1));
            if (index > todayIndex) {
                mSignItemDayUnitTv.setTextColor(InfoNewsSkinManager.getSkinColor(R.color.cl_red1));
                mSignItemDayCountTv.setTextColor(InfoNewsSkinManager.getSkinColor(R.color.cl_red1));
                mSignItemDescTv.setTextAppearance(getContext(), R.style.N9);
                mSignItemDescTv.setTextColor(InfoNewsSkinManager.getSkinColor(R.color.cl_red1));
                mSignItemDescTv.setUITypeface("ZX-M");
                mSignItemDescTv.setText(NumberUtils.formatCountWithYi(newSignInfo.earnCoin));
                itemView.setBackground(InfoNewsSkinManager.getSkinDrawable(R.drawable.bg_item_task_sign_unsign));
                mMidContainer.setBackground(null);
                // The seventh day swaps the gold image for a wallet and adds a light background
                // behind it. Every other day clears that background, as set just above.
                if (index == 6) {
                    mSignItemDayIv.setImageDrawable(InfoNewsSkinManager.getSkinDrawable(R.drawable.img_sign_wallet_ready));
                    mMidContainer.setBackground(InfoNewsSkinManager.getSkinDrawable(R.drawable.img_sign_light_ready));
                } else {
                    mSignItemDayIv.setImageDrawable(InfoNewsSkinManager.getSkinDrawable(R.drawable.img_sign_gold_ready));
                }
                // Only the day right after today is highlighted. When todayIndex is -1, that is
                // the first day. The call is posted so it runs after layout, when the item's width
                // and screen position are known.
                if (index == todayIndex + 1) {
                    itemView.post(() -> showTabHighlight(itemView));
                }
            } else {
                mSignItemDayUnitTv.setTextColor(InfoNewsSkinManager.getSkinColor(R.color.cl_text_level1));
                mSignItemDayCountTv.setTextColor(InfoNewsSkinManager.getSkinColor(R.color.cl_text_level1));
                mSignItemDescTv.setTextAppearance(getContext(), R.style.F1);
                mSignItemDescTv.setTextColor(InfoNewsSkinManager.getSkinColor(R.color.cl_text_level3));
                itemView.setBackground(InfoNewsSkinManager.getSkinDrawable(R.drawable.bg_item_task_sign_sign));
                mMidContainer.setBackground(null);
                // On the seventh day the claimed and unclaimed states share the same wallet and
                // light images, so only the text differs. Earlier days use a separate not-received
                // image.
                if (newSignInfo.thatDaySigned == 1) {
                    mSignItemDescTv.setText("已领取");
                    if (index == 6) {
                        mSignItemDayIv.setImageDrawable(InfoNewsSkinManager.getSkinDrawable(R.drawable.img_sign_wallet_get));
                        mMidContainer.setBackground(InfoNewsSkinManager.getSkinDrawable(R.drawable.img_sign_light_get));
                    } else {
                        mSignItemDayIv.setImageDrawable(InfoNewsSkinManager.getSkinDrawable(R.drawable.img_sign_gold_get));
                    }
                } else {
                    mSignItemDescTv.setText("未领取");
                    if (index == 6) {
                        mSignItemDayIv.setImageDrawable(InfoNewsSkinManager.getSkinDrawable(R.drawable.img_sign_wallet_get));
                        mMidContainer.setBackground(InfoNewsSkinManager.getSkinDrawable(R.drawable.img_sign_light_get));
                    } else {
                        mSignItemDayIv.setImageDrawable(InfoNewsSkinManager.getSkinDrawable(R.drawable.img_sign_gold_not_received));
                    }
                }
            }
        }
    }

    // 在下一个待签到项的上方，把标签图画到decorView的overlay上
    private void showTabHighlight(ViewGroup itemView) {
        View decorView = getWindow().getDecorView();
        // The tab is 76% of the item's width and starts 12% in from the item's left edge plus 1dp,
        // so it sits centred on the item with a 1dp shift. Its bottom edge is 2dp above the item's
        // top, and its height is 0.375 of its width. For example, a 200px item gives a 152px-wide
        // and 57px-high tab that starts 24px plus 1dp in.
        int w = (int) (itemView.getWidth() * 0.76);
        int[] menuLayoutPosition = new int[2];
        // Both positions are screen coordinates. Subtracting the decor view's position converts
        // the item's position into the overlay's coordinate space.
        decorView.getLocationOnScreen(menuLayoutPosition);

        int[] root_itemView_position = new int[2];
        itemView.getLocationOnScreen(root_itemView_position);

        int startX = (int) (root_itemView_position[0] - menuLayoutPosition[0] + itemView.getWidth() * 0.12 + DisplayUtil.dp2px(1));
        int startY = root_itemView_position[1] - menuLayoutPosition[1] - DisplayUtil.dp2px(2);
        Drawable tab = InfoNewsSkinManager.getSkinDrawable(R.drawable.img_sign_tab);
        tab.setBounds(startX, startY - (int) (w * 0.375), startX + w, startY);
        decorView.getOverlay().add(tab);
    }

    /**
     * Sends the event code with a bury point built from spmB and pvId, the other two fields being
     * "0". The extra payload is a JSON object whose only field is "task-id", holding the id as a
     * string.
     */
    private void reportTask(int taskId,String acode, String spmB, String pvId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("task-id", "" + taskId);
        DataAnalysisUtil.sendEventExt(acode, DataAnalysisUtil.createBuryPoint(spmB, "0", "0", pvId), jsonObject.toString());
    }

    /**
     * With both read and write calendar permission, the stored "denied" flag is cleared. Without
     * either one, the stored reminder state is forced off, so the switch shows as off on this and
     * later showings.
     */
    private void syncCalendarPermission(){
        if (CalendarPermissionUtil.hasReadCalendar(context) && CalendarPermissionUtil.hasWriteCalendar(context)){
            BusinessUserPrefs.setCalendarPermissionDenied(false);
        }else {
            BusinessUserPrefs.setSignCalendarOn(false);
        }
    }

    /**
     * The confirm button opens the app's permission settings, and both buttons dismiss. Touches
     * outside the dialog do not close it, so the user has to pick a button.
     */
    private void showCalendarPermissionDialog(){
        BaseUIDialog dialog = new UINormalDialog.Builder(context)
                .setContentResId(R.string.sign_switch_on_to_use_calendar)
                .setDoubleBtnResIds(R.string.cancel, R.string.confirm, new BaseUIDialog.OnDoubleBtnClickListener() {
                    @Override
                    public void onRightBtnClick(BaseUIDialog dialog) {
                        PermissionUtil.openPermissionSettings(context);
                        dialog.dismiss();
                    }

                    @Override
                    public void onLeftBtnClick(BaseUIDialog dialog) {
                        dialog.dismiss();
                    }
                }).build();

        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Also called by NewSignTaskDialogManager.refreshCalendarState on the dialog it last showed.
     * When the reminder is on, the tip and switch are replaced by the "on" text. Otherwise the
     * switch is shown and reset to unchecked.
     */
    public void refreshCalendarSwitch(){
        boolean alreadyOn = BusinessUserPrefs.isSignCalendarOn();
        if (alreadyOn){ //显示文字提醒
            calendarTip.setVisibility(View.GONE);
            calendarSwitch.setVisibility(View.GONE);
            calendarSwitchOnText.setVisibility(View.VISIBLE);
        } else{ //显示小开关
            calendarTip.setVisibility(View.VISIBLE);
            calendarSwitch.setVisibility(View.VISIBLE);
            calendarSwitchOnText.setVisibility(View.GONE);
            calendarSwitch.setChecked(false);
        }
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Only turning the switch on is handled, and turning it off does nothing here. Without
        // permission, the preference stays off and the permission dialog is shown only when the
        // preference store asks for it. With permission, the preference is set on, the calendar
        // event is added and event 9496 is sent. In both cases refreshCalendarSwitch then resets
        // the view. Its setChecked(false) comes back here with false and is ignored.
        if (isChecked){
            if (!CalendarPermissionUtil.hasCalendarPermissions(context)){
                if (BusinessUserPrefs.needCalendarPermissionDialog()){
                    showCalendarPermissionDialog();
                }
                BusinessUserPrefs.setSignCalendarOn(false);
            }else {
                BusinessUserPrefs.setSignCalendarOn(true);
                CalendarProviderUtil.addSignCalendarEvent(context);

                DataAnalysisUtil.sendEventExt("9496", DataAnalysisUtil.createBuryPoint("0", "0", "0", DeviceUtil.getInstance().generateRandomId()), "");
            }
            refreshCalendarSwitch();
        }
    }
}
