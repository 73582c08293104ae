// Stand-in for JPush (cn.jpush.android): a pass-through message. None arrives in this build.
package cn.jpush.android.api;

public class CustomMessage {
    public String extra;
}
