// Stand-in for Getui push (com.igexin.sdk): the result of setting tags. None arrives in this
// build.
package com.igexin.sdk.message;

public class SetTagCmdMessage extends GTCmdMessage {
    private String sn;
    private String code;

    public String getSn() {
        return sn;
    }

    public String getCode() {
        return code;
    }
}
