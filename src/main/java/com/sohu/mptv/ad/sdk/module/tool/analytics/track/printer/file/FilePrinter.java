/*
 * Appends analytics events to log files in one folder and lets an uploader rotate away from the
 * file being written. println goes through initWriter, which does one of three things: it reuses
 * the open file, falls back to the newest file reported by the name generator when none is
 * current, or opens a freshly named file when the create strategy asks. The inner Writer then
 * appends one record per event. cleanLogFilesIfNecessary hands the folder listing to the clean
 * strategy. The Writer's stream and current file are shared by println and rotateWriter, and
 * nothing here synchronizes access to them.
 */
package com.sohu.mptv.ad.sdk.module.tool.analytics.track.printer.file;

import android.text.TextUtils;

import com.sohu.mptv.ad.sdk.module.tool.analytics.AnalyticsUtil;
import com.sohu.mptv.ad.sdk.module.tool.analytics.event.BaseEvent;
import com.sohu.mptv.ad.sdk.module.tool.analytics.track.printer.IPrinter;
import com.sohu.mptv.ad.sdk.module.tool.analytics.track.printer.file.clean.ICleanStrategy;
import com.sohu.mptv.ad.sdk.module.tool.analytics.track.printer.file.create.ICreateNewFileStrategy;
import com.sohu.mptv.ad.sdk.module.tool.analytics.track.printer.file.naming.IFileNameGenerator;
import com.sohu.mptv.ad.sdk.module.tool.analytics.track.upload.IWriterRotater;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;

public class FilePrinter implements IPrinter, IWriterRotater {

    public static final String TAG = FilePrinter.class.getSimpleName();

    public final String folderPath;
    public final IFileNameGenerator fileNameGenerator;
    public final ICreateNewFileStrategy createNewFileStrategy;
    public final ICleanStrategy cleanStrategy;

    public final Writer writer;

    /**
     * Holds the current log file and its append stream. isOpened checks only the stream, and
     * logFile is reset to null whenever opening or closing ends.
     */
    public class Writer {

        public File logFile;
        public BufferedWriter bufferedWriter;

        private Writer() {

        }

        /**
         * Returns true only when an append-mode stream is open on the file. A missing file is
         * created first, along with its parent folders, and an existing file is appended to. On
         * any failure logFile is reset to null, so the next initWriter call looks up a file again.
         */
        public boolean open(File file) {

            if (null == file || file.isDirectory()) {
                AnalyticsUtil.log(TAG,"invalid log file");
                return false;
            }
            logFile = file;
            if (!file.exists()) {
                try {
                    File dir = logFile.getParentFile();
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    logFile.createNewFile();
                } catch (Throwable e) {
                    AnalyticsUtil.loge(TAG, e);
                    logFile = null;
                    return false;
                }
            }
            try {
                // Append mode keeps the records already in the file when it is reopened after a
                // rotation or a new printer instance.
                bufferedWriter = new BufferedWriter(new FileWriter(logFile, true));
                return true;
            } catch (Throwable e) {
                AnalyticsUtil.loge(TAG, e);
                logFile = null;
            }
            return false;
        }

        /**
         * Always leaves both fields null; it returns false only when closing the stream throws.
         */
        public boolean close() {

            if (bufferedWriter != null) {
                try {
                    bufferedWriter.close();
                } catch (Throwable e) {
                    AnalyticsUtil.loge(TAG, e);
                    bufferedWriter = null;
                    logFile = null;
                    return false;
                }
            }
            bufferedWriter = null;
            logFile = null;

            return true;
        }

        /**
         * Writes a line break before each record and flushes at once. A new file therefore starts
         * with an empty line, and every record is written out before this returns. Any error,
         * including a null stream, is only logged.
         */
        public void appendLog(BaseEvent event) {

            try {
                String msg = "";
                msg = msg + event.build();
                AnalyticsUtil.log(TAG, "append log to file: " + logFile.getName() + "==>" + msg);
                bufferedWriter.newLine();
                bufferedWriter.write(msg);
                bufferedWriter.flush();
            } catch (Throwable e) {
                AnalyticsUtil.loge(TAG, e);
            }
        }

        public boolean isOpened() {
            return bufferedWriter != null;
        }

        public File getFile() {
            return logFile;
        }
    }

    public FilePrinter(Builder builder) {
        this.folderPath = builder.folderPath;
        this.fileNameGenerator = builder.fileNameGenerator;
        this.createNewFileStrategy = builder.createNewFileStrategy;
        this.cleanStrategy = builder.cleanStrategy;
        this.writer = new Writer();
        checkLogFolder();
    }

    private void checkLogFolder() {
        File folder = new File(folderPath);
        if (!folder.exists()) {
            folder.mkdirs();
        }
    }

    private void doPrintln(BaseEvent event) {
        AnalyticsUtil.log(TAG,"do print: " + event);
        if (initWriter(true)) {
            AnalyticsUtil.log(TAG,"append log: " + event);
            writer.appendLog(event);
        }
    }

