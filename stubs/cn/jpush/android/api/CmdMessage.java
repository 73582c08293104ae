// Stand-in for JPush (cn.jpush.android): the result of a command. None arrives in this build.
package cn.jpush.android.api;

public class CmdMessage {
}
