// Stand-in for JPush (cn.jpush.android): the result of a tag or alias call. None arrives in this
// build.
package cn.jpush.android.api;

public class JPushMessage {
    private int errorCode;

    public int getErrorCode() {
        return errorCode;
    }
}
