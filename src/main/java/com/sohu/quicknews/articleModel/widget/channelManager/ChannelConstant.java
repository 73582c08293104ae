/*
 * Integer codes for channel edit state and channel list sections; NOEDIT and MYCHANNEL share the
 * value 1.
 */
package com.sohu.quicknews.articleModel.widget.channelManager;

public class ChannelConstant {
    public static final int ISEDIT = 0;
    public static final int NOEDIT = 1;
    public static final int MYCHANNEL = 1;
    public static final int MORECHANNEL = 2;
    public static final int MYCHANNELTOP = 3;
    public static final int RECOMMENDCHANNELTOP = 4;
}
