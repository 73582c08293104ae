/*
 * Request body for fetching the channel list, holding a page view id and a list of scene
 * parameters.
 */
package com.sohu.commonLib.bean.request;

import com.sohu.commonLib.bean.base.BaseRequest;

import java.util.List;

/**
 * 描述：频道列表请求参数
 */
public class ChannelListRequest extends BaseRequest {
    private String pvId;
    /**
     * Uses the same SceneParam type as the article list request and stays null until set.
     */
    private List<SceneParam> sceneParam;

    public String getPvId() {
        return pvId;
    }

    public void setPvId(String pvId) {
        this.pvId = pvId;
    }

    public List<SceneParam> getSceneParam() {
        return sceneParam;
    }

    public void setSceneParam(List<SceneParam> sceneParam) {
        this.sceneParam = sceneParam;
    }
}
