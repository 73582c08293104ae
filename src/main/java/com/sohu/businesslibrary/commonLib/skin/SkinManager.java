/*
 * Picks and applies the app's skin at startup and fetches the server's current skin for later
 * runs. loadSkin ensures the skins directory exists, then buildParseMeta chooses a skin: the
 * bundled dark.skin asset when dark mode is on, otherwise the first saved skin whose time window
 * contains the server-adjusted clock and whose file exists. That choice is loaded inside a
 * Consumer subscribed through C5, which then marks loading done and notifies queued IObservers.
 * checkAndDownloadSkin asks the server for a skin, downloads it into the skins directory and
 * checks its MD5; only after success does it save the skin list and clock offset through SPUtil.
 * Because the meta is built before the download starts, a newly downloaded skin is used only by a
 * later loadSkin.
 */
package com.sohu.businesslibrary.commonLib.skin;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.sohu.businesslibrary.commonLib.skin.inflaters.views.Added_SkinInflater;
import com.sohu.businesslibrary.commonLib.skin.net.SkinHttpManager;
import com.sohu.businesslibrary.commonLib.skin.net.bean.GetSkinRequestBean;
import com.sohu.businesslibrary.commonLib.skin.net.bean.GetSkinResponseBean;
import com.sohu.commonLib.bean.BaseResponse;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.CipherUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.SPUtil;
import com.sohu.commonLib.utils.download.DownloadManager;
import com.sohu.commonLib.utils.download.DownloadRequest;
import com.sohu.lib_skin.SkinSupportParser;
import com.sohu.uilib.widget.Created_SkinInflater;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 皮肤更换
 * 1、在启动App时，检测是否存在本地的可用皮肤
 * 1.1、存在的话，更换皮肤
 * 1.2、不存在的话走缺省方案
 * 2、从服务端获取皮肤信息并下载皮肤，本地已存在且校验一致的直接跳过
 * 2.1、下载的新皮肤在下次重新启动app时使用
 */
public class SkinManager {

    /**
     * SPUtil key for the clock offset in milliseconds (server time minus device time), written by
     * saveDeltaTime.
     */
    private static final String DELTA_TIME_KEY = "KEY_DELTA_TIME";

    /**
     * SPUtil key holding a JSON array of GetSkinResponseBean; saveSkinList writes at most one
     * element.
     */
    private static final String SKIN_LIST_KEY = "KEY_SKIN_LIST";

    /**
     * The JVM creates the single SkinManager when getInstance first touches this holder class, so
     * no explicit locking is needed.
     */
    private static class InfonewsSkinManagerHolder {
        private static SkinManager instance = new SkinManager();
    }

    /**
     * Carries the arguments for InfoNewsSkinManager.loadSkin chosen by buildParseMeta. When no
     * skin applies, skinStrategy is -1 and skinName may be null, and skinParentDir is set only for
     * skin files in skinsDir.
     */
    public static class SKinParseMeta {
        String skinName;
        int skinStrategy;
        File skinParentDir;

        public SKinParseMeta(String skinName, int skinStrategy, File skinParentDir) {
            this.skinName = skinName;
            this.skinStrategy = skinStrategy;
            this.skinParentDir = skinParentDir;
        }
    }

    /**
     * Each observer is told the outcome of loadSkin once; addObserver calls it immediately if
     * loading has already finished.
     */
    public interface IObserver {
        void onLoaded(boolean success);
    }

    public static SkinManager getInstance() {
        return InfonewsSkinManagerHolder.instance;
    }

    /**
     * Set by ensureSkinDir to <filesDir>/skins. getSkinFile resolves against it, so ensureSkinDir
     * must run first.
     */
    protected File skinsDir;

    private String defaultSkinName = "dark.skin";
    private boolean loaded = false;
    private boolean loadSucceeded = false;

    private final List<IObserver> observers = new ArrayList<>();

