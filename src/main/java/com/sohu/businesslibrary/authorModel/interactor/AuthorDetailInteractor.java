/*
 * Builds the request streams for an author detail screen: the author's collection list, the
 * author's profile, the viewer's follow status and a follow or unfollow post. Each method takes a
 * request bean, gets the base stream from a net manager and adds the same scheduler chain before
 * returning it to the presenter, which subscribes. Only the collection list stream is changed on
 * the way, by filterCollectResponse, which rewrites its items before any subscriber sees them.
 */
package com.sohu.businesslibrary.authorModel.interactor;

import com.alibaba.fastjson.JSON;
import com.sohu.businesslibrary.authorModel.net.AuthorDetailNetManager;
import com.sohu.businesslibrary.commonLib.bean.ArticleBean;
import com.sohu.businesslibrary.commonLib.bean.AuthorInfoBean;
import com.sohu.businesslibrary.commonLib.bean.CollectResponseBean;
import com.sohu.businesslibrary.commonLib.bean.FollowStatusInfoBean;
import com.sohu.businesslibrary.commonLib.bean.ResourceBean;
import com.sohu.businesslibrary.commonLib.bean.request.AuthorInfoRequest;
import com.sohu.businesslibrary.commonLib.bean.request.FollowRequest;
import com.sohu.businesslibrary.commonLib.bean.request.GetCollectListRequest;
import com.sohu.businesslibrary.commonLib.net.follow.FollowNetManager;
import com.sohu.commonLib.base.mvp.BaseInteractor;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.constant.Constants;
import com.sohu.commonLib.net.RXCallController;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AuthorDetailInteractor extends BaseInteractor {

    public AuthorDetailInteractor(RXCallController controller) {
        super(controller);
    }

    /**
     * filterCollectResponse is passed into the chain as a method reference, so the list items
     * reach the subscriber already changed in place.
     */
    public Observable<BaseResponse<CollectResponseBean>> getCollectList(GetCollectListRequest bean) {
        return AuthorDetailNetManager.getCollectList(bean)
                .y3(AuthorDetailInteractor::filterCollectResponse)
                .Z3(AndroidSchedulers.c())
                .H5(Schedulers.d())
                .l7(Schedulers.d());
    }

    public Observable<BaseResponse<AuthorInfoBean>> getAuthorInfo(AuthorInfoRequest bean) {
        return AuthorDetailNetManager.getAuthorInfo(bean)
                .Z3(AndroidSchedulers.c())
                .H5(Schedulers.d())
                .l7(Schedulers.d());
    }

    public Observable<BaseResponse<FollowStatusInfoBean>> getFollowStatus(FollowRequest bean) {
        return FollowNetManager.getFollowStatus(bean)
                .Z3(AndroidSchedulers.c())
                .H5(Schedulers.d())
                .l7(Schedulers.d());
    }

    public Observable<BaseResponse<String>> postFollow(FollowRequest bean) {
        return FollowNetManager.follow(bean)
                .Z3(AndroidSchedulers.c())
                .H5(Schedulers.d())
                .l7(Schedulers.d());
    }

    /**
     * Changes the response only when it is non-null, carries data and has code 0; any other
     * response, including an error one, is returned untouched. The same object is returned,
     * mutated, not a copy, and a null item list is skipped.
     */
    private static BaseResponse filterCollectResponse(BaseResponse response) throws Exception {
        if(response!=null && response.getData()!=null && response.getCode()==0) {
            CollectResponseBean collectResponseBean = (CollectResponseBean)response.getData();
            if(collectResponseBean.getList()!=null) {
                for(ResourceBean resourceBean : collectResponseBean.getList()) {
                    // Only resource types 1 and 2 get their content JSON parsed into an
                    // ArticleBean and get the dislike control hidden and the fixed spm value set.
                    if(1==resourceBean.getResourceType() || 2==resourceBean.getResourceType()) {
                        ResourceBean.ContentDataBean dataBean = resourceBean.getContentData();
                        // Without content data the parse step is skipped, but the item still gets
                        // the dislike and spm changes.
                        if(dataBean!=null) {
                            resourceBean.setArticleBean(JSON.parseObject(dataBean.getContent(), ArticleBean.class));
                        }
                        resourceBean.setHideDislikeType(true);
                        resourceBean.setSpm("smzx.collection.fd");
                    }
                    // Runs for every item whatever its resource type, so a TEXT_VIDEO item is
                    // turned into VIDEO even when it is neither type 1 nor 2.
                    if(resourceBean.getDisplayType()==Constants.DisplayType.TEXT_VIDEO.getValue()) {
                        resourceBean.setDisplayType(Constants.DisplayType.VIDEO.getValue());
                    }
                }
            }
        }
        return response;
    }
}
