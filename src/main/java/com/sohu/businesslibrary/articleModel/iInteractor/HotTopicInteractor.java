/*
 * Adds no members beyond a constructor that passes its RXCallController to BaseInteractor.
 */
package com.sohu.businesslibrary.articleModel.iInteractor;

import com.sohu.commonLib.base.mvp.BaseInteractor;
import com.sohu.commonLib.net.RXCallController;

public class HotTopicInteractor extends BaseInteractor {

    public HotTopicInteractor(RXCallController controller) {
        super(controller);
    }

}
