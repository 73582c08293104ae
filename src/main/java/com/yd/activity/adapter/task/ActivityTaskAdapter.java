/*
 * Adapts task-page data into list rows: a header, notice, sign-in, red package and icon-task row
 * at fixed positions, one row per task team after them, and an explanation row last when there is
 * text for it. Page data arrives through setData and narrower setters, which store fields and
 * refresh just the row that reads them, and binding reads those fields back. The sign-in and red
 * package rows start network work (sign-in submits, video reports, red package draws, time reward
 * status) through base-class and HDHttpDataStorage helpers. Results of that work update the fields
 * and rebind rows. Asset and task refresh requests from child rows and callbacks are passed up
 * through the OnHomeRefresh listener.
 */
package com.yd.activity.adapter.task;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.yd.activity.R;
import com.yd.activity.adapter.holder.BaseViewHolder;
import com.yd.activity.adapter.task.holder.ExPlanHolder;
import com.yd.activity.adapter.task.holder.HeadViewHolder;
import com.yd.activity.adapter.task.holder.IconViewHolder;
import com.yd.activity.adapter.task.holder.NoticeViewHolder;
import com.yd.activity.adapter.task.holder.RedPackageViewHolder;
import com.yd.activity.adapter.task.holder.SignInViewHolder;
import com.yd.activity.adapter.task.holder.TaskContainerViewHolder;
import com.yd.base.dialog.HDRewardDialogFragment;
import com.yd.base.helper.HDBaseDataStorage;
import com.yd.base.helper.HDDataStorage;
import com.yd.base.helper.HDHttpDataStorage;
import com.yd.base.pojo.ad.AdPoJo;
import com.yd.base.pojo.other.AssetPoJo;
import com.yd.base.pojo.other.HDPoJo;
import com.yd.base.pojo.other.HomeBannerPoJo;
import com.yd.base.pojo.other.NoticePoJo;
import com.yd.base.pojo.other.RedPackagePoJo;
import com.yd.base.pojo.other.StorePoJo;
import com.yd.base.pojo.other.TaskPoJo;
import com.yd.base.pojo.other.TaskTeamPoJo;
import com.yd.base.pojo.other.TimeRewardPoJo;
import com.yd.base.pojo.sign.DayRewardPoJo;
import com.yd.base.pojo.sign.EventSuccessPoJo;
import com.yd.base.pojo.sign.SignInPoJo;
import com.yd.base.third.HDADManager;
import com.yd.base.util.DataUtil;
import com.yd.base.util.DensityUtils;
import com.yd.base.util.image.ImageLoadManager;
import com.yd.config.exception.YdError;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Row content is never kept per position; each bind reads the adapter's current fields, so a
 * setter must store its value before asking for a row refresh.
 */
public class ActivityTaskAdapter extends TaskBaseAdapter<BaseViewHolder> {
    /**
     * When it carries at least one task, the head row shows a looping banner instead of the static
     * header images.
     */
    private HomeBannerPoJo bannerPoJo;
    /**
     * Balances drawn by the sign-in row; replaced by setAssetData, setData or the asset listeners,
     * each of which then refreshes that row.
     */
    private AssetPoJo assetPoJo;
    private SignInPoJo signInPoJo;
    private List<NoticePoJo> noticePoJos;
    /**
     * Ad handed to the exchange button in the taskType 1 sign-in layout.
     */
    private AdPoJo exchangeAdPoJo;
    /**
     * Drives the red package row; a null package list means every package is open and a countdown
     * is shown instead.
     */
    private TimeRewardPoJo timeRewardPoJo;
    private List<TaskPoJo> iconTaskPoJos;
    private List<TaskTeamPoJo> taskTeamPoJos;
    /**
     * Non-empty text adds one extra row at the very end of the list.
     */
    private String explain;
    /**
     * Stays 0 until setData gives a type; loadHead and loadSignIn draw nothing for 0. Value 1
     * selects the exchange layout, other values the draw-money layout, and 2 and 3 also choose the
     * header title image.
     */
    private int taskType;

    /**
     * View types; EXPLAIN is 999 so it can never equal a fixed index or LIST_TASK.
     */
    private static final int HEAD = 0;
    private static final int NOTICE = 1;
    private static final int SIGN_IN = 2;
    private static final int RED_PACKAGE = 3;
    private static final int ICON_TASK = 4;
    private static final int LIST_TASK = 5;
    private static final int EXPLAIN = 999;

    /**
     * Fixed adapter positions of the first five rows; team rows begin at INDEX_ICON_TASK + 1.
     */
    private static final int INDEX_HEAD = 0;
    private static final int INDEX_NOTICE = 1;
    private static final int INDEX_SIGN_IN = 2;
    private static final int INDEX_RED_PACKAGE = 3;
    private static final int INDEX_ICON_TASK = 4;

    /**
     * Values of signInPoJo.type that pick the progress-bar layout or the seven-slot round layout
     * in loadSignIn.
     */
    private static final int SIGN_TYPE_PROGRESS = 1;
    private static final int SIGN_TYPE_ROUND = 2;

    @Override
    public int getMyItemCount() {
        // Head, notice, sign-in, red package and icon rows sit at fixed indexes and always count
        // as 5 once page data is set. Example: 3 teams and explain gives 5+3+1 = 9. Before that
        // only the head counts, so the sign-in row is created with the type it is given.
        int myItemCount = INDEX_ICON_TASK + 1;
        if (signInPoJo == null && timeRewardPoJo == null && iconTaskPoJos == null && taskTeamPoJos == null) {
            myItemCount = INDEX_HEAD + 1;
        }
        if (taskTeamPoJos != null) {
            myItemCount += taskTeamPoJos.size();
        }
        if (!TextUtils.isEmpty(explain)) {
            myItemCount += 1;
        }
        return myItemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // The explanation row is the last position whenever explain has text; position > 0 keeps
        // position 0 as the head even when the list is that short.
        if (position > 0 && getMyItemCount() > 0 && position == getMyItemCount() - 1 && !TextUtils.isEmpty(explain)) {
            return EXPLAIN;
        }
        // The first five positions map one-to-one to their types; every later position is a team
        // row.
        switch (position) {
            case INDEX_HEAD:
                return HEAD;
            case INDEX_NOTICE:
                return NOTICE;
            case INDEX_SIGN_IN:
                return SIGN_IN;
            case INDEX_RED_PACKAGE:
                return RED_PACKAGE;
            case INDEX_ICON_TASK:
                return ICON_TASK;
            default:
                return LIST_TASK;
        }
    }

