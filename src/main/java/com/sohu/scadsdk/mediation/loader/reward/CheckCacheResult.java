/*
 * Immutable pair of a boolean flag and an int count, both set in the constructor and only read
 * through getters.
 */
package com.sohu.scadsdk.mediation.loader.reward;

public class CheckCacheResult {
    private boolean flag;
    private int num;

    public CheckCacheResult(boolean flag, int num) {
        this.flag = flag;
        this.num = num;
    }

    public boolean isFlag() {
        return flag;
    }

    public int getNum() {
        return num;
    }
}
