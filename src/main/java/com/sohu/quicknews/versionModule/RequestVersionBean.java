package com.sohu.quicknews.versionModule;

import com.sohu.commonLib.bean.request.CommonRequest;

/**
 * Body of the latest-version request; it carries only the common request fields.
 */
public class RequestVersionBean extends CommonRequest {
}
