/*
 * Carries one content report: the content id, integer reasons in redefineReason, free text, and
 * whether it concerns a user review.
 */
package com.sohu.businesslibrary.reportModel.bean;

import java.util.ArrayList;

public class ReportLogBean {

    public String contentId;
    public ArrayList<Integer> redefineReason;
    public String userDefineReason;
    public boolean isUserreview;

    public ReportLogBean(String contentId,ArrayList<Integer> redefineReason,String userDefineReason,boolean isUserreview){
        this.contentId = contentId;
        this.redefineReason = redefineReason;
        this.userDefineReason = userDefineReason;
        this.isUserreview = isUserreview;
    }

}
