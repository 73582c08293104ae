/*
 * Extends JCUserAction with two more action codes, 101 and 102.
 */
package com.sohu.quicknews.commonLib.widget.video;

import fm.jiecao.jcvideoplayer_lib.JCUserAction;

public interface SohuVideoUserAction extends JCUserAction {
    public static final int ON_CLICK_START_THUMB = 101;
    public static final int ON_CLICK_BLANK = 102;
}
