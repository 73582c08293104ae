/*
 * Callbacks through which the presenter delivers URL config, user info, and the task cards with
 * NewHandInfo on success, plus a message and server code when any request fails.
 */
package com.sohu.businesslibrary.newTaskModel.iView;

import com.sohu.businesslibrary.commonLib.bean.GetUrlConfigBean;
import com.sohu.businesslibrary.commonLib.bean.NewHandInfo;
import com.sohu.businesslibrary.commonLib.bean.TaskCard;
import com.sohu.commonLib.base.mvp.BaseView;
import com.sohu.commonLib.bean.UserEntity;

import java.util.List;

public interface NewTaskView extends BaseView {
    void onUrlConfig(GetUrlConfigBean bean);
    void onUserInfo(UserEntity bean);
    void onError(String error, int code);
    void onAllTasks(List<TaskCard> entityList, NewHandInfo newHandInfo);
}
