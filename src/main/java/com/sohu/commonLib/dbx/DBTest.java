/*
 * Runs a one-off database round trip on the RxJava IO scheduler. It stores a channel and reads all
 * channels back, then stores a resource with an attached article and looks that resource up by its
 * code. The reads' results are discarded and the subscriber does nothing, so the only lasting
 * effect is the rows written through ChannelBeanManager and ResourceBeanManager.
 */
package com.sohu.commonLib.dbx;

import com.sohu.commonLib.bean.ArticleBean;
import com.sohu.commonLib.bean.ChannelBean;
import com.sohu.commonLib.bean.ResourceBean;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

public class DBTest {

    public static void test() {
        // just emits a single item, so the map body runs exactly once, and subscribeOn moves that
        // work onto the IO scheduler instead of the calling thread.
        Observable.just("")
                .map(new Function<String, Object>() {
                    @Override
                    public Object apply(String s) throws Exception {
                        ChannelBean channelBean = new ChannelBean();
                        channelBean.setName("name");
                        channelBean.setRange(1);
                        channelBean.setDefSpm("spm");
                        channelBean.setRecSpm("spm");
                        channelBean.setType(1);
                        ChannelBeanManager.save(channelBean);
                        ChannelBeanManager.findAll();

                        ResourceBean resourceBean1 = new ResourceBean();
                        resourceBean1.setCode("xxx");
                        resourceBean1.setScm("test Resource Bean");

                        // The article is filled in after it is attached, which still works because
                        // the resource holds this same object, so it is saved with its code and
                        // title set.
                        ArticleBean bean = new ArticleBean();
                        resourceBean1.setArticleBean(bean);
                        bean.setCode("xxx");
                        bean.setTitle("test ArticleBean");

                        ResourceBeanManager.save(resourceBean1);

                        ResourceBeanManager.find("xxx");

                        return s;
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {

                    }
                })
        ;
    }

}
