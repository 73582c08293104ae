/*
 * Starts background native ad loading for configured ids. It reads the id-to-config map from
 * MConfig and walks every id. When an id's template is the native template and its preload flag is
 * 1, it creates a loader through the factory and calls preload on it. One try block wraps the
 * whole loop, so an exception for one id is logged and all remaining ids are skipped.
 */
package com.sohu.scadsdk.mediation.core.loader;

import android.text.TextUtils;

import com.sohu.scadsdk.base.utils.MLog;
import com.sohu.scadsdk.mconfig.MConfig;
import com.sohu.scadsdk.mconfig.bean.MConfigBean;
import com.sohu.scadsdk.mediation.core.utils.MConst;
import com.sohu.scadsdk.mediation.loader.MNativeAdLoaderFactory;

import java.util.Map;
import java.util.Set;

public class Preloader {

    public static void preload() {
        try {
            Map<String, MConfigBean> configBeanMap = MConfig.getConfigIds();
            // A missing or empty config map means there is nothing to preload.
            if(configBeanMap == null || configBeanMap.size() <= 0) {
                return;
            }
            Set<String> keys = configBeanMap.keySet();
            if(keys == null || keys.size() <= 0) {
                return;
            }
            for(String id : keys) {
                if(TextUtils.isEmpty(id)) {
                    continue;
                }
                MConfigBean configBean = configBeanMap.get(id);
                if(configBean == null) {
                    continue;
                }
                String adType = configBean.getAdTemplate();
                // Only native-template ids are considered; ids with any other template are skipped
                // without logging.
                if(adType.equals(MConst.AD_TEMPLATE.AD_TEMPLATE_NATIVE)) {
                    int preload = configBean.getPreload();
                    // 1 表示允许预加载
                    if(1 == preload) {
                        MLog.i("Preloader", id + " :is beigin preload");
                        MNativeAdLoaderFactory.createLoader(id).preload();
                    } else {
                        MLog.i("Preloader", id + " :is not allow preload");
                    }
                }
            }
        } catch (Exception e) {
            MLog.ex(e);
        }
    }
}
