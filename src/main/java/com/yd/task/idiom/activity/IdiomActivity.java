package com.yd.task.idiom.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yd.activity.R;
import com.yd.activity.activity.BaseCustomActivity;
import com.yd.base.base.BaseTopBarView;
import com.yd.base.base.ShowTabBarListener;

/**
 * 成语答题任务页。The quiz itself belongs to the idiom module, which is not part of this app, so the
 * page only shows that no question is available.
 */
public class IdiomActivity extends BaseCustomActivity implements ShowTabBarListener {

    public static void launch(Context context, String taskId, int taskType, Class<?> targetActivity) {
        Intent intent = new Intent(context, targetActivity);
        intent.putExtra("taskId", taskId);
        intent.putExtra("u3QY$4LLf$qH", taskType);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getRootCustomLayoutId() {
        return R.layout.hd_activity_plain;
    }

    @Override
    protected void initData() {
        TextView contentTextView = findViewById(R.id.content_tv);
        contentTextView.setText("暂无题目");
    }

    @Override
    public void setTopBarViewContent(LinearLayout leftLayout, LinearLayout centerLayout, LinearLayout rightLayout) {
        BaseTopBarView.backImageView(this, leftLayout);
        BaseTopBarView.contentTextView(this, "成语答题", centerLayout);
    }

    @Override
    protected ShowTabBarListener getShowTabBarListener() {
        return this;
    }
}
