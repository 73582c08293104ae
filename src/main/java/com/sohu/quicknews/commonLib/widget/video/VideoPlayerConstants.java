/*
 * Adds two codes, 101 and 102, to the inherited JCUserAction constants.
 */
package com.sohu.quicknews.commonLib.widget.video;

import fm.jiecao.jcvideoplayer_lib.JCUserAction;

public interface VideoPlayerConstants extends JCUserAction {

    public static final int CODE_101 = 101;
    public static final int CODE_102 = 102;
}
