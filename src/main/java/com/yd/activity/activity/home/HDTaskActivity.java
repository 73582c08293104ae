/*
 * Builds a home screen that lists tasks in a slide-capable recycler view, first from cached JSON
 * and then from network responses. initMainData wires up the adapter, renders any cached home and
 * banner data, and sends the task and carousel requests. Each response updates the shared
 * HDDataStorage singleton, the title and the adapter. The adapter calls back into
 * requestUserBalance and requestTaskById, which also run on every resume after the first. hdPoJo
 * holds the latest network home response and decides whether leaving the screen goes through an
 * interstitial ad or an exit dialog.
 */
package com.yd.activity.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yd.activity.R;
import com.yd.activity.activity.BaseCustomMainActivity;
import com.yd.activity.adapter.task.ActivityTaskAdapter;
import com.yd.base.base.BaseTopBarView;
import com.yd.base.base.ShowTabBarListener;
import com.yd.base.dialog.HDExitDialog;
import com.yd.base.dialog.HDRedPackageDialogFragment;
import com.yd.base.helper.HDDataStorage;
import com.yd.base.helper.HDHttpDataStorage;
import com.yd.base.pojo.ad.AdPoJo;
import com.yd.base.pojo.other.AssetPoJo;
import com.yd.base.pojo.other.HDPoJo;
import com.yd.base.pojo.other.HomeBannerPoJo;
import com.yd.base.pojo.other.NoticePoJo;
import com.yd.base.pojo.other.TaskPoJo;
import com.yd.base.pojo.other.TimeRewardPoJo;
import com.yd.base.third.HDADManager;
import com.yd.base.third.HDThirdManager;
import com.yd.base.util.HDSPUtil;
import com.yd.base.util.log.LogUtil;
import com.yd.base.widget.SlideRecyclerView;
import com.yd.config.exception.YdError;

import java.util.List;

public class HDTaskActivity extends BaseCustomMainActivity implements ShowTabBarListener {
    /**
     * Values of HDPoJo.type. loadData maps each one to a default title, and any other value gives
     * an empty title.
     */
    private static final int TASK_TYPE_BUS = 1;
    private static final int TASK_TYPE_MONEY = 2;
    private static final int TASK_TYPE_MOBILE = 3;

    private TextView titleTextView;
    private ActivityTaskAdapter activityTaskAdapter;
    /**
     * False until the first onResume completes, so the first resume skips the balance and task
     * refresh that the requests from initMainData already cover.
     */
    private boolean isRequestData;
    /**
     * Set only from the network home response, never from the cache, so onBackPressed uses the
     * plain default until that response arrives.
     */
    private HDPoJo hdPoJo;

    @Override
    protected int getRootCustomMainLayoutId() {
        return R.layout.hd_list;
    }

    @Override
    protected void initMainData() {
        // Stores the screen width in the shared storage before the adapter is created.
        int widthPixels = this.getResources().getDisplayMetrics().widthPixels;
        HDDataStorage.getInstance().putWidthPixel(widthPixels);
        SlideRecyclerView contentRecyclerView = this.findViewById(R.id.slide_rv);
        // Item animations are switched off, so adapter updates such as removeListTaskItem or
        // upTask redraw rows without animating.
        contentRecyclerView.setItemAnimator(null);
        activityTaskAdapter = new ActivityTaskAdapter();
        // The adapter asks the activity for fresh data through these callbacks. An asset refresh
        // reloads the balance, and a task refresh fetches again the single task held in
        // HDDataStorage.
        activityTaskAdapter.setHomeRefreshListener(new ActivityTaskAdapter.OnHomeRefresh() {
            @Override
            public void onAssetRefresh() {
                requestUserBalance();
            }

            @Override
            public void onTaskRefresh() {
                requestTaskById();
            }
        });
        contentRecyclerView.setLayoutManager();
        contentRecyclerView.setAdapter(activityTaskAdapter);

        initHead(contentRecyclerView, titleTextView);

        String cacheHomeJson = HDSPUtil.getInstance().getString("dB3npZcxVQ+2/a");
        // The progress bar shows only when there is no cached home JSON. The task response hides
        // it, and so does an error from either request.
        if (TextUtils.isEmpty(cacheHomeJson)) {
            showProgressBar(true);
        }
        // The cache is rendered before the network requests are sent, so stale data shows first.
        // The responses then overwrite it through the same initData and loadData path.
        loadHomeCache(cacheHomeJson);
        loadBannerCache();

        requestTasks();
        requestCarouse();
    }


