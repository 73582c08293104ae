package app.download;

/**
 * 客户端下载接口回调
 */
public interface DownloadListener2 {

	/**
	 * 下载开始
	 */
	void onStart();

	/**
	 * 开始下载进度回调
	 *
	 * @param percentage 百分比
	 */
	void onProgress(int percentage);

	/**
	 * 下载暂停时回调
	 */
	void onPause();

	/**
	 * 下载恢复时回调
	 */
	void onResume();


	/**
	 * 下载完成
	 */
	void onFinish();

	/**
	 * 出错时回调
	 */
	void onError();

	/**
	 * 取消下载
	 */
	void onCancel();
}
