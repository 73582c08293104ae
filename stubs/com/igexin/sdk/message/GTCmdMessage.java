// Stand-in for Getui push (com.igexin.sdk): the result of a command. None arrives in this build.
package com.igexin.sdk.message;

public class GTCmdMessage {
    private int action;

    public int getAction() {
        return action;
    }
}
