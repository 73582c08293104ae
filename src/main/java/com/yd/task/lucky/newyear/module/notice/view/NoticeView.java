/*
 * Contract that lets other code reach the notice screen's list RecyclerView.
 */
package com.yd.task.lucky.newyear.module.notice.view;

import androidx.recyclerview.widget.RecyclerView;

public interface NoticeView {

    RecyclerView listRecyclerView();

}
