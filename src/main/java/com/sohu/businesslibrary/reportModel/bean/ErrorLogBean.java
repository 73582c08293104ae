/*
 * Describes a failed network request for error logging, with field meanings noted inline, and
 * offers an empty constructor and a full one.
 */
package com.sohu.businesslibrary.reportModel.bean;

public class ErrorLogBean {
    public int responseTime;//http请求响应时间
    /**
     * Starts at 1 when the no-argument constructor is used; the full constructor stores whatever
     * value it is given.
     */
    public int counter = 1;//真实请求域名次数
    public int clientCode;//接口通过client请求返回的错误代码
    public String dnsCacheIp;//域名解析的ip
    public String host;//接口域名
    public String resource;//接口名称
    public int serverCode;//接口服务器返回的错误代码
    public String serverIp;//后台接口服务器的IP地址

    public ErrorLogBean() {
    }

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
