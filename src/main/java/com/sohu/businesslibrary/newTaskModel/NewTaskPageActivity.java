/*
 * Shows the task page: a pull-to-refresh RecyclerView whose NewTaskAdapter is fed by
 * NewTaskPresenter through the NewTaskView callbacks for user info, URL config and task cards. The
 * presenter is initialized in initData and asked to refresh everything on each onResume and on
 * each pull. Presenter errors appear as a sliding toast shown at most once per five seconds. The
 * calendar permission result decides whether the sign reminder is turned on before the sign dialog
 * is shown again. Opening requires login and uses a bottom slide-in, matched by a slide-out in
 * finish.
 */
package com.sohu.businesslibrary.newTaskModel;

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

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.sohu.action_core.Actions;
import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.commonLib.bean.GetUrlConfigBean;
import com.sohu.businesslibrary.commonLib.bean.NewHandInfo;
import com.sohu.businesslibrary.commonLib.bean.TaskCard;
import com.sohu.businesslibrary.commonLib.utils.CalendarProviderUtil;
import com.sohu.businesslibrary.commonLib.utils.prefs.BusinessUserPrefs;
import com.sohu.businesslibrary.commonLib.widget.uiLib.LottieHeaderView;
import com.sohu.businesslibrary.newTaskModel.iPresenter.NewTaskPresenter;
import com.sohu.businesslibrary.newTaskModel.iView.NewTaskView;
import com.sohu.commonLib.base.BaseActivity;
import com.sohu.commonLib.bean.UserEntity;
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil;
import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.ActivityUtil;
import com.sohu.commonLib.utils.CalendarPermissionUtil;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.refreshlayout.NestedRefreshLayout;
import com.sohu.uilib.widget.toast.UICustomToast;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class NewTaskPageActivity extends BaseActivity<NewTaskPresenter> implements NewTaskView {

    private static final String TAG = "NewTaskPageActivity";
    private boolean canShowToast = true;//5s 内再次请求失败不弹 toast

    @BindView(R.id.task_rv)
    RecyclerView mTaskRv;

    @BindView(R.id.navigation_bar)
    UINavigation mNavigationBar;

    @BindView(R.id.refresh_toast)
    TextView mRefreshToast;

    @BindView(R.id.nested_refresh_layout)
    NestedRefreshLayout mNestedRefreshLayout;

    /**
     * Created in initView; the onUrlConfig, onUserInfo and onAllTasks callbacks dereference it, so
     * they must not arrive before initView has run.
     */
    private NewTaskAdapter adapter;

    public static void start(Context context) {
        // Users who are not logged in are sent to the login route instead, and the page is not
        // opened.
        if (!UserInfoManager.isLoggedIn()) {
            Actions.build("infonews://sohu.com/native/login")
                    .withContext(context)
                    .navigationWithoutResult();
            return;
        }
        Intent intent = new Intent(context, NewTaskPageActivity.class);
        context.startActivity(intent);

        // The slide-in transition can only be applied when the caller is an Activity; other
        // contexts open the page with the default transition.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.push_bottom_in, 0);
        }
    }

    @Override
    public void onUrlConfig(GetUrlConfigBean bean) {
        adapter.setUrlConfigBean(bean);
    }

    @Override
    public void onUserInfo(UserEntity entity) {
        adapter.setUserEntity(entity);
    }

    @Override
    public void finish() {
        super.finish();
        // Pairs with the push_bottom_in used in start, so the page leaves downward the way it came
        // in.
        overridePendingTransition(0, R.anim.push_bottom_out);
    }


    @Override
    protected int getContentViewResId() {
        return R.layout.activity_new_task;
    }

    @Override
    public void onError(final String msg, int errorCode) {
        // While the flag is false, errors are dropped entirely, so a second failure within 5000 ms
        // shows nothing at all.
        if(!canShowToast){
            return;
        }
        canShowToast = false;
        mRefreshToast.postDelayed(new Runnable() {
            @Override
            public void run() {
                canShowToast = true;
            }
        },5000);
        // Only the code -100 gets the white-on-error-background style; every other code uses black
        // text on the normal toast background.
        if (errorCode == -100) {
            mRefreshToast.setTextColor(InfoNewsSkinManager.getSkinColor(R.color.cl_white1));
            mRefreshToast.setBackgroundResource(R.drawable.refresh_toast_error_bg);
        } else {
            mRefreshToast.setTextColor(InfoNewsSkinManager.getSkinColor(R.color.cl_black1));
            mRefreshToast.setBackgroundResource(R.drawable.refresh_toast_bg);
        }

        mRefreshToast.setVisibility(View.VISIBLE);
        // Cancels any running animation and any pending hide from an earlier error, so the
        // previous toast's timer cannot hide this new message early.
        mRefreshToast.clearAnimation();
        mHandler.removeCallbacks(hideToastRunnable);
        mRefreshToast.setText(msg);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setInterpolator(new AccelerateDecelerateInterpolator());
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        // Y moves from -1.0 to 0.0 of the toast's own height, so it slides down from one full
        // height above into place while fading in.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, -1.0F, Animation.RELATIVE_TO_SELF, 0.0F);
        animationSet.setDuration(300);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(translateAnimation);
        mRefreshToast.startAnimation(animationSet);
        // With a 300 ms entry animation, the toast rests fully shown for about 900 ms before
        // hideToastRunnable fades it out.
        mHandler.postDelayed(hideToastRunnable, 1200);
    }

    @Override
    protected void initData() {
        mPresenter.initialize();
        // spmB is later reused for the calendar reminder event in onRequestPermissionsResult.
        spmB = "task";
    }

    @Override
    protected void initView() {
        mNavigationBar.addCloseButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mNavigationBar.setBackgroundColor(InfoNewsSkinManager.getSkinColor(R.color.cl_bg_separate));
        // Only pull-to-refresh is used; loading more at the bottom is turned off.
        mNestedRefreshLayout.setLoadEnable(false);
        mNestedRefreshLayout.setRefreshView(new LottieHeaderView(this));
        mNestedRefreshLayout.setRefreshHeight(DisplayUtil.dp2px(80.0F));
        mNestedRefreshLayout.setOnRefreshListener(new NestedRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.refreshAll();

                // The spinner is stopped after a fixed 500 ms, whether or not refreshAll has
                // finished.
                mHandler.postDelayed(() -> stopRefreshing(), 500);

                DataAnalysisUtil.sendBuryEvent("9297", DataAnalysisUtil.createBuryPoint("task", "0", "0", pvId));
            }

            private void stopRefreshing() {
                mNestedRefreshLayout.setRefreshing(false);
            }
        });
        mTaskRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new NewTaskAdapter(pvId);
        mTaskRv.setAdapter(adapter);
        // Uses the same skin color as the navigation bar background.
        int skinColor = InfoNewsSkinManager.getSkinColor(R.color.cl_bg_separate);
        ImmersionBar.Y2(this).v2(skinColor).C2(true).P0();
    }

    @Override
    protected NewTaskPresenter createPresenter() {
        return new NewTaskPresenter(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, so the presenter's sign dialog is dismissed when the page
        // goes away.
        mPresenter.hideSignDialog();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull @NotNull String[] permissions,
                                           @NonNull @NotNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 0 is treated as the calendar permission request; both read and write must
        // be granted to turn the reminder on.
        if (requestCode == 0) {
            if (CalendarPermissionUtil.hasReadCalendar(mContext)
                    && CalendarPermissionUtil.hasWriteCalendar(mContext)) {

                BusinessUserPrefs.setSignRemind(true);
                UICustomToast.showToast(CommonLibrary.getInstance().getApplication(),
                        R.string.sign_remind_on,
                        ContextCompat.getDrawable(CommonLibrary.getInstance().getApplication(), R.drawable.ic_success_light_32),
                        2000.0F).show();

                CalendarProviderUtil.addSignCalendarEvent(mContext);

                DataAnalysisUtil.sendEventExt("9496",
                        DataAnalysisUtil.createBuryPoint(spmB, "0", "0", pvId), "");
            } else {
                // If either rationale check returns false, the refusal flag is stored; in every
                // denied case the reminder is switched off.
                if (!CalendarPermissionUtil.shouldShowReadRationale(this)
                        || !CalendarPermissionUtil.shouldShowWriteRationale(this)) {
                    BusinessUserPrefs.setCalendarPermissionRefused(true);
                }
                BusinessUserPrefs.setSignRemind(false);
            }
            // Reached whether or not the permission was granted, so the sign dialog reappears with
            // the updated reminder state.
            mPresenter.showSignDialog();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs on the first display, just after initData's initialize, so data is requested
        // again each time the page returns to the foreground.
        mPresenter.refreshAll();
    }

    @Override
    protected void setListener() {
        registerScrollReport();
    }

    @Override
    public void onAllTasks(List<TaskCard> taskCardList, NewHandInfo newHandInfo) {
        adapter.setTaskCards(taskCardList, newHandInfo);
    }

    private void registerScrollReport() {
        RecyclerView.OnScrollListener listener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Zero-distance callbacks are skipped, so only a real scroll sends the 9121 event.
                if (dx != 0 || dy != 0) {
                    DataAnalysisUtil.sendEventExt(
                            "9121",
                            DataAnalysisUtil.createBuryPoint(
                                    "task",
                                    "0",
                                    "0",
                                    pvId
                            ),
                            ""
                    );
                    // The listener removes itself after the first real scroll, so the event is
                    // sent once per registration.
                    mTaskRv.removeOnScrollListener(this);
                }
            }

        };
        mTaskRv.addOnScrollListener(listener);
    }

    Runnable hideToastRunnable = new Runnable() {
        @Override
        public void run() {
            // The hide is posted with a delay, so it returns early if the activity is no longer
            // available by the time it runs.
            if (ActivityUtil.isUnavailable(NewTaskPageActivity.this)) {
                return;
            }
            AnimationSet animationSet = new AnimationSet(true);
            animationSet.setInterpolator(new AccelerateDecelerateInterpolator());
            AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
            animationSet.setDuration(300);
            animationSet.addAnimation(alphaAnimation);
            mRefreshToast.startAnimation(animationSet);
            mRefreshToast.setVisibility(View.GONE);
        }
    };

}
