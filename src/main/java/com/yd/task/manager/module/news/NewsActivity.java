/*
 * Shows a full-screen news feed for one task inside this activity's container, driven by a
 * NewsManager built from the TaskPoJo that launch passes in. init reads the task and decides
 * whether it is already complete. It then hands the channel, virtual user id, task id, cost time
 * and SDK type to the manager, which fills the container. The lifecycle callbacks forward resume,
 * pause and destroy to that manager, and each one accepts a null manager, because init can return
 * before building it. Back presses show the task's reminder text while the manager reports the
 * task as incomplete.
 */
package com.yd.task.manager.module.news;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yd.base.base.BaseActivity;
import com.yd.base.base.BaseTopBarView;
import com.yd.base.base.ShowTabBarListener;
import com.yd.base.helper.HDBaseDataStorage;
import com.yd.base.pojo.other.TaskPoJo;
import com.yd.base.util.log.LogUtil;
import com.yd.config.utils.LogcatUtil;
import com.yd.em.EmTabStyle;
import com.yd.em.NewsManager;
import com.yd.task.manager.R;

/**
 * 全屏信息流
 */
public class NewsActivity extends BaseActivity implements ShowTabBarListener {

    private NewsManager newsManager;
    private String message;

    /**
     * Extra key for the serialized TaskPoJo; launch and init must use the same key, just as they
     * share the literal key for the SDK type.
     */
    private static final String NEWS_TASK = "news_task";

    /**
     * The context is cast to Activity so that startActivityForResult can be used; a non-Activity
     * context throws ClassCastException here. The caller gets the result with request code 0xd9.
     */
    public static void launch(Context context, TaskPoJo taskPoJo, int sdkType) {
        Intent intent = new Intent(context, NewsActivity.class);
        intent.putExtra(NEWS_TASK, taskPoJo);
        intent.putExtra("u3QY$4LLf$qH", sdkType);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        ((Activity) context).startActivityForResult(intent, 0xd9);
    }


    @Override
    protected int getRootLayoutId() {
        // This layout must contain fl_container, which init fills.
        return R.layout.yd_manager_activity_full_news;
    }


    @Override
    protected void init() {
        FrameLayout container = findViewById(R.id.fl_container);
        TaskPoJo taskPoJo = (TaskPoJo) getIntent().getSerializableExtra(NEWS_TASK);
        // With no task, init returns and newsManager stays null, so the later lifecycle calls only
        // log and the container stays empty.
        if (taskPoJo == null) {
            return;
        }
        // 404 is used when the caller gave no SDK type extra.
        int sdkType = getIntent().getIntExtra("u3QY$4LLf$qH", 404);
        // The task is complete only when the two counts are exactly equal. With max 3 and
        // completion 2, the real cost time and task id are passed on. With 3 and 3, cost time 0
        // and a null task id are passed on.
        boolean complete = taskPoJo.maxCompletionNum == taskPoJo.completionNum;
        // Kept for the reminder dialog in onBackPressed.
        this.message = taskPoJo.remind;
        int costTime = complete ? 0: taskPoJo.costTime;
        String taskId = complete? null: taskPoJo.taskId;

        // 声明初始值
        String channel = HDBaseDataStorage.getInstance().getChannel();
        String userId = HDBaseDataStorage.getInstance().getVirtualUserId();
        String locationId = taskPoJo.locationId;
        if (TextUtils.isEmpty(locationId)) {
            LogcatUtil.e("location id is null");
            // newsManager is still null here, so onBackPressed takes its finish branch and the
            // activity closes.
            onBackPressed();
            return;
        }

        EmTabStyle emTabStyle = new EmTabStyle();
        emTabStyle.selectedTextColor = "#2887FF";
        emTabStyle.normalTextColor = "#000000";

        try {
            // If this class cannot be loaded, init returns with newsManager null, and the
            // lifecycle methods only log.
            Class.forName("com.yd.em.NewsManager");
        } catch (Exception e) {

            LogUtil.printE(e.getMessage());
            return;
        }
        newsManager = new NewsManager.Builder()
                .setChannel(channel) //渠道ID
                .setUserId(userId) //用户ID
                .setTaskId(taskId) // 任务ID，任务已完成时为null
                .setCostTime(costTime) // 任务时长，任务已完成时为0
                .setSdkType(sdkType)
                .setComplete(complete) // 任务是否已完成
                .setEmTabStyle(emTabStyle)// 可设置底部 tab 的样式
                .build();

        // locationId has already passed the empty check above.
        newsManager.apply(this, container, locationId);

    }