    @Override
    public BaseViewHolder onMyCreateViewHolder(ViewGroup viewGroup, int viewType) {
        BaseViewHolder holder;
        switch (viewType) {
            case HEAD:
                holder = new HeadViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_task_head, viewGroup, false));
                break;
            case NOTICE:
                holder = new NoticeViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_task_notice_container, viewGroup, false));
                break;
            case SIGN_IN:
                // The sign type is read when the holder is created, so the holder keeps the layout
                // for whatever signInPoJo existed then; 0 is passed when none is set yet.
                int signType = 0;
                if (signInPoJo != null) {
                    signType = signInPoJo.type;
                }
                holder = new SignInViewHolder(signType, taskType, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_task_sign, viewGroup, false));
                break;
            case RED_PACKAGE:
                holder = new RedPackageViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_task_red_package, viewGroup, false));
                break;
            case ICON_TASK:
                holder = new IconViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_task_icon, viewGroup, false));
                break;
            case EXPLAIN:
                holder = new ExPlanHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_task_ex_plan, viewGroup, false));
                break;
            case LIST_TASK:
            default:
                holder = new TaskContainerViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_task_list_container, viewGroup, false));
                break;
        }
        return holder;
    }

    @Override
    public void onMyBindViewHolder(@NonNull BaseViewHolder viewHolder, int i) {
        // Dispatch is by holder class rather than by position; only the team row needs the
        // position, to find its team.
        if (viewHolder instanceof HeadViewHolder) {
            loadHead((HeadViewHolder) viewHolder);
        } else if (viewHolder instanceof NoticeViewHolder) {
            loadNotice((NoticeViewHolder) viewHolder);
        } else if (viewHolder instanceof SignInViewHolder) {
            loadSignIn((SignInViewHolder) viewHolder);
        } else if (viewHolder instanceof RedPackageViewHolder) {
            loadRedPackage((RedPackageViewHolder) viewHolder);
        } else if (viewHolder instanceof IconViewHolder) {
            loadIconTask((IconViewHolder) viewHolder);
        } else if (viewHolder instanceof TaskContainerViewHolder) {
            loadTaskContainer((TaskContainerViewHolder) viewHolder, i);
        } else if (viewHolder instanceof ExPlanHolder) {
            loadExPlan((ExPlanHolder) viewHolder);
        }
    }

    private void loadExPlan(ExPlanHolder viewHolder) {
        // Visibility is set on the text's parent so the whole row collapses, not just the text.
        if (TextUtils.isEmpty(explain)) {
            ((ViewGroup) viewHolder.exPlanTextView.getParent()).setVisibility(View.GONE);
            return;
        }
        ((ViewGroup) viewHolder.exPlanTextView.getParent()).setVisibility(View.VISIBLE);
        viewHolder.exPlanTextView.setText(explain);
    }

    private void loadTaskContainer(final TaskContainerViewHolder viewHolder, int i) {
        int size = taskTeamPoJos.size();
        // Turns the adapter position into a team index. Example with 3 teams and explain: count is
        // 9, the first team row is position 5, 5 - (9 - 3) = -1, and the explain increment gives
        // 0. Without explain the count is 8 and 5 - 5 = 0 directly.
        i = i - (getMyItemCount() - size);
        if (!TextUtils.isEmpty(explain)) {
            i++;
        }
        // The inner list's refresh events are forwarded to this adapter's own listener.
        viewHolder.getInstance().setHomeRefreshListener(new TaskBaseAdapter.OnHomeRefresh() {

            @Override
            public void onAssetRefresh() {
                sendAssetRefresh();
            }

            @Override
            public void onTaskRefresh() {
                sendTaskRefresh();
            }
        });
        TaskTeamPoJo taskTeamPoJo = taskTeamPoJos.get(i);
        // A null team returns after the listener is set, so a recycled row keeps its previous
        // title and tasks.
        if (taskTeamPoJo == null) {
            return;
        }
        String name = taskTeamPoJo.name;
        // Appending an empty string turns a null name into the text "null" instead of passing null
        // to setText.
        name = name + "";
        viewHolder.titleTextView.setText(name);
        viewHolder.getInstance().setData(taskTeamPoJo.tasks);
        // The sign-in ad is handed to the team's task list only when both sign data and its ad
        // exist.
        if (signInPoJo != null && signInPoJo.adPoJo != null) {
            viewHolder.getInstance().putBzzzikAdPoJo(signInPoJo.adPoJo);
        }
    }

    private void loadIconTask(final IconViewHolder viewHolder) {
        // Unlike the team rows, the icon list gets the sign-in ad even when that ad is null, as
        // long as sign data exists.
        if (signInPoJo != null) {
            viewHolder.getInstance().putBzzzikAdPoJo(signInPoJo.adPoJo);
        }
        viewHolder.getInstance().setData(iconTaskPoJos);
        viewHolder.getInstance().setHomeRefreshListener(new TaskBaseAdapter.OnHomeRefresh() {

            @Override
            public void onAssetRefresh() {
                sendAssetRefresh();
            }

            @Override
            public void onTaskRefresh() {
                sendTaskRefresh();
            }
        });
    }

    private boolean isBackTime;

    private void loadRedPackage(final RedPackageViewHolder viewHolder) {
        if (timeRewardPoJo == null) {
            return;
        }
        List<RedPackagePoJo> redPackagePoJos = timeRewardPoJo.redPackagePoJos;
        // openAll is derived here on every bind rather than trusted from the data: a missing
        // package list means countdown mode.
        timeRewardPoJo.openAll = redPackagePoJos == null;
        if (timeRewardPoJo.openAll) {
            viewHolder.listLinearLayout.setVisibility(View.GONE);
            viewHolder.timeRelativeLayout.setVisibility(View.VISIBLE);
            long time = timeRewardPoJo.time;
            // isBackTime makes only the first bind after the list empties start the countdown;
            // later rebinds just redraw the starting text.
            if (!isBackTime) {
                sendMessage(time, "$%^&sss12");
                isBackTime = true;
            }
            // time is in milliseconds and formatTime takes whole seconds, so 90000 ms becomes 90.
            viewHolder.timeTextView.setText(DataUtil.formatTime((int) (time / 1000)));
            // The listener is replaced on each bind and ignores ticks from other tags. When the
            // countdown ends, isBackTime is cleared so the next countdown can start, and the new
            // status goes through setTimeRewardData, which rebinds this row.
            timeManagerHandler.setOnTimeListener(new TimeManagerHandler.OnTimeListener() {

                @Override
                public void next(@NonNull String tagName, @NonNull String timeMillisText, long timeMillis) {
                    if (!tagName.equals("$%^&sss12")) {
                        return;
                    }
                    viewHolder.timeTextView.setText(timeMillisText);
                }

                @Override
                public void end(@NonNull String tagName) {
                    if (!tagName.equals("$%^&sss12")) {
                        return;
                    }
                    isBackTime = false;
                    requestTimeRewardStatus();
                }
            });
        } else {
            viewHolder.listLinearLayout.setVisibility(View.VISIBLE);
            viewHolder.timeRelativeLayout.setVisibility(View.GONE);
            redPackagePoJos = timeRewardPoJo.redPackagePoJos;
            if (redPackagePoJos == null) {
                return;
            }
            // Package views are rebuilt from scratch on each bind; without clearing, a rebind
            // would append a second set.
            viewHolder.listLinearLayout.removeAllViews();
            for (int i = 0, size = redPackagePoJos.size(); i < size; i++) {
                final RedPackagePoJo redPackagePoJo = redPackagePoJos.get(i);
                boolean isOpen = redPackagePoJo.isOpen;
                String openId = redPackagePoJo.openId;
                // Each package is an ImageView 40dp wide, centred in a RelativeLayout with layout
                // weight 1, so all packages share the row width equally.
                final ImageView imageView = new ImageView(viewHolder.itemView.getContext());
                String url = redPackagePoJo.icon;
                // Opened packages show their opened icon in place of the closed one.
                if (isOpen) {
                    url = redPackagePoJo.iconOpen;
                }
                imageView.setAdjustViewBounds(true);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                RelativeLayout linearLayout = new RelativeLayout(viewHolder.itemView.getContext());
                linearLayout.setLayoutParams(layoutParams);
                linearLayout.addView(imageView);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtils.dip2px(40f), ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                imageView.setLayoutParams(params);
                ImageLoadManager.getInstance().loadImage(url, imageView);
                viewHolder.listLinearLayout.addView(linearLayout);
                // Only the first package, and only while it is unopened, gets the rotation. It
                // starts each time the row attaches to a window. The listener is kept in the item
                // tag so the next bind can remove the old one before adding its own.
                if (i == 0 && !isOpen) {
                    if (viewHolder.itemView.getTag() != null) {
                        viewHolder.itemView.removeOnAttachStateChangeListener((View.OnAttachStateChangeListener) viewHolder.itemView.getTag());
                    }
                    View.OnAttachStateChangeListener listener = new View.OnAttachStateChangeListener() {

                        @Override
                        public void onViewAttachedToWindow(@NonNull View v) {
                            // requestDrawRedPackage tags the package's container once a draw
                            // starts, which stops the rotation from restarting for that package.
                            if (((ViewGroup) imageView.getParent()).getTag() == null) {
                                imageView.startAnimation(getRotateAnimation());
                            }
                        }

                        @Override
                        public void onViewDetachedFromWindow(@NonNull View v) {
                        }
                    };
                    viewHolder.itemView.addOnAttachStateChangeListener(listener);
                    viewHolder.itemView.setTag(listener);
                }
                imageView.setOnClickListener(onClickListener(redPackagePoJo));
                // Opened packages stay visible but take no clicks.
                imageView.setClickable(!isOpen);
            }
        }
    }

    /**
     * Last package view the user clicked. requestDrawRedPackage and its network callbacks change
     * this view, so a second click before a response arrives redirects them to the newer view.
     */
    private ImageView currentImageView;

    private View.OnClickListener onClickListener(@NonNull RedPackagePoJo redPackagePoJo) {
        return new View.OnClickListener() {

            @Override
            public void onClick(@NonNull View view) {
                // Recorded before either branch so the draw that follows can find the clicked
                // view.
                currentImageView = (ImageView) view;
                // Type 1 packages need a video first, and the draw runs when the video closes
                // whatever the other callbacks report. Any other type draws at once.
                if (redPackagePoJo.type == 1) {
                    view.setOnClickListener(null);
                    view.setOnClickListener(onClickListener(redPackagePoJo));
                    AdPoJo adPoJo = timeRewardPoJo.adPoJo;
                    // With no ad in timeRewardPoJo, a type 1 click stops here without drawing.
                    if (adPoJo == null) {
                        return;
                    }
                    showVideo(view.getContext(), adPoJo, new HDADManager.OnVideoListener() {

                        @Override
                        public void onAdFailed(@NonNull YdError error) {

                        }

                        @Override
                        public void onAdClose() {
                            requestDrawRedPackage(redPackagePoJo);
                        }

                        @Override
                        public void onVideoPrepared() {

                        }

                        @Override
                        public void onVideoReward() {

                        }
                    });
                } else {
                    requestDrawRedPackage(redPackagePoJo);
                }
            }
        };
    }

    private void loadSignIn(@NonNull final SignInViewHolder viewHolder) {
        // Without assets or a page type there is nothing to draw, so the row stays as inflated.
        if (assetPoJo == null || taskType == 0) {
            return;
        }
        // Asset updates from elsewhere replace assetPoJo and rebind this same row.
        setAssetListener(new OnAsset() {

            @Override
            public void loadAssetData(@NonNull AssetPoJo assetPoJo) {
                ActivityTaskAdapter.this.assetPoJo = assetPoJo;
                notifyItemChanged1(INDEX_SIGN_IN);
            }
        });
        String goldNumberTextViewText = assetPoJo.balance + "";
        String drawMoneyBalanceNumberTextViewText = assetPoJo.withdrawNum + "";
        String exchangeCouponNumberTextViewText = assetPoJo.voucherNum + "";
        // The money amount comes from stored rate and balance, not from assetPoJo.
        int rate = HDDataStorage.getInstance().getRate();
        int balance = HDDataStorage.getInstance().getBalance();
        String amountTextViewText = "0.00";
        if (taskType == 1) {
            // The holder inflates only one of the two layouts, so missing exchange views end the
            // bind before any sign data is drawn.
            if (viewHolder.exchangeCouponNumberTextView == null) {
                return;
            }
            viewHolder.exchangeCouponNumberTextView.setText(exchangeCouponNumberTextViewText);
            viewHolder.exchangeGoldNumberTextView.setText(goldNumberTextViewText);
            viewHolder.exchangeGoldHistoryLinearLayout.setOnClickListener(onClickListener(312, goldNumberTextViewText, viewHolder.exchangeGoldNumberTextView));
            viewHolder.exchangeCouponLinearLayout.setOnClickListener(onClickListener(789, (AdPoJo) null));
            viewHolder.exchangeLinearLayout.setOnClickListener(onClickListener(765, exchangeAdPoJo));
        } else {
            // Balance divided by rate, rounded half-up to two places: balance 12345 with rate
            // 10000 gives 1.2345, shown as 1.23. A zero rate keeps "0.00" and avoids dividing by
            // zero.
            if (rate != 0) {
                BigDecimal bigDecimal0 = new BigDecimal(rate);
                amountTextViewText = new BigDecimal(balance).divide(bigDecimal0, 2, BigDecimal.ROUND_HALF_UP).toPlainString();
            }
            // Same early end when the holder lacks the draw-money views.
            if (viewHolder.drawMoneyGoldTextView == null) {
                return;
            }
            viewHolder.drawMoneyGoldTextView.setText(goldNumberTextViewText);
            viewHolder.drawMoneyBalanceTextView.setText(amountTextViewText);
            viewHolder.drawMoneyBalanceNumberTextView.setText(drawMoneyBalanceNumberTextViewText);
            viewHolder.drawMoneyGoldHistoryLinearLayout.setOnClickListener(onClickListener(312, goldNumberTextViewText, viewHolder.drawMoneyGoldTextView));
            StorePoJo storePoJo = assetPoJo.storePoJo;
            // storePoJo is attached in setData. jumpType 0 uses the text-view listener, any other
            // value the onTzClickListener built from vuid and loginKey. Without storePoJo neither
            // balance layout gets a click listener.
            if (storePoJo != null) {
                View.OnClickListener tzListener = onTzClickListener(storePoJo.vuid, storePoJo.loginKey);
                View.OnClickListener currentListener = tzListener;
                if (storePoJo.jumpType == 0) {
                    currentListener = onClickListener(viewHolder.drawMoneyBalanceTextView);
                }
                viewHolder.drawMoneyBalanceLinearLayout.setOnClickListener(currentListener);
                viewHolder.drawMoneyBalanceHistoryLinearLayout.setOnClickListener(onClickListener(231, (AdPoJo) null));
            }
        }
        if (signInPoJo == null) {
            return;
        }
        String tip = signInPoJo.tip;
        int checkInDays = signInPoJo.checkInDays;
        boolean checkInMult = signInPoJo.checkInMult;
        boolean checkInToday = signInPoJo.checkInToday;
        boolean checkInAuto = signInPoJo.checkInAuto;
        List<DayRewardPoJo> dayRewardPoJos = signInPoJo.dayRewardPoJos;
        AdPoJo adPoJo = signInPoJo.adPoJo;
        if (dayRewardPoJos == null || dayRewardPoJos.size() == 0) {
            return;
        }
        // Stores the count of days left in a seven-day cycle: 3 days checked in stores 4. A count
        // above 7 would go negative, so it is stored as 7.
        int dayPosition = 7 - checkInDays;
        if (dayPosition < 0) {
            dayPosition = 7;
        }
        HDDataStorage.getInstance().putCheckInRemainCount(dayPosition);
        int rewardDaysSize = dayRewardPoJos.size();
        String signInButtonText;
        // Chooses the reward named in the "tomorrow" text. With 7 rewards, 7 days done and today
        // checked in, the cycle restarts, so reward 0 is named. With 3 days done, index 3, the
        // fourth day's reward, is named.
        if (checkInDays == rewardDaysSize && checkInToday) {
            signInButtonText = "明日签到 +" + dayRewardPoJos.get(0).reward + " " + currency;
        } else if (dayRewardPoJos.size() > checkInDays) {
            signInButtonText = "明日签到 +" + dayRewardPoJos.get(checkInDays).reward + " " + currency;
        } else {
            signInButtonText = "明日签到 +" + currency + "";
        }
        // Before today's check-in the text names today's reward instead, using the same
        // checkInDays index.
        if (!checkInToday) {
            if (dayRewardPoJos.size() > checkInDays) {
                signInButtonText = "今日签到 +" + dayRewardPoJos.get(checkInDays).reward + " " + currency;
            } else {
                signInButtonText = "今日签到得" + currency;
                signInButtonText = signInButtonText + "得" + currency;
            }
        }
        // A non-empty tip is appended after a full-width comma.
        if (!TextUtils.isEmpty(tip)) {
            String messageText = tip;
            signInButtonText = signInButtonText + "，" + messageText;
        }
        viewHolder.tipTextView.setText(signInButtonText);
        // Progress layout: the button is disabled after today's check-in, unless a double reward
        // is pending, in which case it is re-enabled with the double background.
        if (signInPoJo.type == SIGN_TYPE_PROGRESS) {
            viewHolder.signInButton.setBackgroundResource(checkInToday ? R.drawable.hd_sign_success : R.drawable.hd_sign_btn_selector);
            viewHolder.signInButton.setEnabled(!checkInToday);
            viewHolder.signInButton.setOnClickListener(onCLickListener(checkInMult, adPoJo));
            String progressText = checkInDays + "/" + rewardDaysSize;
            viewHolder.progressTextView.setText(progressText);
            viewHolder.progressBar.setMax(rewardDaysSize);
            viewHolder.progressBar.setProgress(checkInDays);
            if (checkInMult) {
                viewHolder.signInButton.setEnabled(true);
                viewHolder.signInButton.setBackgroundResource(R.drawable.hd_sign_double_btn_selector);
            }
        } else if (signInPoJo.type == SIGN_TYPE_ROUND) {
            // Gathers the seven slot views in day order so index i addresses day i; rewardDaysSize
            // must not exceed these seven entries.
            List<LinearLayout> roundSignLinearLayouts = new ArrayList<>();
            List<ImageView> roundSignImageViews = new ArrayList<>();
            List<TextView> roundSignTextViews = new ArrayList<>();
            roundSignLinearLayouts.add(viewHolder.oneLinearLayout);
            roundSignLinearLayouts.add(viewHolder.twoLinearLayout);
            roundSignLinearLayouts.add(viewHolder.threeLinearLayout);
            roundSignLinearLayouts.add(viewHolder.fourLinearLayout);
            roundSignLinearLayouts.add(viewHolder.fiveLinearLayout);
            roundSignLinearLayouts.add(viewHolder.sixLinearLayout);
            roundSignLinearLayouts.add(viewHolder.sevenLinearLayout);
            roundSignImageViews.add(viewHolder.oneDoubleImageView);
            roundSignImageViews.add(viewHolder.twoDoubleImageView);
            roundSignImageViews.add(viewHolder.threeDoubleImageView);
            roundSignImageViews.add(viewHolder.fourDoubleImageView);
            roundSignImageViews.add(viewHolder.fiveDoubleImageView);
            roundSignImageViews.add(viewHolder.sixDoubleImageView);
            roundSignImageViews.add(viewHolder.sevenDoubleImageView);
            roundSignTextViews.add(viewHolder.oneGoldTextView);
            roundSignTextViews.add(viewHolder.twoGoldTextView);
            roundSignTextViews.add(viewHolder.threeGoldTextView);
            roundSignTextViews.add(viewHolder.fourGoldTextView);
            roundSignTextViews.add(viewHolder.fiveGoldTextView);
            roundSignTextViews.add(viewHolder.sixGoldTextView);
            roundSignTextViews.add(viewHolder.sevenGoldTextView);
            // When today is done but a double reward is pending, the slot just signed stays
            // current. Example: 3 days done, today done, double pending gives slot 2. With 0 days
            // nothing is decremented.
            int checkInPosition = checkInDays;
            if (checkInToday && checkInMult && checkInPosition != 0) {
                checkInPosition--;
            }
            // With 7 rewards the last slot's tag shows while the current slot is 5 or lower; from
            // slot 6 on it is hidden and the last icon frame only reserves space.
            if (checkInPosition <= rewardDaysSize - 2) {
                viewHolder.sevenTagImageView.setVisibility(View.VISIBLE);
                ((FrameLayout) roundSignImageViews.get(6).getParent()).setVisibility(View.GONE);
            } else {
                viewHolder.sevenTagImageView.setVisibility(View.GONE);
                ((FrameLayout) roundSignImageViews.get(6).getParent()).setVisibility(View.INVISIBLE);
            }
            // Side in pixels of the square given to the last slot's text once that day is past.
            int _30px = DensityUtils.dip2px(30f);
            for (int i = 0; i < rewardDaysSize; i++) {
                String goldTextViewText = "+" + dayRewardPoJos.get(i).reward;
                // The current slot has three states: not yet signed (rotating sign icon), signed
                // with a double reward pending (rotating double icon), or fully done (icon hidden,
                // text cleared).
                if (i == checkInPosition) {
                    roundSignLinearLayouts.get(i).setOnClickListener(onCLickListener(checkInMult, adPoJo));
                    roundSignImageViews.get(i).clearAnimation();
                    if (!checkInToday) {
                        roundSignTextViews.get(i).setEnabled(true);
                        roundSignImageViews.get(i).setImageResource(R.drawable.hd_sign_round_sign);
                        if (roundSignImageViews.get(i).getAnimation() == null) {
                            roundSignImageViews.get(i).startAnimation(getRotateAnimation());
                        }
                        onAttachStateChangeListener(viewHolder.itemView, roundSignImageViews.get(i), getRotateAnimation());
                        ((FrameLayout) roundSignImageViews.get(i).getParent()).setVisibility(View.VISIBLE);
                        // Auto check-in submits as soon as the row binds. A success advances the
                        // local state through setSignNextDayState, and new sign data from the
                        // server refreshes assets and the row.
                        if (checkInAuto) {
                            setNextDayListener(new OnSign() {// 自动签到，回调

                                @Override
                                public void success() {
                                    setSignNextDayState();
                                }

                                @Override
                                public void notifyDataSetChanged(@NonNull SignInPoJo signData) {
                                    sendAssetRefresh();
                                    setSignData(signData);
                                }
                            });
                            requestSubmitSignIn(roundSignLinearLayouts.get(i), signInPoJo);
                        }
                    } else {
                        if (checkInMult) {
                            roundSignImageViews.get(i).setImageResource(R.drawable.hd_sign_round_kfb);
                            if (roundSignImageViews.get(i).getAnimation() == null) {
                                roundSignImageViews.get(i).startAnimation(getRotateAnimation());
                            }
                            onAttachStateChangeListener(viewHolder.itemView, roundSignImageViews.get(i), getRotateAnimation());
                            roundSignTextViews.get(i).setEnabled(true);
                            ((FrameLayout) roundSignImageViews.get(i).getParent()).setVisibility(View.VISIBLE);
                        } else {
                            roundSignTextViews.get(i).setEnabled(true);
                            roundSignTextViews.get(i).setText("");
                            ((FrameLayout) roundSignImageViews.get(i).getParent()).setVisibility(View.INVISIBLE);
                        }
                    }
                } else if (i > checkInPosition) {
                    // Future slots keep their reward text enabled so it gets filled below.
                    roundSignTextViews.get(i).setEnabled(true);
                } else {
                    // Past slots lose their reward text and icon.
                    roundSignTextViews.get(i).setEnabled(false);
                    roundSignTextViews.get(i).setText("");
                    ((FrameLayout) roundSignImageViews.get(i).getParent()).setVisibility(View.INVISIBLE);
                    if (i == rewardDaysSize - 1) {
                        roundSignTextViews.get(i).setLayoutParams(new LinearLayout.LayoutParams(_30px, _30px));
                    }
                }
                // Every slot gets the same listener, replacing the one set above for the current
                // slot.
                roundSignLinearLayouts.get(i).setOnClickListener(onCLickListener(checkInMult, adPoJo));
                // A slot is clickable only while its icon frame is visible, so in practice only
                // the current slot when it still has something to claim.
                boolean scaleEnabled = ((FrameLayout) roundSignImageViews.get(i).getParent()).getVisibility() == View.VISIBLE;
                roundSignLinearLayouts.get(i).setEnabled(scaleEnabled);
                // Reward text is written only on enabled text views; past and fully done slots
                // stay blank.
                if (roundSignTextViews.get(i).isEnabled()) {
                    roundSignTextViews.get(i).setText(goldTextViewText);
                }
            }
        }
    }

    private void loadNotice(@NonNull NoticeViewHolder viewHolder) {
        // A null list leaves whatever the holder last showed.
        if (noticePoJos == null) {
            return;
        }
        viewHolder.getNoticeItemInstance().setData(noticePoJos);
    }

    private void loadHead(@NonNull HeadViewHolder viewHolder) {
        // Banner mode hides every static header part and returns, so taskType has no effect while
        // banner tasks exist.
        if (bannerPoJo != null && bannerPoJo.taskPoJos != null && bannerPoJo.taskPoJos.size() != 0) {
            viewHolder.backGroundImageView.setVisibility(View.GONE);
            viewHolder.busLinearLayout.setVisibility(View.GONE);
            viewHolder.outerLinearLayout.setVisibility(View.GONE);
            // Banner height is screen width minus 13dp on each side, divided by 1.78. Example:
            // 1080 px wide with 13dp = 39 px gives 1002 / 1.78, stored as 562.
            int screenWidth = (int) ((HDBaseDataStorage.getInstance().getWidthPixel() - DensityUtils.dip2px(13) * 2) / 1.78f);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.bannerViewPager.getLayoutParams();
            layoutParams.height = screenWidth;
            viewHolder.bannerViewPager.setLayoutParams(layoutParams);

            viewHolder.startLoop(bannerPoJo);
            // Assets reported by the banner replace assetPoJo and rebind the sign-in row, just as
            // in loadSignIn.
            viewHolder.instanceBanner().setAssetListener(new BasePagerAdapter.OnAsset() {

                @Override
                public void loadAssetData(@NonNull AssetPoJo assetPoJo) {
                    ActivityTaskAdapter.this.assetPoJo = assetPoJo;
                    notifyItemChanged1(INDEX_SIGN_IN);
                }
            });
            return;
        }
        if (taskType == 0) {
            return;
        }
        viewHolder.backGroundImageView.setVisibility(View.VISIBLE);
        // Type 1 shows the bus header with its title and description images. Every other non-zero
        // type shows the outer header, and only types 2 and 3 set its title image.
        if (taskType == 1) {
            viewHolder.outerLinearLayout.setVisibility(View.GONE);
            viewHolder.busLinearLayout.setVisibility(View.VISIBLE);
            ImageLoadManager.getInstance().loadBigImage("http://static.example/task/background_zhuan_xj.png", viewHolder.backGroundImageView);
            viewHolder.titleImageView.setImageResource(R.drawable.hd_bus_head_mfcc_text);
            viewHolder.descImageView.setImageResource(R.drawable.hd_bus_head_desc_text);
        } else {
            viewHolder.busLinearLayout.setVisibility(View.GONE);
            viewHolder.outerLinearLayout.setVisibility(View.VISIBLE);
            ImageLoadManager.getInstance().loadBigImage("http://static.example/task/background_zhuan_hf.png", viewHolder.backGroundImageView);
            viewHolder.outerDescImageView.setImageResource(R.drawable.hd_money_head_desc_text);
            if (taskType == 2) {
                viewHolder.outerTitleImageView.setImageResource(R.drawable.hd_money_head_zxj_text);
            } else if (taskType == 3) {
                viewHolder.outerTitleImageView.setImageResource(R.drawable.hd_money_head_zhf_text);
            }
        }
    }

    public void upBanner(HomeBannerPoJo homeBannerPoJo) {
        this.bannerPoJo = homeBannerPoJo;
        notifyItemChanged(0);
    }

    /**
     * Replaces every task whose taskId matches and whose own taskType is 2, in the icon list and
     * in every team. Each match refreshes its row separately, so one id found in several places
     * triggers several refreshes.
     */
    public void upIconAndListTask(TaskPoJo taskPoJo) {
        if (taskPoJo == null) {
            return;
        }
        String taskId = taskPoJo.taskId;
        if (iconTaskPoJos != null) {
            for (int i = 0, size = iconTaskPoJos.size(); i < size; i++) {
                TaskPoJo iconTaskPoJo = iconTaskPoJos.get(i);
                if (iconTaskPoJo == null) continue;
                if (iconTaskPoJo.taskId.equals(taskId) && iconTaskPoJo.taskType == 2) {
                    upIconTask(i, taskPoJo);
                }
            }
        }
        if (taskTeamPoJos != null) {
            for (int i = 0, size1 = taskTeamPoJos.size(); i < size1; i++) {
                TaskTeamPoJo taskTeamPoJo = taskTeamPoJos.get(i);
                if (taskTeamPoJo == null) continue;
                List<TaskPoJo> taskPoJos = taskTeamPoJo.tasks;
                // Each non-null team must carry a non-null task list here.
                for (int j = 0, size2 = taskPoJos.size(); j < size2; j++) {
                    TaskPoJo listTaskPoJo = taskPoJos.get(j);
                    if (listTaskPoJo == null) continue;
                    if (listTaskPoJo.taskId.equals(taskId) && listTaskPoJo.taskType == 2) {
                        upTask(i, j, taskPoJo);
                    }
                }
            }
        }
    }

    public void upIconTask(int position, TaskPoJo taskPoJo) {
        if (iconTaskPoJos == null) {
            return;
        }
        // position must be a valid index of iconTaskPoJos.
        iconTaskPoJos.set(position, taskPoJo);
        notifyItemChanged1(INDEX_ICON_TASK);
    }

    public void removeListTaskItem(int teamPosition, int taskPosition) {
        if (taskTeamPoJos == null) {
            return;
        }
        // The slot is set to null rather than removed, so the indexes of the other tasks stay
        // valid for later upTask calls.
        taskTeamPoJos.get(teamPosition).tasks.set(taskPosition, null);
        int size = taskTeamPoJos.size();
        // Reverses the index mapping of loadTaskContainer. With 3 teams and explain, team 0 maps
        // to 0 + (9 - 3) - 1 = 5, the first team row.
        int positionIndex = teamPosition + (getMyItemCount() - size) - (!TextUtils.isEmpty(explain) ? 1 : 0);
        notifyItemChanged1(positionIndex);
    }

    public void upTask(int teamPosition, int taskPosition, TaskPoJo taskPoJo) {
        if (taskTeamPoJos == null) {
            return;
        }
        taskTeamPoJos.get(teamPosition).tasks.set(taskPosition, taskPoJo);
        int size = taskTeamPoJos.size();
        int positionIndex = teamPosition + (getMyItemCount() - size) - (!TextUtils.isEmpty(explain) ? 1 : 0);
        notifyItemChanged1(positionIndex);
    }

    /**
     * This setter and the two below keep a null value but refresh nothing for it.
     */
    public void setNoticeData(List<NoticePoJo> noticePoJos) {
        this.noticePoJos = noticePoJos;
        if (noticePoJos != null) {
            notifyItemChanged1(INDEX_NOTICE);
        }
    }

    public void setTimeRewardData(TimeRewardPoJo timeRewardPoJo) {
        this.timeRewardPoJo = timeRewardPoJo;
        if (timeRewardPoJo != null) {
            notifyItemChanged1(INDEX_RED_PACKAGE);
        }
    }

    public void setAssetData(AssetPoJo assetPoJo) {
        this.assetPoJo = assetPoJo;
        if (assetPoJo != null) {
            notifyItemChanged1(INDEX_SIGN_IN);
        }
    }

    private void setSignData(SignInPoJo signInPoJo) {
        this.signInPoJo = signInPoJo;
        if (signInPoJo != null) {
            notifyItemChanged1(INDEX_SIGN_IN);
        }
    }

    /**
     * Replaces all page fields at once, then refreshes the whole list even when hdPoJo is null.
     */
    public void setData(HDPoJo hdPoJo) {
        if (hdPoJo != null) {
            taskType = hdPoJo.type;
            exchangeAdPoJo = hdPoJo.adPoJo;
            assetPoJo = hdPoJo.assetPoJo;
            // The store data is attached to the asset object and needs a non-null assetPoJo in
            // hdPoJo.
            assetPoJo.storePoJo = new StorePoJo(hdPoJo.jumpType, hdPoJo.loginKey, HDDataStorage.getInstance().getTzVirtualUserId());
            signInPoJo = hdPoJo.signInPoJo;
            // A null time reward keeps the one already held, so a running red package state
            // survives a page reload.
            if (hdPoJo.timeRewardPoJo != null) {
                timeRewardPoJo = hdPoJo.timeRewardPoJo;
            }
            iconTaskPoJos = hdPoJo.iconTaskPoJos;
            taskTeamPoJos = hdPoJo.taskTeamPoJos;
            explain = hdPoJo.explain;
        }
        notifyDataSetChanged1();
    }

    private void setSignNextDayState() {
        // Needs signInPoJo to be set already.
        int checkInDays = signInPoJo.checkInDays;
        List<DayRewardPoJo> dayRewardPoJos = signInPoJo.dayRewardPoJos;
        if (dayRewardPoJos == null || dayRewardPoJos.size() == 0) {
            return;
        }
        // Advances the day count locally after a successful sign-in, wrapping at the end of the
        // cycle. With 7 rewards, 6 becomes 7 and 7 becomes 0. The row then rebinds as checked in
        // today.
        if (checkInDays != dayRewardPoJos.size()) {
            checkInDays++;
            signInPoJo.checkInDays = checkInDays;
        } else {
            checkInDays = 0;
            signInPoJo.checkInDays = checkInDays;
        }
        signInPoJo.checkInToday = true;
        notifyItemChanged1(INDEX_SIGN_IN);
    }

    /**
     * Builds the click for the sign button and the round slots. A pending double reward plays a
     * video, otherwise the click submits a normal sign-in.
     */
    private View.OnClickListener onCLickListener(boolean checkInMult, AdPoJo adPoJo) {
        return new View.OnClickListener() {

            @Override
            public void onClick(@NonNull View v) {
                if (checkInMult) {
                    showVideo(1, v.getContext(), null, adPoJo);
                    // The video listener is set after showVideo is called, on the base class's
                    // shared listener slot.
                    setVideoListener(new OnVideo() {
                        // Per-listener time of the last report, so each video shown gets its own
                        // throttle.
                        long lastTime = 0L;

                        @Override
                        public void onSuccess() {
                            sendAssetRefresh();
                            // After the double reward is granted the flag is cleared locally and
                            // the row redrawn without the double state.
                            signInPoJo.checkInMult = false;
                            setSignData(signInPoJo);
                        }

                        @Override
                        public void onAdClose() {
                            // The view's context must be a FragmentActivity, or this cast throws.
                            WeakReference<FragmentActivity> weakReferenceActivity = new WeakReference<>((FragmentActivity) v.getContext());
                            long currentTime = System.currentTimeMillis();
                            // Repeated close events within 3000 ms send only one report: a close
                            // at 1000 ms after a report at 0 is dropped.
                            if ((currentTime - lastTime) > 3000L) {
                                lastTime = currentTime;
                                requestSignVideoReport(weakReferenceActivity.get(), signInPoJo.callback, signInPoJo.uuid);
                            }
                        }
                    });
                } else {
                    setNextDayListener(new OnSign() {

                        @Override
                        public void success() {
                            setSignNextDayState();
                        }

                        @Override
                        public void notifyDataSetChanged(@NonNull SignInPoJo signData) {
                            sendAssetRefresh();
                            setSignData(signData);
                        }
                    });
                    requestSubmitSignIn(v, signInPoJo);
                }
            }
        };
    }

    /**
     * Keeps at most one such listener per view by storing it in the view's tag and removing the
     * previous one first. Each attach restarts the given animation on the image view.
     */
    private void onAttachStateChangeListener(@NonNull View view, @NonNull View imageView, Animation animation) {
        if (view.getTag() != null) {
            view.removeOnAttachStateChangeListener((View.OnAttachStateChangeListener) view.getTag());
        }
        View.OnAttachStateChangeListener listener = new View.OnAttachStateChangeListener() {

            @Override
            public void onViewAttachedToWindow(@NonNull View v) {
                imageView.startAnimation(animation);
            }

            @Override
            public void onViewDetachedFromWindow(@NonNull View v) {
            }
        };
        view.addOnAttachStateChangeListener(listener);
        view.setTag(listener);
    }

    private void requestTimeRewardStatus() {
        // A new HDHttpDataStorage is made per request; errors are ignored and the row keeps its
        // current state.
        HDHttpDataStorage hdHttpDataStorage = new HDHttpDataStorage();
        hdHttpDataStorage.requestTimeRewardStatus(new HDHttpDataStorage.OnHttpDataListener<TimeRewardPoJo>() {

            @Override
            public void resort(@NonNull TimeRewardPoJo timeRewardPoJo) {
                setTimeRewardData(timeRewardPoJo);
            }

            @Override
            public void error(@NonNull Exception ex) {

            }
        });
    }

    private void requestDrawRedPackage(@NonNull RedPackagePoJo redPackagePoJo) {
        // A missing openId ends the draw before anything on screen changes.
        if (redPackagePoJo == null) {
            return;
        }
        String openId = redPackagePoJo.openId;
        if (TextUtils.isEmpty(openId)) {
            return;
        }
        // The clicked view is switched to the opened icon and disabled before the request, and the
        // error callback reverts both.
        if (currentImageView.getAnimation() != null) {
            currentImageView.clearAnimation();
        }
        ((ViewGroup) currentImageView.getParent()).setTag(true);
        currentImageView.setAdjustViewBounds(true);
        ImageLoadManager.getInstance().loadImage(redPackagePoJo.iconOpen, currentImageView);
        currentImageView.setEnabled(false);
        HDHttpDataStorage hdHttpDataStorage = new HDHttpDataStorage();
        hdHttpDataStorage.requestNewDrawRedPackage(openId, new HDHttpDataStorage.OnHttpDataListener<EventSuccessPoJo>() {

            @Override
            public void resort(@NonNull EventSuccessPoJo eventSuccessPoJo) {
                sendAssetRefresh();
                redPackagePoJo.isOpen = true;
                // Finds the package by indexOf, so the list must still hold this object when the
                // response arrives.
                int position = timeRewardPoJo.redPackagePoJos.indexOf(redPackagePoJo);
                timeRewardPoJo.time = eventSuccessPoJo.time;
                boolean isAll = true;
                // openAll becomes true only when every package in the list is marked open.
                for (int i = 0, size = timeRewardPoJo.redPackagePoJos.size(); i < size; i++) {
                    if (!timeRewardPoJo.redPackagePoJos.get(i).isOpen) {
                        isAll = false;
                    }
                }
                timeRewardPoJo.openAll = isAll;
                timeRewardPoJo.redPackagePoJos.set(position, redPackagePoJo);
                // Once all packages are open the list is dropped, and setTimeRewardData rebinds
                // the row in countdown mode using the time from this response.
                if (timeRewardPoJo.openAll) {
                    timeRewardPoJo.redPackagePoJos = null;
                    setTimeRewardData(timeRewardPoJo);
                }
                // The reward dialog is shown on the clicked view's activity, which must be a
                // FragmentActivity.
                WeakReference<FragmentActivity> weakReferenceActivity = new WeakReference<>((FragmentActivity) currentImageView.getContext());
                HDRewardDialogFragment dialog = new HDRewardDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("CCyQ8U^#N8qioi", (Serializable) new WeakReference<>(eventSuccessPoJo).get());
                dialog.showDialog(weakReferenceActivity.get().getSupportFragmentManager(), bundle);
            }

            @Override
            public void error(@NonNull Exception ex) {
                // On failure the closed icon and the click are restored so the user can try again.
                currentImageView.setAdjustViewBounds(true);
                ImageLoadManager.getInstance().loadImage(redPackagePoJo.icon, currentImageView);
                currentImageView.setEnabled(true);
            }
        });
    }

    @Override
    public void sendAssetRefresh() {
        if (onHomeRefresh != null) {
            onHomeRefresh.onAssetRefresh();
        }
    }

    @Override
    public void sendTaskRefresh() {
        if (onHomeRefresh != null) {
            onHomeRefresh.onTaskRefresh();
        }
    }

    /**
     * Single outside receiver for refresh requests from every row; setting a new one replaces the
     * old.
     */
    private OnHomeRefresh onHomeRefresh;

    public void setHomeRefreshListener(OnHomeRefresh onHomeRefresh) {
        this.onHomeRefresh = onHomeRefresh;
    }

    /**
     * Implemented by the page hosting this list to reload assets or tasks when a row or callback
     * asks for it.
     */
    public interface OnHomeRefresh {
        void onAssetRefresh();

        void onTaskRefresh();
    }
}
