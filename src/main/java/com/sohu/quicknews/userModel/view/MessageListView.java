/*
 * Callbacks for a message list: refreshing and loading-more states, a list of MsgBean items, or an
 * empty state.
 */
package com.sohu.quicknews.userModel.view;

import com.sohu.quicknews.commonLib.mvp.view.BaseView;
import com.sohu.quicknews.userModel.bean.MsgBean;

import java.util.List;

public interface MessageListView extends BaseView {

    void showRefreshing();

    void showLoadingMore();

    void showMessages(List<MsgBean> list);

    void showEmpty();

}
