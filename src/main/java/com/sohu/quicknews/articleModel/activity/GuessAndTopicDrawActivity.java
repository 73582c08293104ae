/*
 * Shows a GuessHomeFragment inside the draw_rl container, under a navigation bar with a back
 * button. initData reads the draw type from the launching intent, passes it to the fragment as its
 * current tab, and sets the bar title to match.
 */
package com.sohu.quicknews.articleModel.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.sohu.commonLib.skin.SkinResources;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.activity.BaseActivity;
import com.sohu.quicknews.commonLib.mvp.presenter.BasePresenter;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.quicknews.guessModel.fragment.GuessHomeFragment;
import com.sohu.uilib.widget.UINavigation;

/**
 * 从猜和话题进入抽奖界面
 */
public class GuessAndTopicDrawActivity extends BaseActivity {

    @BindView(R.id.ui_navigation)
    UINavigation uiNavigation;
    @BindView(R.id.draw_rl)
    RelativeLayout drawRl;
    /**
     * These are the values of the "guess_and_topic_draw_type" intent extra, and each one is passed
     * to the fragment unchanged as its tab.
     */
    public static final int TYPE_GUESS = 1;
    public static final int TYPE_TOPIC = 2;

    int drawType;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_guess_and_topic_draw;
    }

    @Override
    protected void initView() {
        uiNavigation.addBackButton(new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).setBackgroundColor(SkinResources.getColor(R.color.cl_bg_card));
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra falls back to TYPE_GUESS. If the intent itself is null, drawType
            // keeps its default of 0, no fragment is added, and neither title branch runs.
            drawType = intent.getIntExtra("guess_and_topic_draw_type", TYPE_GUESS);
            GuessHomeFragment fragment = new GuessHomeFragment();
            fragment.setCurrentTab(drawType);
            fragment.setSource("guess_and_topic_draw");
            // replace swaps out any fragment already in draw_rl instead of stacking a second one
            // on top.
            getSupportFragmentManager().beginTransaction().replace(R.id.draw_rl, fragment).commit();
        }
        // A type other than 1 or 2 leaves the title unset.
        if(drawType == TYPE_GUESS){
            uiNavigation.setTitle(getResources().getString(R.string.interaction_table_guess));
        }else if(drawType == TYPE_TOPIC){
            uiNavigation.setTitle(getResources().getString(R.string.interaction_table_topic));
        }
    }

    @Override
    protected void setListener() {

    }
}
