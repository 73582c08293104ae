/*
 * Reward request with four fields set through setters: content code, article type, coin count and
 * author id. Fields left unset stay null or 0.
 */
package com.sohu.businesslibrary.articleModel.bean.request;

import com.sohu.commonLib.bean.base.BaseRequest;

public class DoRewardRequest extends BaseRequest {

    private String contentCode; // 打赏唯一标识
    private int articleType; // 打赏内容文章类型
    private int rewardCoins; // 打赏币数量
    private String authorId; // 被打赏人(作者)id

    public int getArticleType() {
        return articleType;
    }

    public String getAuthorId() {
        return authorId;
    }

    public String getContentCode() {
        return contentCode;
    }

    public int getRewardCoins() {
        return rewardCoins;
    }

    public void setArticleType(int articleType) {
        this.articleType = articleType;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public void setContentCode(String contentCode) {
        this.contentCode = contentCode;
    }

    /**
     * The coin count is stored as given, with no check on sign or range.
     */
    public void setRewardCoins(int rewardCoins) {
        this.rewardCoins = rewardCoins;
    }
}
