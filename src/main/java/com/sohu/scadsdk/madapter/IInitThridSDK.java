package com.sohu.scadsdk.madapter;

import java.util.Map;

/**
 * The host decides which networks to set up; typeMap holds the config's init switches by ad type.
 */
public interface IInitThridSDK {

    void init(Map<String, Boolean> typeMap, IInit init);

    interface IInit {
        void initToutiao(String appid, String appname);

        void initGDT(String appid);

        void initBaidu(String appid);
    }
}
