/*
 * Request body that adds one card id to the fields inherited from CommonRequest.
 */
package com.sohu.quicknews.userModel.bean;

import com.sohu.quicknews.articleModel.bean.request.CommonRequest;

public class CardRequestBean extends CommonRequest {

    public int cardId;

    public CardRequestBean(int cardId) {
        this.cardId = cardId;
    }
}
