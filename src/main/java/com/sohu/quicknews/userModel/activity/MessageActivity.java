/*
 * Hosts one message-list fragment in a container, under a navigation bar whose back control closes
 * the screen. initData builds a TabManager for the message_fragment_layout container, registers
 * MyMessageFragment under a tag and shows it. createPresenter stores a MessagePresenter in
 * mPresenter, and onDestroy casts it back to mark messages read before the base teardown. The
 * MessageListView callbacks do nothing here.
 */
package com.sohu.quicknews.userModel.activity;

import android.view.View;

import butterknife.BindView;

import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.activity.BaseActivity;
import com.sohu.quicknews.commonLib.mvp.presenter.BasePresenter;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.quicknews.commonLib.utils.DebouncedClickListener;
import com.sohu.quicknews.commonLib.utils.TabManager;
import com.sohu.quicknews.userModel.bean.MsgBean;
import com.sohu.quicknews.userModel.fragment.MyMessageFragment;
import com.sohu.quicknews.userModel.presenter.MessagePresenter;
import com.sohu.quicknews.userModel.view.MessageListView;
import com.sohu.uilib.widget.UINavigation;

import java.util.List;

public class MessageActivity extends BaseActivity implements MessageListView {
    /**
     * The addTab and showTab calls must use the same tag so the fragment that was added is the one
     * shown.
     */
    private static final String MY_MESSAGE_TAG = "mymessage";

    @BindView(R.id.navigation_bar)
    UINavigation navigationBar;
    private TabManager fragmentNavigator;
    SingleClickHelper.OnClickListener backListener;

    @Override
    protected void initView() {

    }

    @Override
    protected BasePresenter createPresenter() {
        // buildPresenter also assigns mPresenter, which is what lets onDestroy cast it back to
        // MessagePresenter.
        return buildPresenter();
    }


    @Override
    protected void onDestroy() {
        MessagePresenter presenter = (MessagePresenter) mPresenter;
        // Runs before super.onDestroy so the presenter is used before the base class tears the
        // screen down.
        presenter.markMessagesRead();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Closes the screen directly rather than taking the default back handling.
        finish();
    }

    protected MessagePresenter buildPresenter() {
        mPresenter = new MessagePresenter(this);
        return (MessagePresenter) mPresenter;
    }

    @Override
    protected void initData() {
        fragmentNavigator = new TabManager(this, R.id.message_fragment_layout);
        fragmentNavigator.addTab(MY_MESSAGE_TAG, MyMessageFragment.class, null);

        fragmentNavigator.showTab(MY_MESSAGE_TAG);
    }

    @Override
    protected void setListener() {
        // The navigation bar's back control finishes the screen, matching onBackPressed.
        navigationBar.setBackListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                MessageActivity.this.finish();
            }
        });
    }


    @Override
    public void showRefreshing() {

    }

    @Override
    public void showLoadingMore() {

    }

    @Override
    public void showMessages(List<MsgBean> msgs) {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_user_message;
    }
}
