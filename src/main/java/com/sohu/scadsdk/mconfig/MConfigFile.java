/*
 * Keeps the parsed mediation config in a static map and mirrors the raw JSON in a private app
 * file, so a config survives restarts and failed downloads. updateFileContent parses first,
 * replaces the map, then overwrites the file. getConfigContent returns the map when it has entries
 * and otherwise reads and parses the file. Both methods are synchronized on the class.
 */
package com.sohu.scadsdk.mconfig;

import android.content.Context;

import com.sohu.scadsdk.base.utils.MLog;
import com.sohu.scadsdk.mconfig.bean.MConfigBean;
import com.sohu.scadsdk.mconfig.parse.MConfigParse;
import com.sohu.scadsdk.utils.ContextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Map;

public class MConfigFile {

    private static final String TAG = "MConfigFile";
    private static final String DIR_NAME = "m_config_cache";
    private static final String FILE_NAME = "m_config.json";
    /**
     * Assigned only by updateFileContent. The file-read path in getConfigContent returns its
     * result without storing it here, so while this map is null or empty the file is parsed again
     * on every call.
     */
    private static Map<String, MConfigBean> configCache;
    /**
     * Holds the raw JSON only in debug builds, where it is used for logging; otherwise it stays
     * empty.
     */
    private static String sConfigStr = "";

    public synchronized static void updateFileContent(String content) throws Exception {
        MConfigParse parse = new MConfigParse();
        // Parsing comes before the write, so content that makes parse throw leaves both the map
        // and the file unchanged.
        configCache = parse.parse(content);
        if (MLog.DEBUG) {
            sConfigStr = content;
        }
        Context context = ContextUtils.getContext();
        File configDir = context.getDir(DIR_NAME, Context.MODE_PRIVATE);
        File configFile = new File(configDir, FILE_NAME);
        if(!configFile.exists()) {
            configFile.createNewFile();
        }
        // FileOutputStream truncates the existing file, so the new content fully replaces the old.
        OutputStream os = new FileOutputStream(configFile);
        os.write(content.getBytes());
        os.flush();
        os.close();
        MLog.i(TAG, "mediation config updateFile success");
    }


    public synchronized static Map<String, MConfigBean> getConfigContent() throws Exception {
        if (configCache != null && configCache.size() > 0) {
            MLog.i(TAG,"request ads config is \n" + sConfigStr);
            return configCache;
        }
        Context context = ContextUtils.getContext();
        File configDir = context.getDir(DIR_NAME, Context.MODE_PRIVATE);
        File configFile = new File(configDir, FILE_NAME);
        byte[] buffer = new byte[2048];
        FileInputStream is = null;
        ByteArrayOutputStream os = null;
        // Stays null when the file is missing or its content fails to parse. The exception is
        // logged and null is returned rather than thrown.
        Map<String, MConfigBean> result = null;
        try {
            is = new FileInputStream(configFile);
            os = new ByteArrayOutputStream();
            int len = 0;
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            String content = new String(os.toByteArray());
            MConfigParse parse = new MConfigParse();
            result = parse.parse(content);
            if (MLog.DEBUG) {
                MLog.i(TAG,"2request ads config is \n" + content);
            }
        } catch (Exception e) {
            MLog.ex(e);
        } finally {
            if (os != null) {
                os.close();
            }
            if (is != null) {
                is.close();
            }
        }
        return result;
    }
}
