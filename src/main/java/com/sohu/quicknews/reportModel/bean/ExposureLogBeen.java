/*
 * Gathers exposure records into a list of ExposureLogBean groups, creating the list on the first
 * add. Each add offers the exposure to the existing groups in list order, and the first group
 * whose own addExposureBean returns true keeps it. If no group accepts it, a new group is built
 * from the tab, feed, group id, group type and secondary tab, and that group receives the
 * exposure. getAllCount totals the sizes of the groups, and clear empties the list but keeps the
 * list object.
 */
package com.sohu.quicknews.reportModel.bean;

import java.util.ArrayList;

public class ExposureLogBeen {
    public ArrayList<ExposureLogBean> data;

    /**
     * Shorter overload that files the exposure with secondary tab 0.
     */
    public void addExposureBean(int tabId,int whichFeeds,String contentId,String groupId,int groupType,String recDetail,String contentDetail,String whichFeedCity){
        addExposureBean(tabId,whichFeeds,0,contentId,groupId,groupType,recDetail,contentDetail,whichFeedCity);
    }



    public void addExposureBean(int tabId,int whichFeeds,int secondarytab,String contentId,String groupId,int groupType,String recDetail,String contentDetail,String whichFeedCity){
        if(data==null){
            data=new ArrayList<>();
        }
        // A null groupId is grouped as "", the bean's default for no group.
        if(groupId==null){
            groupId="";
        }

        boolean hasAdd=false;
        for (ExposureLogBean tempBean:data){
            // Group type and secondary tab are not passed here, so whether a group accepts depends
            // only on these arguments and the group's own state.
            boolean result=tempBean.addExposureBean(tabId,whichFeeds,contentId,recDetail,groupId,contentDetail,whichFeedCity);
            if(result){
                hasAdd=true;
                break;
            }
        }

        if(!hasAdd){
            ExposureLogBean tempBean=new ExposureLogBean();
            tempBean.tabId=tabId;
            tempBean.whichFeeds=whichFeeds;
            tempBean.groupId=groupId;
            tempBean.groupType=groupType;
            tempBean.secondarytab=secondarytab;
            // The return value for the new group is not checked, and the group is appended to the
            // list either way.
            tempBean.addExposureBean(tabId,whichFeeds,contentId,recDetail,groupId,contentDetail,whichFeedCity);
            data.add(tempBean);
        }


    }

    /**
     * Returns 0 when nothing was ever added, and null entries are skipped.
     */
    public int getAllCount(){
        int allCount=0;
        if(data!=null){
             for(ExposureLogBean tempBean:data){
                 if(tempBean!=null){
                     allCount+=tempBean.getSize();
                 }
             }
        }
        return allCount;
    }

    public void clear(){
        if(data!=null){
            data.clear();
        }
    }




}
