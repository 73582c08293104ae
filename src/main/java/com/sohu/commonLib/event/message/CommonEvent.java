/*
 * Bus event carrying an on/off flag and a text. It extends BaseEvent rather than AbsEvent, so
 * subscribers receive it through observeEvent.
 */
package com.sohu.commonLib.event.message;

import com.sohu.commonLib.event.BaseEvent;

public class CommonEvent extends BaseEvent {

    /**
     * @param switchOn true表示打开, false表示关闭
     */
    public boolean switchOn;

    public String content;


    @Override
    public String toString() {
        return "[CommonEvent event]"
                + "=" + content
                + ", switchOn = " + switchOn;
    }
}
