/*
 * Keeps one process-wide current BuryPointBean, creating an empty bean the first time it is read
 * through the getter if none was set.
 */
package com.sohu.shdataanalysis.pub;

import com.sohu.shdataanalysis.pub.bean.BuryPointBean;

/**
 * 埋点数据管理器
 */

public class BuryPointHolder {

    /**
     * Public, so code reading the field directly can see null, which getCurrent would have
     * replaced with an empty bean.
     */
    public static BuryPointBean current;

    public static BuryPointBean getCurrent() {
        if (current == null) {
            current = new BuryPointBean();
        }
        return current;
    }

    public static void setCurrent(BuryPointBean current) {
        BuryPointHolder.current = current;
    }

}