    @Override
    public void onBackPressed() {
        // Without a manager there is no task state to ask about, so the activity closes without
        // any dialog.
        if (newsManager == null) {
            LogUtil.printE("NewsManager is null");
            finish();
            return;
        }
        // The dialog appears only when there is reminder text and the manager says the task is not
        // complete. "残忍离开" finishes the activity, and "继续完成" only dismisses the dialog.
        if (!TextUtils.isEmpty(message) && !newsManager.isComplete()) {
            new AlertDialog.Builder(this)
                    .setTitle("提醒")
                    .setMessage(message)
                    .setPositiveButton("残忍离开", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            finish();
                        }
                    })
                    .setNegativeButton("继续完成", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    })
                    .create().show();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Recolors tagged views on every start. Exceptions are swallowed, so an unparsable master
        // color, for example, leaves the colors unchanged instead of crashing.
        try {
            View decorView = getWindow().getDecorView();
            checkoutView(decorView);
        } catch (Exception ignored) {}
    }


    /**
     * Depth-first walk over the view tree. A child whose tag equals the hd_master_color string
     * takes the master color, as text color for a TextView and as background for other views.
     * equals is called on the resource string, so a null tag just fails to match. A tag that is
     * not a String throws ClassCastException, which stops the walk in onStart.
     */
    private void checkoutView(View decorView) throws Exception {
        String masterColor = HDBaseDataStorage.getInstance().getMasterColor();
        if (decorView instanceof ViewGroup) {
            ViewGroup vp = (ViewGroup) decorView;
            for (int i = 0; i < vp.getChildCount(); i++) {
                View child = vp.getChildAt(i);
                if (getResources().getString(com.yd.base.base.R.string.hd_master_color).equals((String) child.getTag())
                        && !TextUtils.isEmpty(masterColor)) {
                    if (child instanceof TextView) {
                        ((TextView) child).setTextColor(Color.parseColor(masterColor));
                    } else {
                        child.setBackgroundColor(Color.parseColor(masterColor));
                    }
                }
                if (child instanceof ViewGroup) {
                    checkoutView(child);
                }
            }
        }
    }

    @Override
    public int getTopBarColor() {
        // Returns a color resource id, not a color value.
        return com.yd.base.base.R.color.white;
    }
    @Override
    public void setTopBarViewContent(LinearLayout leftLayout, LinearLayout centerLayout, LinearLayout rightLayout) {
        //设置返回图标
        BaseTopBarView.backImageView(this, leftLayout).setImageResource(R.drawable.yd_base_back_selector1);
        //设置标题
        TextView textView = BaseTopBarView.contentTextView(this, "资讯", centerLayout);
        textView.setTextColor(Color.parseColor("#000000"));

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (newsManager == null) {
            LogUtil.printE("NewsManager is null");
            return;
        }
        newsManager.resume();

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (newsManager == null) {
            LogUtil.printE("NewsManager is null");
            return;
        }
        newsManager.pause();
    }

    @Override
    protected void onDestroy() {
        // The manager is released before super.onDestroy tears the activity down.
        if (newsManager != null) {
            // 资源回收
            newsManager.destroy();
        } else {
            LogUtil.printE("NewsManager is null");
        }

        super.onDestroy();
    }

    @Override
    protected ShowTabBarListener getShowTabBarListener() {
        // Returning this lets the base class read the top bar color and contents from this
        // activity.
        return this;
    }
}
