/*
 * Runs queued media downloads one at a time on a background thread. add merges new tasks into the
 * shared list without repeating URLs, then starts a worker if mIsRun was false. The worker
 * downloads the list head, removes it from the list and the database, and continues with the next
 * head. mIsRun goes back to false when the list empties, when the executer is stopped, when there
 * is no context, or when Wi-Fi is off. The next add can then start a new thread.
 */
package com.sohu.scadsdk.preloadresource.core;

import com.sohu.scadsdk.networkservice.SohuADNetWorkService;
import com.sohu.scadsdk.networkservice.api.INetListener;
import com.android.volley.VolleyError;
import com.sohu.scadsdk.utils.IOUtils;
import com.sohu.scadsdk.utils.LogUtil;
import com.sohu.scadsdk.utils.NetworkUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class PreloadExecuter {
    private static PreloadExecuter sInstance;

    /**
     * Shared queue; adds and removals lock on it, and its head is the file being downloaded.
     */
    final List<MediaFile> list = new ArrayList<MediaFile>();
    private AtomicBoolean mIsRun = new AtomicBoolean(false);
    /**
     * Checked at the start of each download call, so setting it lets the current transfer finish
     * and halts before the next one.
     */
    private boolean isStop = false;

    private PreloadExecuter(){

    }

    public static PreloadExecuter getInstance(){
        if(sInstance==null){
            synchronized (PreloadExecuter.class) {
                if(sInstance==null){
                    sInstance =  new PreloadExecuter();
                }
            }
        }
        return sInstance;
    }

    public boolean isStop() {
        return isStop;
    }

    public void setStop(boolean isStop) {
        this.isStop = isStop;
    }

    /**
     * Already-queued URLs are removed from the passed list itself, so it must be modifiable. For
     * example, queue {a} plus files {a,b} leaves files {b} and queue {a,b}. Repeats within files
     * itself are not filtered.
     */
    public void add(List<MediaFile> files){
        //把重复任务排除。
        if(files != null && files.size() > 0){
            synchronized (list){
                if(list.size() == 0){
                    list.addAll(files);
                }else{
                    Iterator<MediaFile> iterator = files.iterator();
                    while(iterator.hasNext()){
                        MediaFile nextMF = iterator.next();
                        for(MediaFile mf:list){
                            if(mf.getUrl().equals(nextMF.getUrl())){
                                iterator.remove();
                                break;
                            }
                        }
                    }
                    list.addAll(files);
                }
            }
        }

        if(list.size() > 0){
            checkIsRun();
        }
    }

    public void checkIsRun(){
        // compareAndSet lets only one caller start a worker. Other callers rely on the running
        // chain reaching the items they appended.
        if(mIsRun.compareAndSet(false, true)){//当前没有任务在进行，就要启动任务
            new Thread() {
                @Override
                public void run() {
                    try {
                        mIsRun.set(true);
                        download(list.get(0));
                    } catch (Exception e) {
                        LogUtil.exception(e);
                        // Resets the flag when the worker throws, so a later add can start a new
                        // thread.
                        mIsRun.set(false);
                    }
                }
            }.start();

        }
    }

    private void download(final MediaFile file){
        if(isStop || ResourceEnv.getContext() == null || !NetworkUtils.isWifiConnected(ResourceEnv.getContext())){
            mIsRun.set(false);
            return;
        }

        if (file != null){
            // Marking the row STATUS_DOWNLOADING keeps checkIsDownload, which reads only
            // STATUS_NEW rows, from queueing it again.
            file.setStatus(MediaFile.STATUS_DOWNLOADING);
            MediaDao.update(file);
            SohuADNetWorkService.getInstance().getInputStream(file.getUrl(), new INetListener<InputStream>() {
                @Override
                public void onSuccess(InputStream response) {
                    String dir = "";
                    if(file.isOad()){
                        dir = ResourceEnv.getOadResourcePath();
                    }
                    if(file.isSplash()){
                        dir = ResourceEnv.getSplashResourcePath();
                    }

                    File saveFile = null;
                    FileOutputStream fos = null;
                    try {
                        // The download is written under the bare hash name and renamed to name
                        // plus suffix only after the stream ends. The suffixed name that
                        // MediaFileDownload.addTask checks for therefore appears only for a
                        // complete file.
                        saveFile = new File(dir+File.separator + file.getFileName());
                        fos = new FileOutputStream(saveFile);
                        byte[] buffer = new byte[1024];
                        int len = 0;
                        while ((len = response.read(buffer)) != -1) {
                            fos.write(buffer, 0, len);
                        }
                        saveFile.renameTo(new File(dir+File.separator + file.getFileName() + "." + file.getSuffix()));
                    } catch (Exception e) {
                        LogUtil.exception(e);
                    } finally {
                        IOUtils.closeQuietly(fos);
                    }

                    // Success and error both drop the task from the list and the database, so a
                    // failed URL is not retried unless it is added again.
                    synchronized (list) {
                        list.remove(file);
                        MediaDao.delete(file);
                        if(list.size() > 0){
                            download(list.get(0));
                        }else{
                            mIsRun.set(false);
                        }
                    }
                }

                @Override
                public void onError(VolleyError error) {
                    synchronized (list) {
                        list.remove(file);
                        MediaDao.delete(file);
                        if(list.size() > 0){
                            download(list.get(0));
                        }else{
                            mIsRun.set(false);
                        }
                    }
                }
            });
        }else {
            // A null task is removed from the queue head without starting another download.
            synchronized (list) {
                if(list.size() > 0){
                    list.remove(0);
                }
            }
        }
    }
}
