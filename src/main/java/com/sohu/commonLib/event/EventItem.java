/*
 * Public mutable fields for type, position, title, data, children and view, with no logic.
 */
package com.sohu.commonLib.event;

import android.view.View;

import java.util.List;

public class EventItem {

    public int type;
    public int position;
    public String title;
    public Object data;
    public List<Object> children;
    public View view;
}