    /**
     * Renders the banner from cached JSON the same way requestCarouse renders a fresh one: a
     * non-empty displayContent becomes the title, and the whole object goes to the adapter. An
     * empty cache or a failed parse leaves both untouched.
     */
    private void loadBannerCache() {
        String cacheBannerJson = HDSPUtil.getInstance().getString("&Rav{N3v2CGeVv");
        if (!TextUtils.isEmpty(cacheBannerJson)) {
            HomeBannerPoJo home = new HomeBannerPoJo().parseData(cacheBannerJson);
            if (home == null) {
                return;
            }
            String displayContent = home.displayContent;
            if (!TextUtils.isEmpty(displayContent)) {
                titleTextView.setText(displayContent);
            }
            activityTaskAdapter.upBanner(home);

        }
    }

    /**
     * 初始化加载缓存信息
     */
    private void loadHomeCache(final String cacheHomeJson) {
        // Parsing runs on a worker thread. An empty string or a null parse result ends the thread
        // without touching the UI.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(cacheHomeJson)) {
                    final HDPoJo home = new HDPoJo().parseData(cacheHomeJson);
                    if (home != null) {
                        // View and adapter updates must run on the main thread, so the parsed
                        // object is handed back there. initData runs before giveReward is cleared,
                        // and only loadData reads that flag.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                initData(home);
                                // The reward dialog is left to the network response.
                                home.giveReward = false;
                                loadData(home);
                            }
                        });
                    }
                }
            }
        }).start();
    }


    /**
     * Fetches the banner. A null result is only logged, and an error also hides the progress bar.
     */
    private void requestCarouse() {
        new HDHttpDataStorage().requestCarouse(new HDHttpDataStorage.OnHttpDataListener<HomeBannerPoJo>() {
            @Override
            public void resort(HomeBannerPoJo home) {
                if (home == null) {
                    LogUtil.printE("get banner interface object is null");
                    return;
                }
                String displayContent = home.displayContent;
                if (!TextUtils.isEmpty(displayContent)) {
                    titleTextView.setText(displayContent);
                }
                activityTaskAdapter.upBanner(home);
            }

            @Override
            public void error(Exception error) {
                if (error != null) {
                    LogUtil.printE(error.getMessage());
                }
                hideProgressBar();
            }
        });
    }


    private void requestTasks() {
        new HDHttpDataStorage().requestHomePageData(new HDHttpDataStorage.OnHttpDataListener<HDPoJo>() {
            @Override
            public void resort(HDPoJo home) {
                // A null mActivity means the screen is gone, so the response is dropped and the
                // progress bar is left as it is.
                if (mActivity == null) {
                    return;
                }
                if (home == null) {
                    LogUtil.printE("get tasks interface object is null");
                    hideProgressBar();
                    return;
                }
                // Kept for onBackPressed, which needs the ad settings of the last loaded home
                // data.
                hdPoJo = home;
                AdPoJo adPoJo = home.adPoJo;
                // Ads are requested only when the response carries ad settings. An empty
                // insertMedia makes requestInterstitial return early.
                if (adPoJo != null) {
                    //拉取插屏广告
                    requestInterstitial(adPoJo.insertMedia);

                    //小图标广告
                    requestIcon(adPoJo.iconMedia);
                }

                // Follows the same order as the cache path: storage values first, then the title,
                // the reward dialog and the list. Here the giveReward flag is honoured.
                initData(home);
                loadData(home);
                hideProgressBar();
            }

            @Override
            public void error(Exception error) {
                if (error != null) {
                    LogUtil.printE(error.getMessage());
                }
                hideProgressBar();
            }
        });
    }


    /**
     * Requests a small icon ad. When it displays, the icon_ad_rl container is emptied before the
     * view is added, so repeated displays never stack. Clicks and failures are ignored.
     */
    private void requestIcon(String id) {
        getAdManager().setOnIconListener(new HDADManager.OnIconListener() {
            @Override
            public void onAdDisplay(View view) {
                ((ViewGroup) HDTaskActivity.this.findViewById(R.id.icon_ad_rl)).removeAllViews();
                ((ViewGroup) HDTaskActivity.this.findViewById(R.id.icon_ad_rl)).addView(view);
            }

            @Override
            public void onAdClick(String msg) {
            }

            @Override
            public void onAdFailed(YdError error) {
            }
        });
        getAdManager().requestIcon(this, id, -2, -2);
    }

    /**
     * Picks a default title from home.type, shows the red-package dialog when giveReward is set,
     * then hands the data to the adapter. Null input does nothing.
     */
    private void loadData(HDPoJo home) {
        if (home == null) {
            return;
        }
        int type = home.type;
        String title = "";
        if (type == TASK_TYPE_BUS) {
            title = "免费乘车";
        } else if (type == TASK_TYPE_MONEY) {
            title = "做任务 赚现金";
        } else if (type == TASK_TYPE_MOBILE) {
            title = "做任务 赚话费";
        }

        // The default title is applied only when the title is empty, so a banner displayContent
        // set earlier wins. For example, a banner text of "Hello" followed by type 2 keeps
        // "Hello".
        if (titleTextView.getText() == null || (titleTextView.getText() != null && TextUtils.isEmpty(titleTextView.getText().toString()))) {
            titleTextView.setText(title);
        }
        boolean giveReward = home.giveReward;
        // When the dialog reports a reward, the balance is reloaded so the adapter shows the new
        // asset totals.
        if (giveReward) {
            final HDRedPackageDialogFragment hdRedPackageDialog = new HDRedPackageDialogFragment();
            hdRedPackageDialog.showDialog(getSupportFragmentManager(), null);
            hdRedPackageDialog.setOnDataListener(new HDRedPackageDialogFragment.OnDataListener() {
                @Override
                public void onData(TimeRewardPoJo timeReward) {
                    requestUserBalance();
                }
            });
        }
        activityTaskAdapter.setData(home);
    }

    /**
     * Reloads the voucher count and balance, stores them as ints in HDDataStorage, then updates
     * the adapter. A null result or an error changes nothing.
     */
    public void requestUserBalance() {
        new HDHttpDataStorage().requestUserBalance(new HDHttpDataStorage.OnHttpDataListener<AssetPoJo>() {
            @Override
            public void resort(AssetPoJo asset) {
                if (asset == null) {
                    return;
                }
                // Both fields go through Integer.parseInt, so they must hold plain decimal
                // integers such as "12"; any other text makes parseInt throw
                // NumberFormatException. Storage is written before the adapter check, so the
                // values are saved even when there is no adapter.
                int voucher = Integer.parseInt(asset.voucherNum);
                int balance = Integer.parseInt(asset.balance);
                HDDataStorage.getInstance().putVoucherNum(voucher);
                HDDataStorage.getInstance().putBalance(balance);
                if (activityTaskAdapter == null) {
                    return;
                }
                activityTaskAdapter.setAssetData(asset);
            }

            @Override
            public void error(Exception error) {
            }
        });
    }

    /**
     * Fetches again the task stored in HDDataStorage and patches only its row. A missing task or
     * an empty taskId returns without sending a request.
     */
    private void requestTaskById() {
        final TaskPoJo oldTaskPoJo = HDDataStorage.getInstance().getTaskPoJo();
        if (oldTaskPoJo == null) {
            return;
        }
        String taskId = oldTaskPoJo.taskId;
        if (TextUtils.isEmpty(taskId)) {
            return;
        }
        new HDHttpDataStorage().requestTaskById(taskId, new HDHttpDataStorage.OnHttpDataListener<TaskPoJo>() {
            @Override
            public void resort(TaskPoJo taskPoJo) {
                // The stored task is cleared when the reply arrives, so a later resume does not
                // fetch it again until a new task is stored.
                HDDataStorage.getInstance().setTaskPoJo(null);
                int taskTeamPosition = oldTaskPoJo.taskTeamPosition;
                int position = oldTaskPoJo.position;
                int taskType = oldTaskPoJo.taskType;
                // The reply is given the old row coordinates so the adapter can locate the row to
                // patch.
                taskPoJo.position = position;
                taskPoJo.taskTeamPosition = taskTeamPosition;
                if (activityTaskAdapter == null) {
                    return;
                }
                // Any code other than 200 removes the row at taskTeamPosition and position instead
                // of updating it.
                if (taskPoJo.code != 200) {
                    activityTaskAdapter.removeListTaskItem(taskTeamPosition, position);
                } else {
                    // taskType chooses the adapter call: 0 uses upTask with both coordinates, 1
                    // uses upIconTask with position only, and 2 uses upIconAndListTask with the
                    // task alone. Any other value changes nothing.
                    if (taskType == 0) {
                        activityTaskAdapter.upTask(taskTeamPosition, position, taskPoJo);
                    } else if (taskType == 1) {
                        activityTaskAdapter.upIconTask(position, taskPoJo);
                    } else if (taskType == 2) {
                        activityTaskAdapter.upIconAndListTask(taskPoJo);
                    }
                }
            }

            @Override
            public void error(Exception error) {
            }
        });
    }


    /**
     * Loads the recent reward notices on every resume and passes them to the adapter unchanged.
     */
    private void requestRecentReward() {
        new HDHttpDataStorage().requestRecentReward1(new HDHttpDataStorage.OnHttpDataListener<List<NoticePoJo>>() {
            @Override
            public void resort(List<NoticePoJo> data) {
                if (activityTaskAdapter == null) {
                    return;
                }
                activityTaskAdapter.setNoticeData(data);
            }

            @Override
            public void error(Exception error) {
            }
        });
    }

    /**
     * Requests a square interstitial one third of the screen width on each side, skipping empty
     * ids.
     */
    public void requestInterstitial(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // For example, a screen 1080 pixels wide gives a request of 360 by 360.
        int width = dm.widthPixels / 3;
        int height = width;
        getAdManager().requestInterstitial(this, width, height, id);
        // Closing the interstitial finishes the activity, so an ad shown from onBackPressed acts
        // as the exit step.
        getAdManager().setOnInterstitialListener(new HDADManager.OnInterstitialListener() {
            @Override
            public void onAdClose() {
                finish();
            }

            @Override
            public void onAdFailed(YdError error) {
            }

            @Override
            public void onAdReady() {
            }
        });
    }

    /**
     * Copies home-level settings into the shared HDDataStorage singleton and passes the home
     * object to HDThirdManager. The assetPoJo fields are parsed the same way as in
     * requestUserBalance.
     */
    private void initData(HDPoJo home) {
        HDDataStorage.getInstance().putDialogTime(home.dialogTime);
        HDDataStorage.getInstance().putRate(home.rate);
        AssetPoJo assetPoJo = home.assetPoJo;
        if (assetPoJo != null) {
            int voucher = Integer.parseInt(assetPoJo.voucherNum);
            int balance = Integer.parseInt(assetPoJo.balance);
            HDDataStorage.getInstance().putVoucherNum(voucher);
            HDDataStorage.getInstance().putBalance(balance);
        }
        HDDataStorage.getInstance().putSdkType(home.type);

        HDThirdManager.getInstance().bigDataInit(mContext, home);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume only loads notices. Later resumes, such as returning from another
        // screen, also refresh the balance and the stored task.
        if (isRequestData) {
            requestUserBalance();
            requestTaskById();
        }
        requestRecentReward();
        isRequestData = true;
    }

    @Override
    public void setTopBarViewContent(LinearLayout left, LinearLayout center, LinearLayout right) {
        titleTextView = BaseTopBarView.contentTextView(this, "", center);
        BaseTopBarView.backImageView(this, left);
        // The title text gets an alpha of zero, so the text is set but invisible.
        titleTextView.setTextColor(Color.parseColor("#00000000"));
    }

    @Override
    public boolean isOverlapTopic() {
        return true;
    }

    /**
     * Releases the adapter and unregisters HDThirdManager after the base class teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (activityTaskAdapter != null) {
            activityTaskAdapter.onDestroy();
        }
        HDThirdManager.getInstance().unregister();
    }


    @Override
    protected ShowTabBarListener getShowTabBarListener() {
        return this;
    }

    /**
     * While there is no network home data or no ad settings, back press leaves directly. Otherwise
     * a ready interstitial is shown, and closing it finishes the activity. If none is ready, an
     * exit dialog gets the native media fields and the home data, and its exit callback dismisses
     * the dialog and finishes.
     */
    @Override
    public void onBackPressed() {
        if (hdPoJo == null) {
            super.onBackPressed();
            return;
        }
        AdPoJo adPoJo = hdPoJo.adPoJo;
        if (adPoJo == null) {
            super.onBackPressed();
            return;
        }
        if (getAdManager().isInterstitialReady()) {
            getAdManager().showInterstitial();
        } else {
            final HDExitDialog hdExitDialog = new HDExitDialog();
            hdExitDialog.showDialog(getSupportFragmentManager(), adPoJo.nativeMedia, adPoJo.nativeTemplateMedia1, hdPoJo);
            hdExitDialog.setOnExit(new HDExitDialog.OnExit() {
                @Override
                public void onExit() {
                    hdExitDialog.dismiss();
                    finish();
                }

            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
}
