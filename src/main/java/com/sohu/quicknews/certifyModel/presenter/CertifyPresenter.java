/*
 * Sends a user's real name and identity to the repository and turns the response into calls on the
 * view. createModel delegates to the protected buildModel, which a subclass can override to supply
 * another repository; submitCertify casts the stored model back to CertifyRepository. Each
 * subscription is registered through addDisposable. A successful submit also posts a bus event and
 * updates the cached user info.
 */
package com.sohu.quicknews.certifyModel.presenter;

import com.sohu.commonLib.event.EventItem;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.net.DisposableManager;
import com.sohu.commonLib.thread.UserInfoManager;
import com.sohu.quicknews.R;
import com.sohu.quicknews.certifyModel.repository.CertifyRepository;
import com.sohu.quicknews.certifyModel.view.CertifyView;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.mvp.model.BaseModel;
import com.sohu.quicknews.commonLib.mvp.presenter.BasePresenter;
import com.sohu.quicknews.commonLib.net.ResponseObserver;
import com.sohu.quicknews.userModel.bean.UserAuthenticationBean;
import com.sohu.uilib.widget.toast.ToastUtils;

import io.reactivex.disposables.Disposable;

public class CertifyPresenter extends BasePresenter {

    @Override
    protected BaseModel createModel(DisposableManager disposables) {
        return buildModel(disposables);
    }

    public CertifyPresenter(CertifyView view) {
        super(view);
    }

    protected CertifyRepository buildModel(DisposableManager disposables) {
        return new CertifyRepository(disposables);

    }

    /**
     * Both outcomes hide the view's progress indicator before reporting anything else.
     */
    public void submitCertify(final String realName, final String identity) {
        UserAuthenticationBean userAuthenticationBean = new UserAuthenticationBean();
        userAuthenticationBean.setRealName(realName);
        userAuthenticationBean.setIdentity(identity);
        ((CertifyRepository)model).submitAuthentication(userAuthenticationBean)
                .subscribe(new ResponseObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        ((CertifyView) view).hideProgress();
                        ((CertifyView) view).onSubmitSuccess();
                        // Order on success: hide progress, tell the view, post the bus event, then
                        // set the cached identity status to 1.
                        postCertifyEvent();
                        UserInfoManager.getUserInfo().setIdentityStatus(1);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers the subscription with the presenter's disposables so it can be
                        // disposed instead of calling back into the view later.
                        addDisposable(d);
                    }

                    @Override
                    public void onError(int errorCode, String message, Throwable throwable) {
                        ((CertifyView) view).hideProgress();
                        // -2: no network
                        if (errorCode == -2) {
                            // Only the no-network code shows a toast from the application context;
                            // every other error code passes the server message to showError.
                            ToastUtils.makeToast(MApplication.mContext,
                                    R.string.request_network_failed_weak,
                                    0.0F).display();
                        } else {
                            ((CertifyView) view).showError(message);
                        }
                    }
                });
    }

    /**
     * This presenter does nothing with bus events it receives.
     */
    @Override
    protected void onEvent(EventItem eventItem) {

    }

    /**
     * Posts an event of type 128 on the shared bus; type is the only field set on it.
     */
    public void postCertifyEvent() {
        EventItem event = new EventItem();
        event.type = 128;
        RxBus.getInstance().post(event);
    }
}
