/*
 * Subclasses JCommonService without adding behavior, giving the SDK's common service an app-owned
 * class.
 */
package com.sohu.quicknews.pushModel.service;

import cn.jpush.android.service.JCommonService;

public class JiGuangCommonService extends JCommonService {
}
