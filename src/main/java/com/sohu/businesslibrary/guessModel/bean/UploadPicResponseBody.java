/*
 * Holds one cdnUrl string from a response, null until set.
 */
package com.sohu.businesslibrary.guessModel.bean;

public class UploadPicResponseBody {
    private String cdnUrl;

    public String getCdnUrl() {
        return cdnUrl;
    }

    public void setCdnUrl(String cdnUrl) {
        this.cdnUrl = cdnUrl;
    }
}
