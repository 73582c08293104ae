/*
 * Plain integer constants from 0 to 4, with 1 defined twice; the channel adapter reads them as
 * mode flags, row positions and scale values.
 */
package com.sohu.businesslibrary.articleModel.widget.channelManager;

public class ChannelConstant {
  public static final int VALUE_ONE = 1;
  public static final int VALUE_ONE_ALT = 1;
  public static final int VALUE_TWO = 2;
  public static final int VALUE_THREE = 3;
  public static final int VALUE_FOUR = 4;
  public static final int VALUE_ZERO = 0;
}
