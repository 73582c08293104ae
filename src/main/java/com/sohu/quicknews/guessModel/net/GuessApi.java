package com.sohu.quicknews.guessModel.net;

import b.c.a_2;
import b.c.o;

import com.sohu.commonLib.bean.GuessListBean;
import com.sohu.commonLib.bean.GuessMyInfoBean;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.CommonRequest;
import com.sohu.commonLib.bean.request.GuessRequestBean;

import io.reactivex.z;

/**
 * The two list endpoints take the same GuessRequestBean and differ only in path. GuessNetManager
 * picks between them by tag.
 */
public interface GuessApi {
    @o(a = "gamble/all")
    z<BaseResponse<GuessListBean>> getGuessListAll(@a_2 GuessRequestBean bean);

    @o(a = "gamble/mine")
    z<BaseResponse<GuessListBean>> getGuessListMy(@a_2 GuessRequestBean bean);

    /**
     * The summary call needs no fields beyond a plain CommonRequest.
     */
    @o(a = "gamble/statistics")
    z<BaseResponse<GuessMyInfoBean>> getGuessMyInfo(@a_2 CommonRequest bean);
}
