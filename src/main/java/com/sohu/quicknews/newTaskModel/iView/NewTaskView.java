/*
 * The contract that NewTaskPresenter delivers to on the main thread. Each fetched section has its
 * own setter, and a failed request arrives through showMessage as a fixed network string plus that
 * request's error code.
 */
package com.sohu.quicknews.newTaskModel.iView;

import com.sohu.commonLib.base.mvp.BaseView;
import com.sohu.commonLib.bean.EveryDayReadBean;
import com.sohu.commonLib.bean.GetUrlConfigBean;
import com.sohu.commonLib.bean.NewHandInfo;
import com.sohu.commonLib.bean.TaskCard;
import com.sohu.commonLib.bean.UserEntity;

import java.util.List;

public interface NewTaskView extends BaseView {
    void showMessage(String msg, int msgCode);


    void setTaskList(List<TaskCard> taskList, NewHandInfo newHandTaskInfo);

    void seEverydayReadTask(EveryDayReadBean everyDayReadBeans);

    void sePromotionPositions(GetUrlConfigBean promotionPositions);


    void setUserAssets(UserEntity userEntity);

}
