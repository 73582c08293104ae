package com.sohu.mptv.ad.sdk.module.download;

import androidx.core.content.FileProvider;

/**
 * Hands downloaded APKs to the installer under the authority "&lt;package&gt;.fileProvider" that
 * DownloadService and ApkDownloadManager ask for. A FileProvider class is declared once in the
 * manifest, so each further authority has its own subclass.
 */
public class DownloadFileProvider extends FileProvider {
}
