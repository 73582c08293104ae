/*
 * Request naming one card by its integer id, sent on top of CommonRequest's fields.
 */
package com.sohu.businesslibrary.userModel.bean;

import com.sohu.businesslibrary.articleModel.bean.request.CommonRequest;

public class CardRequestBean extends CommonRequest {

    public int cardId; //补签卡的id

    public CardRequestBean(int id) {
        cardId = id;
    }
}
