/*
 * Runs channel and resource storage once on an RxJava IO thread. It writes a sample channel and
 * reads the table back, then saves a resource holding a linked article and reads it back by code.
 * The Observable emits one empty string, the map step does all the database work and returns that
 * string unchanged, and the subscriber ignores it. The results of both reads are discarded.
 */
package com.sohu.commonLib.database;

import com.sohu.commonLib.bean.ArticleBean;
import com.sohu.commonLib.bean.ChannelBean;
import com.sohu.commonLib.bean.ResourceBean;

import io.reactivex.Observable;

public class DbTestHelper {

    public static void runDemo() {
        // just emits a single value, so the database block runs exactly once per runDemo call.
        Observable.just("")
                .map(new io.reactivex.functions.Function<String, Object>() {
                    @Override
                    public Object apply(String s) throws Exception {
                        ChannelBean bean = new ChannelBean();
                        bean.setName("name");
                        bean.setRange(1);
                        bean.setDefSpm("spm");
                        bean.setRecSpm("spm");
                        bean.setType(1);
                        ChannelDbFacade.insert(bean);
                        ChannelDbFacade.getAll();

                        ResourceBean resourceBean = new ResourceBean();
                        resourceBean.setCode("xxx");
                        resourceBean.setScm("test Resource Bean");

                        ArticleBean articleBean = new ArticleBean();
                        resourceBean.setArticleBean(articleBean);
                        articleBean.setCode("xxx");
                        articleBean.setTitle("test ArticleBean");

                        // The resource is stored and then looked up with the same code it was
                        // given.
                        ResourceCache.saveResource(resourceBean);
                        ResourceCache.getResource("xxx");

                        return s;
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new io.reactivex.functions.Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {

                    }
                });

    }

}
