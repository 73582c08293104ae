package com.sohu.uilib.event;

/**
 * AppEvent.type 的取值
 */
public class EventType {

    /**
     * 字体缩放改变, 由字号滑杆在保存新的 fontScale 后发出
     */
    public static final int FONT_SCALE_CHANGED = 31;

    /**
     * 页面销毁, AppEvent.context 为销毁的页面
     */
    public static final int CONTEXT_DESTROYED = 33;
}
