/*
 * Interactor for the detail screen; beyond passing its RXCallController to BaseInteractor, it only
 * defines four error-type codes, numbered 1 to 4.
 */
package com.sohu.quicknews.articleModel.iInteractor;

import com.sohu.commonLib.base.mvp.BaseInteractor;
import com.sohu.commonLib.net.RXCallController;

/**
 * 功能：DetailActivity数据处理部分
 */

public class DetailInteractor extends BaseInteractor {
    public static int ERROR_TYPE_BODY = 1;
    public static int ERROR_TYPE_REFER_MEDIAS = 2;
    public static int ERROR_TYPE_REFER_ARTICLE = 3;
    public static int ERROR_TYPE_HOT_COMMENTS = 4;

    public DetailInteractor(RXCallController rxCallController) {
        super(rxCallController);
    }

}
