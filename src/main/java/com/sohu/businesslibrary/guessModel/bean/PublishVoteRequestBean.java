/*
 * Request bean for creating or identifying a vote. On top of BaseRequest it carries a community
 * id, a list of main image URLs, a title, an intro and an optional vote id. All fields are plain,
 * with no checks.
 */
package com.sohu.businesslibrary.guessModel.bean;

import com.sohu.commonLib.bean.base.BaseRequest;

import java.util.List;

public class PublishVoteRequestBean extends BaseRequest {
    // 	社区
    private String communityId;
    // 	主图url数组
    private List<String> mainFigureImgUrls;
    // 	竞猜标题
    private String title;
    // 	竞猜简介
    private String intro;
    /**
     * A boxed Integer, unlike the int ids in the other request beans, so it can stay null when
     * unset. Code that unboxes it must check for null first.
     */
    private Integer voteId;

    public String getCommunityId() {
        return communityId;
    }

    public String getIntro() {
        return intro;
    }

    public List<String> getMainFigureImgUrls() {
        return mainFigureImgUrls;
    }

    public String getTitle() {
        return title;
    }

    public Integer getVoteId() {
        return voteId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    /**
     * The list is kept by reference, so later changes made through the caller's list show up in
     * this bean.
     */
    public void setMainFigureImgUrls(List<String> mainFigureImgUrls) {
        this.mainFigureImgUrls = mainFigureImgUrls;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVoteId(Integer voteId) {
        this.voteId = voteId;
    }
}
