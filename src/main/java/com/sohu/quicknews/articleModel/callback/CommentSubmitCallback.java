package com.sohu.quicknews.articleModel.callback;

import com.sohu.quicknews.articleModel.bean.CommentIdBean;

/**
 * 提交评论或回复的结果：成功时带回发出的内容和服务端给的id。
 */
public interface CommentSubmitCallback {
    void onSubmitSuccess(String msg, CommentIdBean commentIdBean);

    void onSubmitFailed();
}
