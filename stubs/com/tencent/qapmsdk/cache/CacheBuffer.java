// Stand-in for the Tencent QAPM monitoring SDK (com.tencent.qapmsdk): the buffer of a monitor's
// samples. The stand-in takes no samples, so it holds none.
package com.tencent.qapmsdk.cache;

public class CacheBuffer {
    private boolean enabled;

    public CacheBuffer(boolean enabled, int memCount) {
        this.enabled = enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void release() {
        enabled = false;
    }
}
