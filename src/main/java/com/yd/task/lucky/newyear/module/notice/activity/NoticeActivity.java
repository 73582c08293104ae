/*
 * Hosts the notice list. It supplies the layout and creates a NoticePresenter, which it starts
 * from initData. It also acts as the NoticeView that the presenter reads and as its own top-bar
 * listener. The top bar is drawn white, with a back button on the left and a black title in the
 * centre.
 */
package com.yd.task.lucky.newyear.module.notice.activity;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yd.base.base.BaseMVPActivity;
import com.yd.base.base.BaseTopBarView;
import com.yd.base.base.ShowTabBarListener;
import com.yd.task.lucky.newyear.R;
import com.yd.task.lucky.newyear.module.notice.presenter.NoticePresenter;
import com.yd.task.lucky.newyear.module.notice.view.NoticeView;

public class NoticeActivity extends BaseMVPActivity<NoticeView, NoticePresenter> implements ShowTabBarListener, NoticeView {
    @Override
    protected void initData() {
        // The presenter's init looks up the list through listRecyclerView, which resolves R.id.rv
        // in this activity's layout.
        mPresenter.init();
    }

    @Override
    protected NoticePresenter createPresenter() {
        return new NoticePresenter();
    }

    @Override
    protected int rootLayoutId() {
        return R.layout.lucky_new_year_activity_notice;
    }

    @Override
    public int getTopBarColor() {
        // The ARGB string puts an alpha of FC over white, giving a nearly opaque white bar.
        return Color.parseColor("#FCFFFFFF");
    }

    @Override
    public void setTopBarViewContent(LinearLayout leftFrameLayout, LinearLayout centerFrameLayout, LinearLayout rightFrameLayout) {
        leftFrameLayout.setBackgroundColor(Color.WHITE);
        centerFrameLayout.setBackgroundColor(Color.WHITE);
        rightFrameLayout.setBackgroundColor(Color.WHITE);

        ImageView backImageView = BaseTopBarView.backImageView(this, leftFrameLayout);
        backImageView.setImageResource(R.drawable.yd_base_back_selector1);

        TextView textView = BaseTopBarView.contentTextView(this, "中奖公示", centerFrameLayout);
        textView.setTextColor(Color.BLACK);
    }

    @Override
    protected ShowTabBarListener getShowTabBarListener() {
        return this;
    }

    @Override
    public RecyclerView listRecyclerView() {
        // The view is looked up by id on every call rather than cached, and the presenter calls
        // this several times during init.
        return findViewById(R.id.rv);
    }
}
