/*
 * Request body for fetching an article list, holding the client ip, a page view id, the scm and
 * spm of the source, and one SceneParam entry per requested scene.
 */
package com.sohu.commonLib.bean.request;

import com.sohu.commonLib.bean.base.BaseRequest;

import java.util.List;

/**
 * 描述：文章列表请求参数
 */
public class ArticleListRequest extends BaseRequest {
    private String ip;
    private String pvId;
    private String sourceScm;
    private String sourceSpm;
    /**
     * Each SceneParam carries its own spm, page, size and ext values, so a single request can ask
     * for several scenes; it stays null until set.
     */
    private List<SceneParam> sceneParam;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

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

    public String getSourceScm() {
        return sourceScm;
    }

    public void setSourceScm(String sourceScm) {
        this.sourceScm = sourceScm;
    }

    public String getSourceSpm() {
        return sourceSpm;
    }

    public void setSourceSpm(String sourceSpm) {
        this.sourceSpm = sourceSpm;
    }
}
