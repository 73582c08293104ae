/*
 * Callbacks the guess presenter drives on the view; list and statistics results arrive as null
 * when the request fails.
 */
package com.sohu.quicknews.guessModel.iView;

import com.sohu.commonLib.base.mvp.BaseView;
import com.sohu.commonLib.bean.GuessListBean;
import com.sohu.commonLib.bean.GuessMyInfoBean;

public interface GuessTabView extends BaseView {
    void loadDataFinish(GuessListBean bean, int page);
    void topRefreshAndReport();
    void topRefresh();
    void toRefreshGuessItem(int pos, int gambleCoins);
    void loadMyInfoFinish(GuessMyInfoBean bean);
    void notifyDataUpdate();
}
