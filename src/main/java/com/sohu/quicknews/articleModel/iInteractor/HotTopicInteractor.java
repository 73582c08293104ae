/*
 * Interactor for hot-topic content that only passes its RXCallController up to BaseInteractor.
 */
package com.sohu.quicknews.articleModel.iInteractor;

import com.sohu.commonLib.base.mvp.BaseInteractor;
import com.sohu.commonLib.net.RXCallController;

/**
 * 功能：热点内容交互者
 */

public class HotTopicInteractor extends BaseInteractor {
    public HotTopicInteractor(RXCallController rxCallController) {
        super(rxCallController);
    }
}
