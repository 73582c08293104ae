/*
 * Request for the channel list, carrying a page-view id and a list of SceneParam entries that set
 * paging and extra parameters.
 */
package com.sohu.businesslibrary.commonLib.bean.request;

import com.sohu.commonLib.bean.base.BaseRequest;

import java.util.List;

public class ChannelListRequest extends BaseRequest {
    private String pvId;

    /**
     * Null until setSceneParam is called; the list is stored as given, not copied.
     */
    private List<SceneParam> sceneParam;

    public String getPvId() {
        return pvId;
    }

    public List<SceneParam> getSceneParam() {
        return sceneParam;
    }

    public void setPvId(String pvId) {
        this.pvId = pvId;
    }

    public void setSceneParam(List<SceneParam> sceneParam) {
        this.sceneParam = sceneParam;
    }
}
