// Stand-in for the Baidu ad SDK (com.baidu.mobads): the splash ad type under its shortened name,
// which the code only declares.
package com.baidu.mobads;

public class m {
    private m() {
    }
}
