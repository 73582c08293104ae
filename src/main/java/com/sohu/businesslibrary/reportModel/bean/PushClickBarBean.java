/*
 * Reports a tap on a push in the status bar. pushType holds one of the two string constants,
 * matching the push_type values 1 and 2 that showPush acts on.
 */
package com.sohu.businesslibrary.reportModel.bean;

//推送点击状态栏bean
public class PushClickBarBean {
    public String pushType ;
    public int pushChannel ;
    public final static String PUSH_TYPE_NOTIFICATION = "1";
    public final static String PUSH_TYPE_THROUGH_PASS = "2";
    public PushClickBarBean(String pushType,int pushChannel){
        this.pushType = pushType;
        this.pushChannel = pushChannel;
    }
}
