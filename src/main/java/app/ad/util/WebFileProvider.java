package app.ad.util;

import androidx.core.content.FileProvider;

/**
 * Opens downloaded files under the authority "&lt;package&gt;.WebFileProvider" that
 * AdJumpUtils.openFile asks for.
 */
public class WebFileProvider extends FileProvider {
}
