/*
 * Builds a vertical user-center panel: a header view with login, head and name click targets and a
 * row of shortcut items (message, history, collect and, when the user center is not hidden,
 * purse), followed by a settings list with task center, help/feedback and settings rows. init runs
 * three steps in a fixed order: initViews creates every view, updateTaskBadge writes into
 * settingList, and bindListeners attaches clicks to the items built earlier. A ThemeEvent
 * subscription kept in the CompositeDisposable removes or re-adds the purse item and the
 * task-center rows at runtime, so purseItem can be null and is null-checked at its uses. Clicks go
 * through UriRouter with numeric page ids, some behind a login handler and a policy-state check.
 */
package com.sohu.quicknews.userModel.widge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.event.common.ThemeEvent;
import com.sohu.commonLib.thread.UserInfoManager;
import com.sohu.commonLib.utils.ServerHost;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.support.PolicySwitches;
import com.sohu.quicknews.commonLib.activity.ErrorActivity;
import com.sohu.quicknews.commonLib.utils.ConfigurationUtil;
import com.sohu.quicknews.commonLib.utils.DebouncedClickListener;
import com.sohu.quicknews.commonLib.utils.action.ActionTarget;
import com.sohu.quicknews.commonLib.utils.action.UriRouter;
import com.sohu.quicknews.commonLib.utils.action.handler.NoLoginHandler;
import com.sohu.quicknews.commonLib.utils.action.handler.NoLoginWithExtrasHandler;
import com.sohu.quicknews.reportModel.factory.ReportUtil;
import com.sohu.quicknews.taskCenterModel.dialog.TimeLimitedTaskUtil;
import com.sohu.quicknews.userModel.activity.UserFeedBackAndIssueActivity;
import com.sohu.uilib.style.ViewFlags;
import com.sohu.uilib.widget.UISettingItem;
import com.sohu.uilib.widget.UISettingList;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class UserPanelLayout extends LinearLayout {
    /**
     * Not final: the ThemeEvent handler sets it to null when a secondaryFlag event carries this
     * context's hash code.
     */
    private Context context;
    private UserHeaderView headerView;

    private UserHeaderBottomItem messageItem;
    private UserHeaderBottomItem historyItem;
    private UserHeaderBottomItem collectItem;
    /**
     * Null whenever the user center is hidden at build time or after a switchOn theme event
     * removes it.
     */
    private UserHeaderBottomItem purseItem;// 我的钱包

    UISettingList settingList;
    /** 任务中心 */
    private static final int TAG_TASK_CENTER = 1;
    /** 邀请好友 */
    private static final int TAG_INVITE = 2;
    /** 帮助与反馈 */
    private static final int TAG_HELP_FEEDBACK = 3;
    /** 设置页面 */
    private static final int TAG_SETTING = 4;
    /**
     * Tags the span row that follows the task-center row, so both rows can be removed or re-added
     * together.
     */
    private static final int TAG_REDBAG = 10;

    /**
     * Holds the ThemeEvent subscription; clearing it ends that subscription.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    private int pendingTaskCount;
    private boolean isLoggedIn;
    private float lastAlpha;
    private long lastUpdateTime;
    private Rect rect = new Rect();

    public UserPanelLayout(Context context) {
        super(context);
        init(context);
    }

    public UserPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * updateTaskBadge dereferences settingList and bindListeners dereferences the header items, so
     * initViews must run first.
     */
    private void init(Context context) {
        this.context = context;
        initViews();
        updateTaskBadge();
        bindListeners();
    }

    protected void initViews() {
        messageItem = new UserHeaderBottomItem(context);
        historyItem = new UserHeaderBottomItem(context);
        collectItem = new UserHeaderBottomItem(context);

        messageItem.setTitleText(R.string.message);
        historyItem.setTitleText(R.string.history);
        collectItem.setTitleText(R.string.collect);

        if (!ConfigurationUtil.getInstance().isUserCenterHidden()) {
            purseItem = new UserHeaderBottomItem(context);
            purseItem.setTitleText(R.string.purse);
        }

        // The message item gets a small spot drawable as its title prompt.
        messageItem.setTitlePrompt(R.drawable.shape_spot_task_small);

        // Picks the icon set by login state at build time; both methods null-check purseItem.
        if (UserInfoManager.isLoggedIn()) {
            applyIconsAlt();
        } else {
            applyIconsNormal();
        }

        UserHeaderView.Builder builder =
                new UserHeaderView.Builder(context)
                        .setTitleRes(R.drawable.user_head_default)
                        .setTitle(R.string.login_now)
                        .setSubtitle(R.string.user_home_text_unlogin)
                        .setHeadBackgroundRes(R.color.cl_bg_normal)
                        .setBottomListBackgroundRes(R.color.cl_bg_normal)
                        .setLogoutClickListener(new DebouncedClickListener() {
                            @Override
                            public void onDebouncedClick(View v) {
                                // Reports click element 194, then opens page 37 with a bundle
                                // naming the login-tips type for the user center.
                                ReportUtil.getInstance().reportClickElement(194, null);

                                Bundle bundle = new Bundle();
                                //设置弹窗的类型
                                bundle.putString("loginTipsType", "loginTipsUserCenter");

                                UriRouter.openPageWithBundle(context, 37, bundle);
                            }
                        })
                        .setLoginClickListener(new DebouncedClickListener() {
                            @Override
                            public void onDebouncedClick(View v) {
                                UriRouter.openPage(context, 5);
                            }
                        })
                        .setHeadClickListener(new DebouncedClickListener() {
                            @Override
                            public void onDebouncedClick(View v) {
                                UriRouter.openPage(context, 5);
                            }
                        })
                        .setNameClickListener(new DebouncedClickListener() {
                            @Override
                            public void onDebouncedClick(View v) {
                                UriRouter.openPage(context, 5);
                            }
                        })
                        .addBottomItem(messageItem)
                        .addBottomItem(historyItem)
                        .addBottomItem(collectItem);

        if (!ConfigurationUtil.getInstance().isUserCenterHidden()) {
            builder.addBottomItem(purseItem);
        }

                // The header is built once; later purse changes go through
                // headerView.addBottomItem and removeBottomItem.
                headerView = builder.build();

        settingList = new UISettingList(context);
        settingList.setInner(true);
        ArrayList<UISettingList.BaseItemData> itemList = new ArrayList<>();

        // Row order is line, [task center, redbag span], help, span, setting, span; with the user
        // center shown, task center sits at index 1 and its span at index 2, the positions the
        // theme handler reuses when re-inserting them.
        itemList.add(new UISettingList.LineItemData());

        if (!ConfigurationUtil.getInstance().isUserCenterHidden()) {
            itemList.add(new UISettingList.SettingItemData(TAG_TASK_CENTER, getResources().getString(R.string.task_center), getResources().getString(R.string.task_get_redbag), 3));

            itemList.add(new UISettingList.SpanItemData(TAG_REDBAG));
        }

        itemList.add(new UISettingList.SettingItemData(TAG_HELP_FEEDBACK, getResources().getString(R.string.help_and_feedback), null, 1));
        itemList.add(new UISettingList.SpanItemData());
        itemList.add(new UISettingList.SettingItemData(TAG_SETTING, getResources().getString(R.string.setting), null, 1));
        itemList.add(new UISettingList.SpanItemData());
        settingList.setItemData(itemList);

        LinearLayout.LayoutParams pa = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pa.gravity = Gravity.CENTER;
        setOrientation(VERTICAL);
        headerView.setLayoutParams(pa);
        settingList.setLayoutParams(pa);

        addView(headerView);
        addView(settingList);

    }

    protected void updateTaskBadge() {
        // Skips the badge when there is no current timed task, its times list is null or empty, or
        // the user center is hidden and so has no task-center row.
        if (TimeLimitedTaskUtil.currentTask == null || TimeLimitedTaskUtil.currentTask.times == null || TimeLimitedTaskUtil.currentTask.times.size() <= 0 || ConfigurationUtil.getInstance().isUserCenterHidden()) {
            return;
        }
        int size = TimeLimitedTaskUtil.currentTask.times.size();
        // The task count fills the format placeholder and the task_get_redbag text is appended;
        // with 2 entries in times the format receives "2".
        final String badgeText = String.format(getResources().getString(R.string.user_home_task_right_title), size + "") + getResources().getString(R.string.task_get_redbag);

        // The right-hand text is set 300 ms later through settingList's message queue rather than
        // immediately.
        settingList.postDelayed(new Runnable() {
            @Override
            public void run() {
                settingList.setItemRightDescribeByTag(TAG_TASK_CENTER, badgeText);
            }
        }, 300);
    }

    protected void bindListeners() {
        messageItem.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Reports click element 8 before routing.
                ReportUtil.getInstance().reportClickElement(8, null);

                // The NoLoginHandler wraps the routing, and run() holds the work performed for
                // page target 22.
                UriRouter.openPageWithListener(new NoLoginHandler(), new ActionTarget(context, 22) {
                    @Override
                    public void run() {

                        // Policy state 1 shows ErrorActivity with the policy tip and description;
                        // any other state opens page 23.
                        PolicySwitches.requestPolicyState(2, state -> {
                            if (state == 1) {
                                Intent errorIntent = new Intent(context, ErrorActivity.class);
                                errorIntent.putExtra("ERRORTIP", context.getResources().getString(R.string.policy_error_tip));
                                errorIntent.putExtra("ERRORDESCRIBE", context.getResources().getString(R.string.policy_error_describe));
                                context.startActivity(errorIntent);
                            } else {
                                UriRouter.openPage(context, 23);
                            }
                        });

                    }
                });
            }
        });
        historyItem.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                UriRouter.openPage(context, 21);
            }
        });
        collectItem.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                UriRouter.openPage(context, 40);
            }
        });

        bindPurseClick();

        settingList.setSettingItemClickListener(new DebouncedClickListener() {

            @Override
            public void onDebouncedClick(View newV) {
                View v = newV;
                // The clicked view is cast to UISettingItem, so every view reaching this listener
                // must be one; its tag selects the branch below.
                int tag = ((UISettingItem) v).getTag();

                switch (tag) {
                    case TAG_TASK_CENTER: {
                        ReportUtil.getInstance().reportClickElement(37, null);

                        // Opens page 1 with articleTabTo set to "task"; when hosted in an
                        // Activity, that Activity is finished afterwards.
                        Bundle bundle = new Bundle();
                        bundle.putString("articleTabTo", "task");
                        UriRouter.openPageWithBundle(context, 1, bundle);
                        if (context instanceof Activity) {
                            ((Activity) context).finish();
                        }
                        break;
                    }
                    case TAG_INVITE: {
                        ReportUtil.getInstance().reportClickElement(38, null);

                        // Routes through NoLoginWithExtrasHandler; run() builds the invite page
                        // request.
                        UriRouter.openPageWithListener(new NoLoginWithExtrasHandler(), new ActionTarget(context, 23) {
                            @Override
                            public void run() {
                                Bundle bundle = new Bundle();
                                // The URL is the app host, the invite path and a literal "4",
                                // embedded in an h5.open link with a blank title and full-screen
                                // flag.
                                String url = ServerHost.appHost + getResources().getString(R.string.invite_url_path) + "4";

                                bundle.putString("url", "infonews://news.example/h5.open?url=" + url + "&title=blank&isfullscreen=1");
                                bundle.putString("title", context.getResources().getString(R.string.invite));
                                UriRouter.openPageWithBundle(context, 3, bundle);
                            }
                        });
                        break;
                    }
                    case TAG_HELP_FEEDBACK:
                        Intent feedBackIntent = new Intent(context, UserFeedBackAndIssueActivity.class);
                        // Passes the user-center-hidden flag to the help page as a 1/0 query
                        // parameter, for example "?hideUserCenter=1" when hidden.
                        int hideUserCenter = ConfigurationUtil.getInstance().isUserCenterHidden() ? 1:0;
                        feedBackIntent.putExtra("url",ServerHost.appHost+context.getResources().getString(R.string.common_issue_url)+"?hideUserCenter="+hideUserCenter);
                        feedBackIntent.putExtra("title",context.getResources().getString(R.string.common_issue));
                        context.startActivity(feedBackIntent);
                        break;
                    case TAG_SETTING:
                        UriRouter.openPage(context, 15);
                        break;
                }
            }
        });

        // A single ThemeEvent subscription handles three cases: a secondaryFlag release, switchOn
        // to hide the money features, and the remaining case to restore them.
        Disposable disposable = RxBus.getInstance().toObservableDeprecated(ThemeEvent.class)
                .subscribe(new Consumer<ThemeEvent>() {
                    @Override
                    public void accept(ThemeEvent event) throws Exception {
                        if (event.type == ViewFlags.secondaryFlag) {
                            // Only an event whose data equals this context's hash code releases
                            // the panel: the context reference is dropped and disposables are
                            // cleared, which ends this subscription.
                            if ((int) event.data == context.hashCode()) {
                                context = null;
                                if (disposables != null) {
                                    disposables.clear();
                                }
                            }
                        } else if (event.switchOn) {
                            if (purseItem != null) {
                                headerView.removeBottomItem(purseItem);
                                purseItem = null;
                            }
                            settingList.removeItemDataByTag(TAG_TASK_CENTER);
                            settingList.removeItemDataByTag(TAG_REDBAG);
                        } else {
                            // Recreates the purse item only when absent, with the wallet icon, and
                            // rebinds its click because the new instance has no listener.
                            if (purseItem == null) {
                                purseItem = new UserHeaderBottomItem(context);
                                purseItem.setTitleText(R.string.purse);
                                purseItem.setTitleImage(R.drawable.icon_me_wallet);
                                headerView.addBottomItem(purseItem);
                                bindPurseClick();
                            }
                            // The lookup keeps a repeated event from inserting duplicate rows; the
                            // task row goes back at index 1 and its span at index 2, after the
                            // leading line item.
                            if (settingList.findItemViewByTag(TAG_TASK_CENTER) == null) {
                                settingList.addItemData(new UISettingList.SettingItemData(TAG_TASK_CENTER, getResources().getString(R.string.task_center), getResources().getString(R.string.task_get_redbag), 3), 1);
                                settingList.addItemData(new UISettingList.SpanItemData(TAG_REDBAG), 2);
                            }
                        }
                    }
                });
        disposables.add(disposable);
    }

    /**
     * Does nothing when purseItem is null; called once during binding and again each time the
     * theme handler recreates the item.
     */
    private void bindPurseClick() {
        if (purseItem != null) {
            purseItem.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    // Reports click element 36 before routing through the login handler with page
                    // target 0.
                    ReportUtil.getInstance().reportClickElement(36, null);

                    UriRouter.openPageWithListener(new NoLoginHandler(), new ActionTarget(context, 0) {
                        @Override
                        public void run() {
                            // When money is hidden the click does nothing further after reporting.
                            if (!ConfigurationUtil.getInstance().isMoneyHidden()) {
                                PolicySwitches.requestPolicyState(2, state -> {
                                    if (state == 1) {
                                        Intent errorIntent = new Intent(context, ErrorActivity.class);
                                        errorIntent.putExtra("ERRORTIP", context.getResources().getString(R.string.policy_error_tip));
                                        errorIntent.putExtra("ERRORDESCRIBE", context.getResources().getString(R.string.policy_error_describe));
                                        context.startActivity(errorIntent);
                                    } else {
                                        Bundle bundle = new Bundle();
                                        // The flag is read again inside the policy callback, so it
                                        // reflects the configuration at that moment; the URL ends
                                        // in "2&hideMoney=0" when money is shown.
                                        int hideMoney = ConfigurationUtil.getInstance().isMoneyHidden() ?1 :0;
                                        bundle.putString("url", ServerHost.appHost + getResources().getString(R.string.income_url_path) + "2&hideMoney="+hideMoney);
                                        UriRouter.openPageWithBundle(context, 17, bundle);
                                    }
                                });
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Delegates to the header view, which owns the name and head views.
     */
    public TextView getUserNameTextView() {
        return headerView.getUserNameTextView();
    }

    public ImageView getUserHeadImageView() {
        return headerView.getUserHeadImageView();
    }

    /**
     * Exposes the message item directly, for callers that update its title or prompt.
     */
    public UserHeaderBottomItem getMessageItem() {
        return messageItem;
    }

    /**
     * Sets the default message, history and collect icons, and the wallet icon only when the purse
     * item exists.
     */
    public void applyIconsNormal() {
        messageItem.setTitleImage(R.drawable.icon_me_message);
        historyItem.setTitleImage(R.drawable.icon_me_histroy);
        collectItem.setTitleImage(R.drawable.icon_me_collection);
        if (purseItem != null) {
            purseItem.setTitleImage(R.drawable.icon_me_wallet);
        }
    }

    /**
     * Selected when logged in at build time; sets the same drawable ids as applyIconsNormal, with
     * the same purse null check.
     */
    public void applyIconsAlt() {
        messageItem.setTitleImage(R.drawable.icon_me_message);
        historyItem.setTitleImage(R.drawable.icon_me_histroy);
        collectItem.setTitleImage(R.drawable.icon_me_collection);
        if (purseItem != null) {
            purseItem.setTitleImage(R.drawable.icon_me_wallet);
        }
    }


}
