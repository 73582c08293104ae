/*
 * Runs the task page: a navigation bar with a strategy link and a close button, a pull-to-refresh
 * layout, and a RecyclerView whose NewTaskAdapter draws everything the presenter delivers.
 * NewTaskPresenter is set up once in initData and asked to reload on every resume and every
 * pull-to-refresh. It returns results through the NewTaskView setters, and each setter passes its
 * data straight to the adapter. showMessage shows a banner that slides in and is hidden again 1200
 * ms later, and it accepts at most one message per 5 seconds. Analytics events go out for the
 * strategy click, each refresh and the first real scroll.
 */
package com.sohu.quicknews.newTaskModel;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.sohu.commonLib.base.BaseActivity;
import com.sohu.commonLib.bean.EveryDayReadBean;
import com.sohu.commonLib.bean.GetUrlConfigBean;
import com.sohu.commonLib.bean.NewHandInfo;
import com.sohu.commonLib.bean.TaskCard;
import com.sohu.commonLib.bean.UserEntity;
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.PermissionUtil;
import com.sohu.commonLib.utils.prefs.BasicPrefs;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.activity.CommonWebViewActivity;
import com.sohu.quicknews.commonLib.utils.ActivityUtil;
import com.sohu.quicknews.commonLib.widget.uiLib.LottieHeaderView;
import com.sohu.quicknews.newTaskModel.iPresenter.NewTaskPresenter;
import com.sohu.quicknews.newTaskModel.iView.NewTaskView;
import com.sohu.quicknews.userModel.activity.LoginLoadingActivity;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.refreshlayout.NestedRefreshLayout;

import java.util.List;

public class NewTaskPageActivity extends BaseActivity<NewTaskPresenter> implements NewTaskView {

    /**
     * These four views are assigned by the NewTaskPageActivity_ViewBinding constructor and set
     * back to null by its unbind, so they are only usable between those two calls.
     */
    @BindView(R.id.mNavigationBar)
    UINavigation             mNavigationBar;
    @BindView(R.id.mTaskRv)
    RecyclerView             mTaskRv;
    @BindView(R.id.mNestedRefreshLayout)
    NestedRefreshLayout      mNestedRefreshLayout;
    @BindView(R.id.mRefreshToast)
    TextView                 mRefreshToast;
    /**
     * Created in initView and then fed by every view callback, so no presenter callback may arrive
     * before initView has run.
     */
    private NewTaskAdapter   newTaskAdapter;

    /**
     * Set to false for 5 seconds after a message is shown; showMessage drops any message that
     * arrives in that window instead of queueing it.
     */
    private boolean          canShow  = true;

