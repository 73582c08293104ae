/*
 * Integer item-type constants with values zero through four.
 */
package com.sohu.quicknews.articleModel.widget.channelManager;

public class ChannelItemTypes {
    public static final int TYPE_THREE = 3;
    public static final int TYPE_ONE = 1;
    public static final int TYPE_FOUR = 4;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_ZERO = 0;
    /**
     * Equals TYPE_ONE, so the two cannot be told apart at runtime.
     */
    public final static int TYPE_ONE_ALIAS = 1;
}
