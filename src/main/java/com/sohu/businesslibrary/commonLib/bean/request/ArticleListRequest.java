/*
 * Request for an article list. It carries a page-view id, source spm and scm strings, an ip, a
 * refer flag and a list of SceneParam entries, each describing one requested page and its size.
 * Every field stays null or false until its setter runs.
 */
package com.sohu.businesslibrary.commonLib.bean.request;

import com.sohu.commonLib.bean.base.BaseRequest;

import java.util.List;

public class ArticleListRequest extends BaseRequest {
    private String pvId;

    private String sourceSpm;
    private String sourceScm;
    private String ip;
    /**
     * The field is named isRefer, but its accessors are isRefer and setRefer, so bean-style tools
     * see a property named refer.
     */
    private boolean isRefer;
    /**
     * The setter stores the caller's list by reference without copying it, so later changes to
     * that list show up here.
     */
    private List<SceneParam> sceneParam;

    public String getIp() {
        return ip;
    }

    public String getPvId() {
        return pvId;
    }

    public List<SceneParam> getSceneParam() {
        return sceneParam;
    }

    public String getSourceScm() {
        return sourceScm;
    }

    public String getSourceSpm() {
        return sourceSpm;
    }

    public boolean isRefer() {
        return isRefer;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setPvId(String pvId) {
        this.pvId = pvId;
    }

    public void setRefer(boolean refer) {
        isRefer = refer;
    }

    public void setSceneParam(List<SceneParam> sceneParam) {
        this.sceneParam = sceneParam;
    }

    public void setSourceScm(String sourceScm) {
        this.sourceScm = sourceScm;
    }

    public void setSourceSpm(String sourceSpm) {
        this.sourceSpm = sourceSpm;
    }
}
