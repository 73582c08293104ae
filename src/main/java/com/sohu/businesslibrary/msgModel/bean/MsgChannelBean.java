/*
 * One tab of the message screen: id picks the like or reply tab through the two constants, and the
 * bean also carries the tab's display name and its unread message count.
 */
package com.sohu.businesslibrary.msgModel.bean;

public class MsgChannelBean {
    /**
     * 1:点赞
     * 2:回复
     */
    public static final int ID_TAB_LIKE = 1;
    public static final int ID_TAB_REPLY = 2;

    private int id;//1:点赞； 2:回复
    private String tabName;
    private int unreadCount;//未读消息数

    public int getId() {
        return id;
    }

    public String getTabName() {
        return tabName;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }
}