    /**
     * Fetches the skin file for response.taskId and runs onSuccessCallback once the file on disk
     * matches resourceMd5, compared case-insensitively. If an existing file already matches, the
     * download is skipped. A mismatching file is deleted first, and any exception during this
     * check is ignored so the download still goes ahead. A null response does nothing.
     */
    private void downloadSkinFile(GetSkinResponseBean response, Runnable onSuccessCallback) {
        if (response == null) {
            return;
        }

        try {
            File skinFile = getSkinFile(response.taskId);
            if (skinFile.isFile()) {
                String md5 = CipherUtil.getFileMd5(skinFile);
                if (md5 != null && md5.equalsIgnoreCase(response.resourceMd5)) {
                    if (onSuccessCallback != null) {
                        onSuccessCallback.run();
                    }
                    return;
                }
                else {
                    skinFile.delete();
                }
            }
        }
        catch (Exception ignore) {
        }

        // The download goes to a temporary name made of the current millisecond value plus ".tmp".
        // A cancelled or rejected download therefore never sits at the final <taskId>.skin path,
        // which findLocalSkinName would accept on existence alone.
        String fileName = System.currentTimeMillis() + ".tmp";

        DownloadRequest request = new DownloadRequest.Builder()
                .withUrl(response.resourceUrl)
                .withFileName(fileName)
                .build();

        LogUtil.logInfoWithTag("InfoNewsSkin", "downloadSkinFile,url=" + response.resourceUrl);

        DownloadManager.getInstance().downloadNoTimeout(request, new SimpleDownloadCallBack(){
            private void deleteTempFile() {
                try {
                    DownloadManager.getInstance().getFileByName(fileName).delete();
                }
                catch (Exception ignore) {
                }
            }

            @Override
            public void onDownloadCancel() {
                deleteTempFile();
                LogUtil.logInfoWithTag("InfoNewsSkin", "downloadSkinFile cancel");
            }

            @Override
            public void onDownloadError(int errorCode) {
                deleteTempFile();
                LogUtil.logInfoWithTag("InfoNewsSkin", "downloadSkinFile error,errorCode=" + errorCode);
            }

            @Override
            public void onDownloadFinish() {
                // The downloaded file is checked against resourceMd5 again before being renamed to
                // getSkinFile(taskId), and only then does the callback run. On a mismatch the temp
                // file is deleted and nothing is saved.
                try {
                    File srcFile = DownloadManager.getInstance().getFileByName(fileName);
                    String md5 = CipherUtil.getFileMd5(srcFile);
                    if (md5 != null && md5.equalsIgnoreCase(response.resourceMd5)) {
                        srcFile.renameTo(getSkinFile(response.taskId));
                        if (onSuccessCallback != null) {
                            onSuccessCallback.run();
                        }
                        LogUtil.logInfoWithTag("InfoNewsSkin", "downloadSkinFile finish");
                    }
                    else {
                        deleteTempFile();
                        LogUtil.logInfoWithTag("InfoNewsSkin", "downloadSkinFile md5 error");
                    }
                }
                catch (Exception ignore) {
                }
            }
        });
    }

    /**
     * Returns device time corrected by the saved offset; with no offset saved, the delta defaults
     * to 0. Example: a device time of 1,000,000 ms and a saved delta of 500 give 1,000,500.
     */
    public static long getServerTime() {
        long delta = SPUtil.INSTANCE.getLong(DELTA_TIME_KEY, 0L);
        return System.currentTimeMillis() + delta;
    }

    /**
     * Returns the saved skins, or a new empty list when the key is missing or parsing throws.
     */
    public static List<GetSkinResponseBean> getSkinList() {
        String listJsonString = SPUtil.INSTANCE.getString( SKIN_LIST_KEY, null);
        List<GetSkinResponseBean> list;
        if( listJsonString == null ){
            list = new ArrayList<>();
        }
        else {
            try {
                list = JSON.parseArray(listJsonString, GetSkinResponseBean.class);
            }
            catch (Exception ignore) {
                list = new ArrayList<>();
            }
        }
        return list;
    }

    /**
     * 查找可用的本地皮肤文件
     */
    private String findLocalSkinName() {

        synchronized (SkinManager.class) {

            long serverTime = getServerTime();

            List<GetSkinResponseBean> list = getSkinList();

            GetSkinResponseBean targetSkin = null;
            for (GetSkinResponseBean skin : list) {
                // A skin qualifies only if startTime <= serverTime <= endTime, with both ends
                // inclusive, and its file exists; the first qualifying entry in list order wins.
                // Example: with a window of 100..200, a serverTime of 200 qualifies but 201 does
                // not.
                if (serverTime < skin.startTime || serverTime > skin.endTime) {
                    continue;
                }
                if (getSkinFile(skin.taskId).isFile()) {
                    targetSkin = skin;
                    break;
                }
            }

            if (targetSkin == null) {
                return null;
            }

            // Returns only the file name, so taskId 42 gives "42.skin"; buildParseMeta pairs it
            // with skinsDir as the parent directory.
            return getSkinFile(targetSkin.taskId).getName();

        }

    }

