/*
 * Extends DataSetObserver with two extra change hooks whose bodies do nothing.
 */
package com.sohu.quicknews.commonLib.widget.fragmentPager.listener;

import android.database.DataSetObserver;

public class PageSetObserver extends DataSetObserver {
	public void onDataChanged() {
		// Do nothing
	}

	public void onDataInvalidated() {
		// Do nothing
	}
}
