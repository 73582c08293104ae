/*
 * Supplies the streams for a list of followed authors: a follow or unfollow post and a fetch of
 * the follow list. getFollowedList rewrites the fetched list so that every author in it is marked
 * as followed before it reaches the subscriber, so a screen using the list can show follow buttons
 * without asking for each author's follow status.
 */
package com.sohu.businesslibrary.authorModel.interactor;

import com.sohu.businesslibrary.commonLib.bean.AuthorInfoBean;
import com.sohu.businesslibrary.commonLib.bean.request.FollowListRequest;
import com.sohu.businesslibrary.commonLib.bean.request.FollowRequest;
import com.sohu.businesslibrary.commonLib.net.follow.FollowNetManager;
import com.sohu.commonLib.base.mvp.BaseInteractor;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.net.RXCallController;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class AuthorFollowedListInteractor extends BaseInteractor {
    public AuthorFollowedListInteractor(RXCallController controller) {
        super(controller);
    }

    /**
     * Same call and scheduler chain as postFollow in AuthorDetailInteractor; the request's
     * operation type chooses follow or unfollow.
     */
    public Observable<BaseResponse<String>> postFollow(FollowRequest bean) {
        return FollowNetManager.follow(bean)
                .Z3(AndroidSchedulers.c())
                .H5(Schedulers.d())
                .l7(Schedulers.d());
    }

    public Observable<BaseResponse<List<AuthorInfoBean>>> getFollowedList(FollowListRequest followListRequest) {
        return FollowNetManager.getFollowList(followListRequest)
                .H5(Schedulers.d())
                .l7(Schedulers.d())
                .Z3(Schedulers.d())
                .y3(new Function<BaseResponse<List<AuthorInfoBean>>, BaseResponse<List<AuthorInfoBean>>>() {
                    @Override
                    public BaseResponse<List<AuthorInfoBean>> apply(BaseResponse<List<AuthorInfoBean>> listBaseResponse) {
                        // Null or empty data is passed through unchanged; for a list of three
                        // authors, all three get follow status true.
                        if(listBaseResponse!=null && listBaseResponse.getData()!=null && listBaseResponse.getData().size()>0) {
                            for(AuthorInfoBean authorInfoBean : listBaseResponse.getData()) {
                                authorInfoBean.setFollowStatus(true);
                            }
                        }
                        return listBaseResponse;
                    }
                })
                .Z3(AndroidSchedulers.c());
    }
}
