/*
 * Saves article images and applies article display settings for an article detail screen.
 * saveImage works out a file name from the URL, then downloads and writes the image on an IO
 * thread, and shows the result on the main thread. loadArticleInfo feeds the fetched comment count
 * to the view. Bus events change the view's background or zoom it. Every subscription goes through
 * addDisposable, so the base presenter can track it.
 */
package com.sohu.quicknews.articleModel.presenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.sohu.commonLib.event.EventItem;
import com.sohu.commonLib.net.DisposableManager;
import com.sohu.commonLib.utils.FileUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.PermissionUtils;
import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil;
import com.sohu.quicknews.articleModel.api.ContentService;
import com.sohu.quicknews.articleModel.bean.ArticleBaseInfoBean;
import com.sohu.quicknews.articleModel.collect.DetailEntityCache;
import com.sohu.quicknews.articleModel.iView.ArticleStyleView;
import com.sohu.quicknews.articleModel.reader.ArticleDetailModel;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.mvp.model.BaseModel;
import com.sohu.quicknews.commonLib.mvp.presenter.BasePresenter;
import com.sohu.quicknews.commonLib.net.bean.BaseResponse;
import com.sohu.uilib.widget.toast.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * 详情页处理
 */
public class ArticleDetailPresenter extends BasePresenter {

    private DetailEntityCache articleRepository;

    public ArticleDetailPresenter(ArticleStyleView view) {
        super(view);
        articleRepository = new DetailEntityCache();
    }

    @Override
    protected BaseModel createModel(DisposableManager disposable) {
        // Delegates to a protected factory, so a subclass can supply another ArticleDetailModel
        // without overriding createModel itself.
        return createArticleModel(disposable);
    }

    protected ArticleDetailModel createArticleModel(DisposableManager disposable) {
        return new ArticleDetailModel(disposable);
    }

    @Override
    protected void onEvent(EventItem event) {

        // The view is cast to ArticleStyleView on each event. Type 26 expects a String in data,
        // and type 85 expects two Floats as the first two children.
        switch (event.type) {
            case 26:
                ((ArticleStyleView) view).setBackground((String) event.data);
                break;
            case 85:
                ((ArticleStyleView) view).zoomTo(((Float) event.children.get(0)).floatValue(),
                        ((Float) event.children.get(1)).floatValue());
                break;
        }
    }

    public void onPageStarted(String url){
    }

    public void onPageFinished(String title, String url, boolean isSuccess, boolean isFailed){

    }

    /**
     * 加载文章基础信息，获取评论数
     */
    public void loadArticleInfo(String articleId) {
        // The observer registers its Disposable with the presenter in onSubscribe. The view is
        // touched only from handleArticleInfo.
        ContentService.getArticleBaseInfo(articleId)
                .subscribe(new Observer<BaseResponse<ArticleBaseInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<ArticleBaseInfoBean> response) {
                        handleArticleInfo(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }

                    private void handleArticleInfo(BaseResponse<ArticleBaseInfoBean> response) {
                        // Only a zero errorCode with non-null data reaches the view. commentCount
                        // arrives as a String and is parsed to an int before it is passed to
                        // setArticleTheme.
                        if (response.errorCode == 0 && response.data != null) {
                            ((ArticleStyleView) view).setArticleTheme(Integer.parseInt(response.data.commentCount));
                        }
                    }
                });
    }

    /**
     * 保存图片
     */
    public void saveImage(final Context context, final String imageUrl) {
        LogUtil.d("jdoe---", "saveImage - url = " + imageUrl);
        // Returns at once when the permission is not already granted, so no download starts and
        // nothing is written.
        if (!PermissionUtils.requestPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE", 1, true)) {
            return;
        }

        // The suffix is taken from the lowercased copy, but its index comes from the original, and
        // both have the same positions. For "a/b.PNG" the last dot is after the last slash, which
        // gives ".png". For "a/b" there is no dot after the last slash, which gives "".
        String actuallyImageUrl = imageUrl.toLowerCase();
        String imageSuffix = imageUrl.lastIndexOf(".") > imageUrl.lastIndexOf("/") ? actuallyImageUrl.substring(imageUrl.lastIndexOf(".")) : "";
        // An image URL with no extension after its last path segment is saved as ".jpeg".
        if (imageSuffix == null || imageSuffix.length() <= 0) {
            imageSuffix = ".jpeg";
        }

        // The name is the current epoch milliseconds plus the suffix, for example
        // 1700000000000.png. It is final, so the writer and the success handler use the same name.
        final String filename = System.currentTimeMillis() + imageSuffix;
        // The download and the file write run on the IO scheduler inside map. Their Boolean result
        // is then delivered on the main thread, where the toast and the broadcast need to run.
        Observable.just(imageUrl).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).map(new Function() {
            @Override
            public Object apply(Object o) throws Exception {
                return writeImage((String)o);
            }

            Boolean writeImage(String scheme) throws Exception {
                // The suffix was lowercased, so ".GIF" URLs also take this path. The raw fetched
                // bytes are written as they are instead of being decoded to a Bitmap and
                // re-encoded. A null byte array reports failure without writing.
                if (filename.endsWith("gif")) {
                    byte[] gifBytes = ImageLoaderUtil.fetchBytes(context, scheme);
                    if (gifBytes == null) {
                        return false;
                    }

                    return FileUtil.saveBytes(filename, gifBytes);
                } else {
                    // Any other type is loaded synchronously as a Bitmap, which is acceptable
                    // because this runs on the IO thread. FileUtil then encodes it under the
                    // chosen filename.
                    Bitmap bitmap = ImageLoaderUtil.loadBitmapSync(context, scheme);
                    return FileUtil.saveBitmap(filename, bitmap);
                }
            }

        })
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(Boolean result) {
                handleSaveResult(result);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }

            void handleSaveResult(Boolean result) {
                LogUtil.d("jdoe---", " saveImage onNext result = " + result);
                // A true result tells the user the save directory. It then sends a media-scanner
                // broadcast for the new file so that media apps can index it. A false result only
                // shows the failure toast.
                if (result) {
                    ToastUtils.makeToast(MApplication.appContext, "已经保存至" + FileUtil.SAVE_PATH + "目录下", 2000f).display();
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    // The URI is built from the same SAVE_PATH and filename that the writer used,
                    // so the scan points at the file just written.
                    Uri uri = Uri.parse("file://" + FileUtil.SAVE_PATH + filename);
                    intent.setData(uri);
                    context.sendBroadcast(intent);
                    LogUtil.d("jdoe---", " saveImage onNext uri = " + uri.getPath());
                } else {
                    ToastUtils.makeToast(MApplication.appContext, "保存失败", 2000f).display();
                }
            }
        });
    }
}
