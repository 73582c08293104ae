/*
 * Packs a video load timeout into a fixed error id of 1 and a single message string.
 */
package com.sohu.quicknews.reportModel.bean;

public class VideoLoadTimeOutLogBean {
    private int error_id = 1;
    private String error_message;


    public int getError_id() {
        return error_id;
    }

    public String getError_message() {
        return error_message;
    }

    /**
     * Joins the three values with "##": ("12", "abc", 3000) gives "12##abc##3000".
     */
    public VideoLoadTimeOutLogBean(String childCategoryId,String cid,long time){
        this.error_message = childCategoryId + "##" + cid + "##" + time;
    }


}
