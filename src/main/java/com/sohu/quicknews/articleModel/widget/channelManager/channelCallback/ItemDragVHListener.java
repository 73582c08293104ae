/*
 * Contract for a view holder to react when its drag starts and ends.
 */
package com.sohu.quicknews.articleModel.widget.channelManager.channelCallback;

public interface ItemDragVHListener {
	abstract void onItemSelected();

	abstract void onItemFinished();
}
