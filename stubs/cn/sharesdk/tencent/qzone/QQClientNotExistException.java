// Stand-in for ShareSDK (cn.sharesdk): the answer when QQ is not installed.
package cn.sharesdk.tencent.qzone;

public class QQClientNotExistException extends Exception {
    public QQClientNotExistException() {
        super("QQ is not installed");
    }
}
