package app.download;

import androidx.core.content.FileProvider;

/**
 * Hands an APK that was already downloaded to the installer under the authority
 * "&lt;package&gt;.sohu.sohuvideo.provider" that ApkDownloadManager asks for.
 */
public class ApkFileProvider extends FileProvider {
}
