/*
 * Contract for reporting that an item moved between positions or was swiped away.
 */
package com.sohu.quicknews.articleModel.widget.channelManager.channelCallback;

public interface ItemDragListener {
	abstract void onItemMove(int fromPosition, int toPosition);

	abstract void onItemSwiped(int position);
}
