/*
 * Subclasses PopupWindow without adding or overriding anything, so it behaves as PopupWindow.
 */
package com.sohu.quicknews.articleModel.widget.channelManager;

import android.widget.PopupWindow;

public class ChannelPopupWindow extends PopupWindow {
}
