/*
 * Timeout report for a video load. error_id is always 1, and the message joins info, url and block
 * time with ##, e.g. stall##v.mp4##3000.
 */
package com.sohu.businesslibrary.reportModel.bean;

public class VideoLoadTimeOutLogBean {
    private int error_id = 1;
    private String error_message;

    public VideoLoadTimeOutLogBean(String errorInfo,String videoUrl,long blockTime){
        this.error_message = errorInfo+"##"+videoUrl+"##"+blockTime;
    }

    public int getError_id() {
        return error_id;
    }

    public String getError_message() {
        return error_message;
    }
}
