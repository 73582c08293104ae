/*
 * Covers the withdrawal flow. It loads withdrawal amount templates and submits a withdrawal
 * through WalletRepository, and reads the bound bank card through BankcardRepository. Each call
 * returns an Observable subscribed and disposed on io, with results observed on the Android main
 * thread. The class holds no state of its own, so the calls can be made in any order.
 */
package com.sohu.quicknews.userModel.api;

import com.sohu.commonLib.bean.WithdrawAmountBean;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.CommonRequest;
import com.sohu.commonLib.bean.request.WithdrawRequest;
import com.sohu.commonLib.net.DisposableManager;
import com.sohu.quicknews.commonLib.mvp.model.BaseModel;
import com.sohu.quicknews.userModel.api2.BankcardRepository;
import com.sohu.quicknews.userModel.api2.WalletRepository;
import com.sohu.quicknews.userModel.bean.BindBankcardBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

public class WithdrawApi extends BaseModel {

    public WithdrawApi(DisposableManager disposableManager) {
        super(disposableManager);
    }

    /**
     * Calls getWithdrawTemplates with a default CommonRequest. The result is typed
     * WithdrawAmountBean.
     */
    public Observable<BaseResponse<WithdrawAmountBean>> getWithdrawAmount(){
        return WalletRepository.getWithdrawTemplates(new CommonRequest())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }


    /**
     * The WithdrawRequest is built by the caller and forwarded unchanged, and only a String
     * payload comes back.
     */
    public Observable<BaseResponse<String>> withdraw(WithdrawRequest request){
        return WalletRepository.withdraw(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }

    /**
     * Reads the bound card as a BindBankcardBean, the same type BindBankcardApi sends when binding
     * a card.
     */
    public Observable<BaseResponse<BindBankcardBean>> getBindBankcard(){
        return BankcardRepository.getBankcardInfo(new CommonRequest())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }
}
