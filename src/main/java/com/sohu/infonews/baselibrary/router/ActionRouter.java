/*
 * Sends URLs to route handlers. register appends handlers to a shared static list, and match scans
 * that list in registration order, returning the first handler that accepts the URL. route then
 * hands the URL to that handler. An exception from a handler is printed and treated as no match or
 * a failed route, so route returns false instead of throwing.
 */
package com.sohu.infonews.baselibrary.router;

import android.content.Context;
import android.net.Uri;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActionRouter {
    /**
     * This list is shared by every caller and is never cleared; a handler registered twice is
     * checked twice.
     */
    private static final List<AbsRoute> routes = new ArrayList<>();

    //注册
    public static void register(AbsRoute route){
        if(route == null){
            return;
        }

        routes.add(route);
    }
    //对url做路由导航
    public static boolean route(Context context, String url, String... extra){
        if(url == null){
            return false;
        }
        try{
            AbsRoute route = match(url);
            // Returns true only when a handler matched and its own route call reported success.
            if(route != null && (route.route(context, url, extra))){
                return true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 检测url是否有对应的路由器
     */
    public static AbsRoute match(String url){
        for(AbsRoute route : routes){
            try{
                if(route.match(url)){
                    return route;
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        return null;
    }
    //初始化
    public void init(){

        //具体的路由器请在各个组件库内实现，写在这里是错误的
    }

    public abstract static class AbsRoute {
        /**
         * 跳转
         * @param context 上下文
         * @param url 要导航到的URL
         * @param extra 额外的数据
         */
        public abstract boolean route(Context context, String url, String... extra);

        /**
         * 这个路由器所支持的URL
         */
        public abstract String path();

        //检测传入的URL是否匹配path
        public boolean match(String url){
            if(url == null){
                return false;
            }

            //先把URL里面的参数去掉
            String clean = getUrlWithoutParams(url);
            if(clean.equals(path())){
                return true;
            }
            return false;
        }

        //获取URL去掉参数之后的部分
        protected String getUrlWithoutParams(String url){
            Uri uri = Uri.parse(url);

            String clean = uri.getScheme() +"://" + uri.getAuthority() + uri.getPath();
            return clean;
        }

        //解析传入的URL中参数部分
        protected Map<String, String> getDecodedParameters(String url){
            Map<String, String> parameters = new HashMap<>();
            Uri uri = Uri.parse(url);
            for(String key : uri.getQueryParameterNames()){
                // Each value is looked up by its encoded key and then decoded. A repeated key
                // keeps only its first value.
                parameters.put(key, Uri.decode(uri.getQueryParameter(Uri.encode(key))));
            }
            return parameters;
        }

        protected String packetExt(Map<String, Object> params){
            return new Gson().toJson(params);
        }

        protected Map<String, Object> unPacketExt(final String... extras){
            try{
                // Only the first extra is parsed, as a JSON object; no extras or a parse failure
                // gives an empty map.
                if(extras.length > 0){
                    final String extra = extras[0];
                    return new Gson().fromJson(extra, Map.class);
                }
            }
            catch(Exception ignore){

            }
            return new HashMap<>();
        }
    }



}
