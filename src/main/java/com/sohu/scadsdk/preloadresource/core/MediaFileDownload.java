/*
 * Puts media tasks into the database and passes pending ones to PreloadExecuter. addTask only
 * persists a task. Downloading starts when checkIsDownload reads the STATUS_NEW rows and hands
 * them on.
 */
package com.sohu.scadsdk.preloadresource.core;

import java.io.File;
import java.util.List;

public class MediaFileDownload {
	private static MediaFileDownload sInstance;
	
	public static MediaFileDownload getInstance(){
		if(sInstance==null){
			synchronized (MediaFileDownload.class) {
				if(sInstance==null){
					sInstance = new MediaFileDownload();
				}
			}
		}
		return sInstance;
	}
	
	public void addTask(MediaFile mediaFile){
		if(mediaFile==null){
		    return;
		}

		//如果是已经过期的，就不需要了。
		if(mediaFile.isExpired()){
		    return;
		}

		//文件已经存在，就不需要存到库中了。
		String fileName = mediaFile.getFileName()+"."+ mediaFile.getSuffix();
		String dir = "";
		if(mediaFile.isOad()){
			dir = ResourceEnv.getOadResourcePath();
		}
		if(mediaFile.isSplash()){
		    dir = ResourceEnv.getSplashResourcePath();
		}
		File existFile = new File(dir+File.separator + fileName);
		if(existFile.exists()){
		    return;
		}
		
		MediaDao.insert(mediaFile);
	}
	
	public void checkIsDownload(){
		// The stop flag is cleared first so the executer's download loop is allowed to proceed.
		PreloadExecuter.getInstance().setStop(false);
		//从库中查找出所有未处理完的任务。
		List<MediaFile> files = MediaDao.getList(MediaFile.STATUS_NEW);
		PreloadExecuter.getInstance().add(files);
	}
	
	public void stopDownload(){
		PreloadExecuter.getInstance().setStop(true);
	}
}
