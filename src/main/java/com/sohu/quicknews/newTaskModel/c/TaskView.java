/*
 * Callbacks the task presenter invokes on the main thread with each fetched result. showError
 * receives a localized message and the response code of the failed call.
 */
package com.sohu.quicknews.newTaskModel.c;

import com.sohu.commonLib.bean.AccountEntity;
import com.sohu.commonLib.bean.EveryDayReadBean;
import com.sohu.commonLib.bean.GetUrlConfigBean;
import com.sohu.commonLib.bean.NewHandInfo;
import com.sohu.commonLib.bean.TaskCard;
import com.sohu.quicknews.commonLib.mvp.view.BaseView;

import java.util.List;

public interface TaskView extends BaseView {

    void showUserInfo(AccountEntity userInfo);

    void showEveryDayRead(EveryDayReadBean everyDayRead);

    void showUrlConfig(GetUrlConfigBean urlConfig);

    void showError(String error, int responseCode);

    void showTasks(List<TaskCard> tasks, NewHandInfo newHandInfo);
}
