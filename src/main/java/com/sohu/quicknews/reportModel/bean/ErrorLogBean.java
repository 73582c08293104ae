/*
 * Describes one failed network request for error reporting: its timing, the merged count of
 * repeats, a client-side error code, the host and path, and the IPs involved.
 */
package com.sohu.quicknews.reportModel.bean;

public class ErrorLogBean {

    /**
     * 请求耗时
     */
    public int responseTime;

    /**
     * 默认为1；如果相同的错误，且时间集中的，要求客户端合并，counter取合并之后的数量
     */
    public int counter = 1;

    /**
     * 自定义错误码，0x5030-0x5039，定义如下
     * 0x5030=域名解析问题；
     * 0x5031=服务器连接超时；
     * 0x5032=假连接，客户端发出封包后，长时间没有收到服务器返回；
     * 0x5033=数据连接包含垃圾数据；
     * 0x5034=等待TCP底层应答超时；
     * 0x5035=接收超时；
     * 0x5036=absolute各个阶段错误归并到null里；
     * 0x5037=客户端建立SSL连接失败，导致的错误
     */
    public int clientCode;

    public String dnsCacheIp;

    /**
     * 请求的域名
     */
    public String host;
    /**
     * 请求 URI，即在 host 之后的路径，例如 /api/v2/feed
     */
    public String resource;
    /**
     * 返回服务器错误码Http协议不存在这一项
     */
    public int serverCode;
    /**
     * DNS后面的服务器IP请求失败记录
     */
    public String serverIp;

    /**
     * Leaves counter at its default of 1 and every other field at 0 or null.
     */
    public ErrorLogBean() {
    }

    /**
     * Replaces the default counter with the given value, so a caller merging repeated errors
     * passes the merged count here.
     */
    public ErrorLogBean(int responseTime, int counter, int clientCode, String dnsCacheIp, String host, String resource, int serverCode, String serverIp) {
        this.responseTime = responseTime;
        this.counter = counter;
        this.clientCode = clientCode;
        this.dnsCacheIp = dnsCacheIp;
        this.host = host;
        this.resource = resource;
        this.serverCode = serverCode;
        this.serverIp = serverIp;
    }
}
