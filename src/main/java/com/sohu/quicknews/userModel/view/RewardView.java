/*
 * Callbacks for a reward screen that show the loaded Reward, or an error with its numeric code and
 * user message.
 */
package com.sohu.quicknews.userModel.view;

import com.sohu.quicknews.commonLib.mvp.view.BaseView;
import com.sohu.quicknews.userModel.bean.Reward;

public interface RewardView extends BaseView {

    void showReward(Reward reward);

    void showRewardError(int err_no, String user_msg);

    void showMessage(String data);
}
