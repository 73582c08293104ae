/*
 * Binds an invite code to the account through the TaskApi from AccountNetManager and returns the
 * Reward the server sends back.
 */
package com.sohu.businesslibrary.userModel.iInteractor;

import com.sohu.businesslibrary.userModel.bean.BindInviteCodeRequest;
import com.sohu.businesslibrary.userModel.bean.Reward;
import com.sohu.businesslibrary.userModel.net.AccountNetManager;
import com.sohu.businesslibrary.userModel.net.TaskApi;
import com.sohu.commonLib.base.mvp.BaseInteractor;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.net.RXCallController;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TaskInteractor extends BaseInteractor {
    public TaskInteractor(RXCallController controller) {
        super(controller);
    }

    /**
     * The invite code goes into the BindInviteCodeRequest constructor and source is set afterwards
     * as a public field, so both travel in one request. The API is looked up on each call, and the
     * result passes through Z3, H5 and l7.
     */
    public Observable<BaseResponse<Reward>> bindInviteCode(int source, String inviteCode) {
        TaskApi taskApi = AccountNetManager.getTaskApi();
        BindInviteCodeRequest request = new BindInviteCodeRequest(inviteCode);
        request.source = source;
        return taskApi
                .bindInviteCode(request)
                .Z3(AndroidSchedulers.mainThread())
                .H5(Schedulers.d())
                .l7(Schedulers.d());
    }


}