    /**
     * Hides the banner; showMessage posts it with a 1200 ms delay and removes any pending copy
     * first, so an older post cannot hide a newer banner early.
     */
    Runnable                 runnable = new Runnable() {

        @Override
        public void run() {
            // The runnable runs after a delay, so the activity may already be finished by then;
            // touching its views is skipped in that case.
            if (ActivityUtil.activityIsFinish(NewTaskPageActivity.this)) return;

            AnimationSet animationSet = new AnimationSet(true);
            animationSet.setInterpolator(new AccelerateDecelerateInterpolator());

            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);

            animationSet.setDuration(300);
            animationSet.addAnimation(alphaAnimation);

            mRefreshToast.startAnimation(animationSet);
            mRefreshToast.setVisibility(View.GONE);
        }
    };

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_new_task;
    }

    @Override
    protected NewTaskPresenter createPresenter() {
        return new NewTaskPresenter(this);
    }

    @Override
    protected void initView() {
        // The strategy text logs event 9120 and opens the stored strategy URL in a web page; spmB
        // is read when the click happens, so it uses whatever initData assigned.
        mNavigationBar.addRightText(getResources().getString(R.string.new_task_strategy),
                                   InfoNewsSkinManager.getColor(R.color.cl_text_level1),
                                   new View.OnClickListener() {

                                       @Override
                                       public void onClick(View view) {
                                           DataAnalysisUtil.event("9120", DataAnalysisUtil
                                                                  .getBury(spmB, "0", "0", pvId), "");
                                           CommonWebViewActivity
                                                   .start(NewTaskPageActivity.this,
                                                          BasicPrefs.getTaskStrategyUrl());
                                       }
                                   });
        mNavigationBar.addCloseButton(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mNavigationBar.setBackgroundColor(InfoNewsSkinManager.getColor(R.color.cl_bg_separate));
        // Load-more is turned off, so the layout only offers pull-to-refresh.
        mNestedRefreshLayout.setLoadEnable(false);
        mNestedRefreshLayout.setRefreshView(new LottieHeaderView(this));
        mNestedRefreshLayout.setRefreshHeight(DisplayUtil.dip2px(80.0f));
        mNestedRefreshLayout.setOnRefreshListener(new NestedRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // The header is closed after a fixed 500 ms whether or not the reload has
                // returned, so the spinner never waits for the server.
                mPresenter.loadDataFromServer();
                mHandler.postDelayed(() -> mNestedRefreshLayout.setRefreshing(false), 500);
                DataAnalysisUtil.event("9297", DataAnalysisUtil
                        .getBury("task", "0", "0", pvId));
            }
        });
        mTaskRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        newTaskAdapter = new NewTaskAdapter(pvId);
        mTaskRv.setAdapter(newTaskAdapter);
        // Gives the status bar the same separator colour as the navigation bar, with dark icons so
        // they stay readable on that background.
        ImmersionBar.with(this).statusBarColorInt(InfoNewsSkinManager.getColor(R.color.cl_bg_separate))
                .statusBarDarkFont(true).init();
    }

    @Override
    protected void initData() {
        // The location permission prompt is triggered before the presenter starts loading.
        requestPermission();
        mPresenter.initData();
        // spmB is assigned after the presenter's initData call, so anything read during that call
        // sees the earlier value.
        spmB = "task";
    }

    @Override
    protected void setListener() {
        reportFirstScroll();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the foreground, in addition to the setup done in initData.
        mPresenter.loadDataFromServer();
    }

    /**
     * Opens the login page instead when no user is logged in, and the task page is not started in
     * that case; the slide-up transition is applied only when the context is an Activity, because
     * overridePendingTransition exists only there.
     */
    public static void start(Context context) {
        if (!UserInfoManager.isLogin()) {
            LoginLoadingActivity.smartStartLoginPage(context);
            return;
        }
        Intent intent = new Intent(context, NewTaskPageActivity.class);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.push_bottom_in, 0);
        }
    }

    @Override
    public void finish() {
        // The slide-down exit is applied after super.finish(), so the close button and back
        // navigation both leave the same way.
        super.finish();
        overridePendingTransition(0, R.anim.push_bottom_out);
    }

    /**
     * Presenter callbacks; each one only passes its data to the adapter, which decides how to show
     * it.
     */
    @Override
    public void setUserAssets(UserEntity userEntity) {
        newTaskAdapter.setUserAssets(userEntity);
    }

    @Override
    public void sePromotionPositions(GetUrlConfigBean getUrlConfigBean) {
        newTaskAdapter.setPromotionPositions(getUrlConfigBean);
    }

    @Override
    public void seEverydayReadTask(EveryDayReadBean readBean) {
        newTaskAdapter.setEverydayReadTask(readBean);
    }

    @Override
    public void setTaskList(List<TaskCard> list, NewHandInfo newHandInfo) {
        newTaskAdapter.setTaskList(list, newHandInfo);
    }

    @Override
    public void showMessage(String msg, int code) {
        // Throttle: after one message, later calls return here until the 5 s post below sets
        // canShow back to true.
        if (!canShow) return;
        canShow = false;
        mRefreshToast.postDelayed(new Runnable() {

            @Override
            public void run() {
                canShow = true;
            }
        }, 5000);
        // A code of -100 selects the error style (white text on the error background); any other
        // code, including 0, gets the normal style.
        if (code == -100) {
            mRefreshToast.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_white1));
            mRefreshToast.setBackgroundResource(R.drawable.refresh_toast_error_bg);
        } else {
            mRefreshToast.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_black1));
            mRefreshToast.setBackgroundResource(R.drawable.refresh_toast_bg);
        }

        mRefreshToast.setVisibility(View.VISIBLE);


        //首先需要清除之前的动画
        mRefreshToast.clearAnimation();
        //如果重复点击会多次触发runnable进而多次隐藏mRefreshToast
        mHandler.removeCallbacks(runnable);

        mRefreshToast.setText(msg);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setInterpolator(new AccelerateDecelerateInterpolator());

        // Fades from transparent to opaque while sliding from one view height above its place down
        // to it; a 40 px tall banner starts 40 px higher and lands in 300 ms.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                                                                       Animation.RELATIVE_TO_SELF, 0.0f,
                                                                       Animation.RELATIVE_TO_SELF, -1.0f,
                                                                       Animation.RELATIVE_TO_SELF, 0.0f);

        animationSet.setDuration(300);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(translateAnimation);

        mRefreshToast.startAnimation(animationSet);

        // The hide runs 1200 ms after the show starts, so the banner stays fully shown for about
        // 900 ms after its 300 ms entry.
        mHandler.postDelayed(runnable, 1200);
    }

    /**
     * 获取定位权限
     */
    private void requestPermission() {
        //申请一次
        if (!BasicPrefs.getRequestedLocationPermission()) {
            // Asks for coarse and fine location together with request code 0, and only while the
            // stored flag says no request has been made yet.
            PermissionUtil.requestPermissions(mContext, new String[] {
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
            }, 0, false, null);
            BasicPrefs.saveRequestedStoragePermission();
        }
    }

    /**
     * Sends event 9121 once for the first real scroll; the listener removes itself after
     * reporting, so later scrolls send nothing.
     */
    private void reportFirstScroll() {
        RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // RecyclerView can also call onScrolled with 0, 0 after a layout change, and those
                // calls must not count as a user scroll.
                if (dx != 0 || dy != 0) {
                    DataAnalysisUtil.event("9121", DataAnalysisUtil
                            .getBury("task", "0", "0", pvId), "");
                    mTaskRv.removeOnScrollListener(this);
                }
            }
        };
        mTaskRv.addOnScrollListener(onScrollListener);
    }

}
