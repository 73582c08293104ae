/*
 * Adds two more action codes, 101 and 102, to the player library's user-action interface.
 */
package com.sohu.businesslibrary.commonLib.widget.video;

import com.sohu.videoplayerlibrary.JCUserAction;

/**
 * 视频播放时间用户行为类
 *
 */
public interface SohuVideoUserAction extends JCUserAction {
    int ACTION_CODE_ONE = 101;
    int ACTION_CODE_TWO = 102;
}
