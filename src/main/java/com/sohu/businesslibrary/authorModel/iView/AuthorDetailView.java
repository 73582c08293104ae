/*
 * Declares the callbacks the author detail presenter drives: collection list refresh, paging,
 * failure, empty and end states, messages, author info, follow status and follow-toggle results.
 */
package com.sohu.businesslibrary.authorModel.iView;

import com.sohu.businesslibrary.commonLib.bean.AuthorInfoBean;
import com.sohu.businesslibrary.commonLib.bean.FollowStatusInfoBean;
import com.sohu.businesslibrary.commonLib.bean.ResourceBean;
import com.sohu.commonLib.base.mvp.BaseView;

import java.util.List;

public interface AuthorDetailView extends BaseView {
    void refreshData(List<ResourceBean> list);
    void loadMoreData(List<ResourceBean> list);
    void showMessage(int id);
    void showMessage(String id);
    void showEmpty();
    void notmore();
    void refreshFail();
    void loadMoreFail();
    /**
     * Receives null when the author info request fails, so implementations must handle a null
     * bean.
     */
    void loadAuthorInfoFinish(AuthorInfoBean authorInfoBean);
    void getFollowStatus(FollowStatusInfoBean followStatusInfoBean);
    void postFollowSuccess(boolean isFollow);
}
