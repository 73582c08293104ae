/*
 * Empty subclass of BaseRequest, adding no fields.
 */
package com.sohu.businesslibrary.articleModel.bean.request;

import com.sohu.commonLib.bean.base.BaseRequest;

public class TagVoRequest extends BaseRequest {
}
