/*
 * Wraps one CacheBuffer created with a memory count; release forwards to it when present, and
 * reset disables it.
 */
package com.tencent.qapmsdk.cache;

public class CacheHolder {

    private CacheBuffer buffer;

    public CacheHolder(int memCount){
        buffer = new CacheBuffer(true, memCount);
    }


    public void release(){
        if (buffer != null){
            buffer.release();
        }
    }

    public void reset(){
        buffer.setEnabled(false);
    }
}