    /**
     * Makes sure the writer is open on the right file and returns whether it is. When no file is
     * current and needInitLatestFile is true, the newest existing file becomes the candidate. The
     * create strategy then sees that candidate, which may be null. If the strategy asks for a new
     * file, the generated name replaces the candidate and any open stream is closed first.
     */
    private boolean initWriter(boolean needInitLatestFile) {

        File logFile = writer.getFile();
        if (logFile == null && needInitLatestFile) {
            AnalyticsUtil.log(TAG,"null log file");
            String latestFileName = fileNameGenerator.getLatestFileName(folderPath);
            if (!TextUtils.isEmpty(latestFileName)) {
                AnalyticsUtil.log(TAG,"latest file name: " + latestFileName);
                logFile = new File(folderPath, latestFileName);
            }
        }

        // The strategy is asked even while the writer is already open on this file, so switching
        // to a new file during a run happens here.
        if (createNewFileStrategy.needCreate(logFile)) {
            //---------- 满足生成新文件的条件
            // 生成全新的日志文件
            String newLogFileName = fileNameGenerator.generateFileName();
            AnalyticsUtil.log(TAG,"need to create new file: " + newLogFileName);
            logFile = new File(folderPath, newLogFileName);

            // 当前日志文件流已经打开，关闭之
            if (writer.isOpened()) {
                AnalyticsUtil.log(TAG,"close current log file");
                if (!writer.close()) {
                    AnalyticsUtil.log(TAG,"failed to close current file");
                }
            }
        }
        // An already open current file is reused as is; the writer only opens when it has no
        // stream.
        if (!writer.isOpened()) {
            if (!writer.open(logFile)) {
                AnalyticsUtil.log(TAG,"failed to open new file");
                return false;
            } else {
                AnalyticsUtil.log(TAG,"Succeed to open log file");
            }
        }

        return true;
    }

    /**
     * Compares base names only, so same-named files in different folders count as the same. Null
     * files or empty names never match.
     */
    public static boolean isSameFile(File f1, File f2) {
        if (f1 == null || f2 == null) {
            return false;
        }
        String n1 = f1.getName();
        String n2 = f2.getName();
        return !(TextUtils.isEmpty(n1) || TextUtils.isEmpty(n2)) && n1.equals(n2);
    }

    public void cleanLogFilesIfNecessary() {
        File folder = new File(folderPath);
        if ((!folder.exists()) || (!folder.isDirectory())) {
            return;
        }
        File[] logFiles = folder.listFiles();
        if (logFiles != null) {
            // The callback approves every file, so the clean strategy alone decides what it acts
            // on.
            cleanStrategy.checkClean(logFiles, new ICleanStrategy.IBeforeClean() {
                @Override
                public boolean prepareClean(File file) {
                    return true;
                }
            });
        }
    }

    @Override
    public void println(BaseEvent event) {
        if (event != null) {
            doPrintln(event);
        }
    }

    @Override
    public boolean rotateWriter(File file) {
        File logFile = writer.getFile();
        if (logFile != null && file != null && isSameFile(logFile, file)) {
            // 当前文件为空时不轮转
            if (logFile.length() == 0) {
                AnalyticsUtil.log(TAG,"rotate writer --> pass empty file: " + logFile.getName());
                return false;
            } else {
                AnalyticsUtil.log(TAG,"rotate writer --> close writer: " + logFile.getName());
                writer.close();
                // With needInitLatestFile false and logFile now null, a file opens here only if
                // needCreate(null) asks for one. Otherwise open(null) fails, and the next println
                // looks up the newest file again.
                initWriter(false);
            }
        }
        AnalyticsUtil.log(TAG,"Pass rotate writer check");
        return true;
    }

    /**
     * The defaults are no-ops. Traced through initWriter, the empty latest name leaves the
     * candidate null, needCreate returns false, and open(null) fails, so a printer built without
     * setting them writes nothing.
     */
    public static class Builder {

        public String folderPath = "";
        public IFileNameGenerator fileNameGenerator = new IFileNameGenerator() {
            @Override
            public String generateFileName() {
                return "";
            }

            @Override
            public String getLatestFileName(String logFolder) {
                return "";
            }
        };
        public ICreateNewFileStrategy createNewFileStrategy = new ICreateNewFileStrategy() {
            @Override
            public boolean needCreate(File file) {
                return false;
            }
        };
        public ICleanStrategy cleanStrategy = new ICleanStrategy() {
            @Override
            public void checkClean(File[] files, IBeforeClean callback) {

            }
        };

        public Builder(String folderPath) {
            this.folderPath = folderPath;
        }

        public Builder fileNameGenerator(IFileNameGenerator fileNameGenerator) {
            this.fileNameGenerator = fileNameGenerator;
            return this;
        }

        public Builder createNewFileStrategy(ICreateNewFileStrategy createNewFileStrategy) {
            this.createNewFileStrategy = createNewFileStrategy;
            return this;
        }

        public Builder cleanStrategy(ICleanStrategy cleanStrategy) {
            this.cleanStrategy = cleanStrategy;
            return this;
        }

        public FilePrinter build() {
            return new FilePrinter(this);
        }
    }

}
