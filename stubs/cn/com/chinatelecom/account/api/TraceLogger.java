// Stand-in for the China Telecom one-tap login SDK (cn.com.chinatelecom.account.api), which no
// registry serves: where the SDK writes its log.
package cn.com.chinatelecom.account.api;

public interface TraceLogger {
    void debug(String tag, String msg);

    void info(String tag, String msg);

    void warn(String tag, String msg, Throwable throwable);
}
