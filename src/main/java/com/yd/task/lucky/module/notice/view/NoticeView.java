/*
 * Contract through which a screen hands over its RecyclerView so another component can fill it.
 */
package com.yd.task.lucky.module.notice.view;

import androidx.recyclerview.widget.RecyclerView;

public interface NoticeView {

    RecyclerView listRecyclerView();
}
