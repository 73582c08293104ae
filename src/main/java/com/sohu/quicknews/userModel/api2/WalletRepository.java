/*
 * Gives static access to the wallet endpoints by building a single WalletApi on demand and passing
 * each call straight through. The cold Observable goes back to the caller, who schedules and
 * subscribes it.
 */
package com.sohu.quicknews.userModel.api2;

import com.sohu.commonLib.bean.WithdrawAmountBean;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.CommonRequest;
import com.sohu.commonLib.bean.request.WithdrawRequest;
import com.sohu.commonLib.net.LegacyHttpManager;
import com.sohu.commonLib.utils.ServerHost;

import io.reactivex.Observable;

public class WalletRepository {

    private static WalletApi api;

    public static WalletApi getApi(){
        // The instance is built from the Retrofit for ServerHost.apiHost on first use and reused
        // after that, so the host is read only once.
        if (api == null){
            api = LegacyHttpManager.getInstance().getHostRetrofit(ServerHost.apiHost).create(WalletApi.class);
        }
        return api;
    }

    public static Observable<BaseResponse<WithdrawAmountBean>> getWithdrawTemplates(CommonRequest request){
        return getApi().getWithdrawTemplates(request);
    }

    public static Observable<BaseResponse<String>> withdraw(WithdrawRequest request){
        return getApi().withdraw(request);
    }
}