    private void ensureSkinDir(Application app) {
        try {
            File appDir = app.getFilesDir();
            skinsDir = new File(appDir, "skins");
            if (!skinsDir.isDirectory()) {
                skinsDir.mkdirs();
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static boolean isSkinEnabled() {
        return InfoNewsSkinManager.isDarkMode();
    }

    /**
     * Stores serverTime minus the current device time so getServerTime can add it back; a server
     * clock 500 ms ahead stores 500.
     */
    public static void saveDeltaTime(long serverTime) {
        long delta = serverTime - System.currentTimeMillis();
        SPUtil.INSTANCE.putLong( DELTA_TIME_KEY, delta);
    }

    /**
     * Replaces the saved list with a one-element list holding bean; passing null clears the key
     * instead.
     */
    public static void saveSkinList( GetSkinResponseBean bean) {
        if( bean == null ){
            SPUtil.INSTANCE.putString( SKIN_LIST_KEY, null);
            return;
        }

        List<GetSkinResponseBean> list = new ArrayList<GetSkinResponseBean>(){
            {
                add( bean );
            }
        };
        SPUtil.INSTANCE.putString( SKIN_LIST_KEY, JSON.toJSONString( list ));
    }

    public static void setDarkMode(boolean darkMode) {
        InfoNewsSkinManager.setDarkMode(darkMode);
    }

    /**
     * Synchronized on the instance, the same lock loadSkin's Consumer takes while setting loaded
     * and draining observers. Each observer is therefore either queued before the drain or called
     * here directly, never both. A null observer is ignored.
     */
    public final synchronized void addObserver(IObserver observer) {
        if (observer == null) {
            return;
        }

        if (loaded) {
            observer.onLoaded(loadSucceeded);
        }
        else {
            observers.add(observer);
        }
    }

    protected void checkAndDownloadSkin() {

        LogUtil.logInfoWithTag("InfoNewsSkin", "checkAndDownloadSkin...");
        SkinHttpManager
                .getApi()
                .getSkin( new GetSkinRequestBean() )
                .Z3( Schedulers.d())
                .H5( Schedulers.d())
                .subscribe(new Observer<BaseResponse<GetSkinResponseBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull final BaseResponse<GetSkinResponseBean> response) {
                        try {
                            LogUtil.logInfoWithTag("InfoNewsSkin", "GetSkinResponseBean: " + JSON.toJSONString( response ));
                        }
                        catch (Exception ignore) {
                        }

                        if( response == null ){
                            return;
                        }

                        // Error code 20001 clears the saved skin list, so findLocalSkinName finds
                        // nothing on later startups.
                        if( response.errorCode == 20001  ){
                            saveSkinList( null );
                            return;
                        }

                        final GetSkinResponseBean skinBean = response.data;
                        // The list and offset are saved only from the success callback, after the
                        // file is on disk with the right MD5. Null data makes downloadSkinFile
                        // return early, so nothing is saved.
                        downloadSkinFile(skinBean, new Runnable(){
                            @Override
                            public void run() {
                                saveSkinList( response.data );
                                saveDeltaTime(skinBean.localTime);
                            }
                        });

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Dark mode gives dark.skin with the assets strategy and no directory. Otherwise, a qualifying
     * local skin file gives the sdcard strategy with skinsDir. If neither applies, the meta has a
     * null name, strategy -1 and no directory.
     */
    protected SKinParseMeta buildParseMeta() {
        int skinStrategy = -1;
        String skinName;
        File dir = null;

        if (isSkinEnabled()) {
            skinName = defaultSkinName;
            skinStrategy = SkinSupportParser.StrategyType.SKIN_LOADER_STRATEGY_ASSETS.getValue();
        }
        else {
            skinName = findLocalSkinName();
            if (!TextUtils.isEmpty(skinName)) {
                skinStrategy = SkinSupportParser.StrategyType.SKIN_LOADER_STRATEGY_SDCARD.getValue();
                dir = skinsDir;
            }
        }

        return new SKinParseMeta(skinName, skinStrategy, dir);
    }

    /**
     * Builds the final path for a task's skin, so taskId 42 maps to skinsDir/42.skin. The
     * existence checks, the MD5 check and the post-download rename all use this path.
     */
    protected File getSkinFile(int taskId) {
        return new File(skinsDir, taskId + ".skin");
    }

    /**
     * 初始化换肤框架，在后台线程加载本地皮肤并通知观察者，随后检查并下载服务端皮肤
     */
    public final void loadSkin(final Application app) {
        // Framework setup comes first. ensureSkinDir must then run before buildParseMeta, because
        // getSkinFile resolves paths against skinsDir.
        InfoNewsSkinManager.initSkin(app);
        InfoNewsSkinManager.removeLayoutInflater(new Added_SkinInflater());
        InfoNewsSkinManager.removeLayoutInflater(new Created_SkinInflater());

        ensureSkinDir(app);

        final SKinParseMeta parseMeta = buildParseMeta();

        LogUtil.logInfoWithTag("InfoNewsSkin", String.format("loadSkin name:%s ,strategy:%d",
                parseMeta.skinName, parseMeta.skinStrategy));

        Observable
                .k3(new Object())
                .Z3(Schedulers.e())
                .C5(new Consumer<Object>() {
                    @Override
                    public void accept(Object obj) {
                        // loadSucceeded becomes true only if InfoNewsSkinManager.loadSkin returns
                        // without throwing. The finally block marks loading done and notifies
                        // queued observers in either case. It then clears the list, so later
                        // addObserver calls are answered directly.
                        try {
                            InfoNewsSkinManager.loadSkin(parseMeta.skinName, parseMeta.skinStrategy, parseMeta.skinParentDir, null);
                            loadSucceeded = true;
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        } finally {
                            synchronized (SkinManager.this) {
                                loaded = true;
                                for (IObserver observer : observers) {
                                    observer.onLoaded(loadSucceeded);
                                }
                                observers.clear();
                            }
                        }
                    }
                });

        checkAndDownloadSkin();
    }

    private SkinManager() {
    }

}
