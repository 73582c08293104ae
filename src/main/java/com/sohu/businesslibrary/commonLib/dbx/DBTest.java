/*
 * Runs a one-time database check on the RxJava io scheduler. It writes one channel row and one
 * resource row with its attached article, then reads each back. It drives ChannelBeanManager and
 * ResourceBeanManager, the same entry points the app uses. The emitted value is just a trigger,
 * and the results are discarded.
 */
package com.sohu.businesslibrary.commonLib.dbx;

import com.sohu.businesslibrary.commonLib.bean.ArticleBean;
import com.sohu.businesslibrary.commonLib.bean.ChannelBean;
import com.sohu.businesslibrary.commonLib.bean.ResourceBean;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class DBTest {

    public static void runDbSmokeTest(){
        //测试数据库
        Observable.just("").map(new Function<String, Object>() {
            @Override
            public Object apply(String s) throws Exception {
                //channel
                ChannelBean channelBean=new ChannelBean();
                channelBean.setName("name");
                channelBean.setRange(1);
                channelBean.setDefSpm("spm");
                channelBean.setRecSpm("spm");
                channelBean.setType(1);
                ChannelBeanManager.insert(channelBean);
                ChannelBeanManager.getAll();
                //resourceBean
                ResourceBean resourceBean=new ResourceBean();
                resourceBean.setCode("xxx");
                resourceBean.setScm("test Resource Bean");
                ArticleBean articleBean=new ArticleBean();
                // The article is attached before its fields are set, but it is the same object, so
                // its code still equals the resource code "xxx" when save compares them.
                resourceBean.setArticleBean(articleBean);
                articleBean.setCode("xxx");
                articleBean.setTitle("test ArticleBean");
                // No spm is set on this resource, so save keeps it only if ResourceBean already
                // carries a non-empty spm; otherwise save returns without writing.
                ResourceBeanManager.save(resourceBean);
                ResourceBeanManager.getByCode("xxx");
                return s;
            }
        }).subscribeOn(Schedulers.io()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {

            }
        });
    }


}
