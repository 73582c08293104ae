/*
 * Holds what one detail-page ad exposure check needs: the ad objects, the screen bounds, the
 * item's position, and its current and previous top and bottom.
 */
package com.sohu.quicknews.adModel;

import com.sohu.scadsdk.general.model.NativeAd;

public class DetailAdExposureBean {

    public NativeAd sohuAd;
    public boolean isMediationAd;
    public AbstractAdItemBean abstractAdItemBean;
    public int screenTop;
    public int screenBtm;
    public boolean hasSohuExpd;
    public int itemPos;
    public int curPosTop;
    public int curPosBtm;
    public int lastPosTop;
    public int lastPosBtm;
}
