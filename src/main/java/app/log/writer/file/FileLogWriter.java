/*
 * Writes analytics events as JSON lines into rolling files in one directory, and lets the uploader
 * rotate away the file currently being written. write passes each non-null event to print, which
 * calls openLogFile to choose or roll the target file before LogFile appends to it. The namer,
 * size check and cleaner come from LogWriterBuilder, whose defaults name every file "", never ask
 * for a new file and clean nothing. A single LogFile holds the current File and writer, and both
 * the write path and shouldRotate read and replace that same state.
 */
package app.log.writer.file;

import app.analytics.event.BaseEvent2;
import app.log.writer.LogWriter;
import app.log.writer.file.cleanup.FileCleaner;
import app.log.writer.file.limit.FileSizeCheck;
import app.log.writer.file.naming.FileNamer;
import app.upload.RotationCheck;

import analytics.tracker.AnalyticsUtils;

import android.text.TextUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;

public class FileLogWriter implements LogWriter, RotationCheck {
	public final static String TAG = "a";

	public final String dir;
	public final FileNamer namer;
	public final FileSizeCheck limit;
	public final FileCleaner cleaner;

	public final LogFile logFile;

	public FileLogWriter(LogWriterBuilder builder) {
		dir = builder.dir;
		namer = builder.namer;
		limit = builder.limit;
		cleaner = builder.cleaner;
		logFile = new LogFile();
		// The mkdirs result is not checked here; LogFile.open also creates a missing parent
		// directory before creating a file.
		ensureDir();
	}

	public static String getTag() {
		return TAG;
	}

	private void ensureDir() {
		File f = new File(dir);
		if (!f.exists()) {
			f.mkdirs();
		}
	}

	@Override
	public void write(BaseEvent2 event) {
		if (event != null) {
			print(event);
		}
	}

	/**
	 * checkLimit true lets a writer with no current file resume the file named by
	 * namer.latestFileName. False, as passed from shouldRotate, skips that lookup, so the
	 * candidate stays null and only the size check can supply a new name. Returns true when a
	 * writer is open afterwards.
	 */
	private boolean openLogFile(boolean checkLimit) {
		File file = logFile.getFile();
		if (file == null && checkLimit) {
			AnalyticsUtils.logDebug(TAG, "null log file");
			String latest = namer.latestFileName(dir);
			if (!TextUtils.isEmpty(latest)) {
				AnalyticsUtils.logDebug(TAG, "latest file name: " + latest);
				file = new File(dir, latest);
			}
		}
		// When the check asks for a new file, a fresh name replaces the candidate and any open
		// writer is closed, so the open step below targets the new file. With FileSizeCondition, a
		// null candidate or one past the maximum size gives true, so a file from namer.newFileName
		// is opened. With the builder's default check this is never true, and a null candidate
		// then makes open fail.
		if (limit.accept(file)) {
			String fileName = namer.newFileName();
			AnalyticsUtils.logDebug(TAG, "need to create new file: " + fileName);
			file = new File(dir, fileName);

			if (logFile.isOpen()) {
				AnalyticsUtils.logDebug(TAG, "close current log file");
				boolean result = logFile.close();
				if (!result) {
					AnalyticsUtils.logDebug(TAG, "failed to close current file");
				}
			}
		}

		// An already open writer that was not rolled is kept unchanged and the method returns true
		// without reopening.
		if (!logFile.isOpen()) {
			boolean result = logFile.open(file);
			if (!result) {
				AnalyticsUtils.logDebug(TAG, "failed to open new file");
				return false;
			}
			else {
				AnalyticsUtils.logDebug(TAG, "Succeed to open log file");
			}
		}
		return true;
	}

	private void print(BaseEvent2 event) {
		AnalyticsUtils.logDebug(TAG, "do print: " + event);
		if (openLogFile(true)) {
			AnalyticsUtils.logDebug(TAG, "append log: " + event);
			logFile.append(event);
		}
	}

	/**
	 * Every entry in dir goes to the cleaner with a predicate that accepts any file, so only the
	 * cleaner's own rule, such as a count limit, decides what is removed.
	 */
	public void cleanOldFiles() {
		File f = new File(dir);
		if (f.exists() && f.isDirectory()) {
			File[] files = f.listFiles();
			if (files != null) {
				cleaner.clean(files, new FileCleaner.DeletePredicate() {
					@Override
					public boolean accept(File file) {
						return true;
					}
				});
			}
		}
	}

	/**
	 * Only the names are compared, not the parent directories; a null file or an empty name gives
	 * false.
	 */
	public static boolean isSameFile(File expected, File real) {
		if (expected != null && real != null) {
			String expectedName = expected.getName();
			String realName = real.getName();
			if (!TextUtils.isEmpty(expectedName) && !TextUtils.isEmpty(realName) && expectedName.equals(realName)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean shouldRotate(File uploadFile) {
		File writeFile = logFile.getFile();
		if (writeFile != null && uploadFile != null && isSameFile(writeFile, uploadFile)) {
			if (writeFile.length() == 0) {
				AnalyticsUtils.logDebug(TAG, "rotate writer --> pass empty file: " + writeFile.getName());
				return false;
			}
			AnalyticsUtils.logDebug(TAG, "rotate writer --> close writer: " + writeFile.getName());
			logFile.close();
			openLogFile(false);
		}
		AnalyticsUtils.logDebug(TAG, "Pass rotate writer check");
		return true;
	}

	public static class LogWriterBuilder {

		public String dir = "";

		public FileNamer namer = new FileNamer() {
			@Override
			public String newFileName() {
				return "";
			}

			@Override
			public String latestFileName(String dir) {
				return "";
			}
		};

		public FileSizeCheck limit = new FileSizeCheck() {
			@Override
			public boolean accept(File file) {
				return false;
			}
		};

		public FileCleaner cleaner = new FileCleaner() {
			@Override
			public void clean(File[] files, DeletePredicate predicate) {
			}
		};

		public LogWriterBuilder(String workDir) {
			this.dir = workDir;
		}


		public LogWriterBuilder setNamer(FileNamer namer) {
			this.namer = namer;
			return this;
		}

		public LogWriterBuilder setLimit(FileSizeCheck limit) {
			this.limit = limit;
			return this;
		}

		public LogWriterBuilder setCleaner(FileCleaner cleaner) {
			this.cleaner = cleaner;
			return this;
		}

		public FileLogWriter build() {
			return new FileLogWriter(this);
		}
	}

	/**
	 * isOpen is judged by the writer alone. file is reset to null on every failure and every
	 * close, so a null getFile tells openLogFile there is nothing to resume.
	 */
	public class LogFile {

		public File file;

		public BufferedWriter writer;

		public boolean open(File file) {
			// A null or directory target is rejected with false and leaves the current state
			// untouched.
			if (file != null && !file.isDirectory()) {
				this.file = file;
				if (!this.file.exists()) {
					try {
						File dir = this.file.getParentFile();
						if (!dir.exists()) {
							dir.mkdirs();
						}
						this.file.createNewFile();
					}
					catch (Throwable e) {
						AnalyticsUtils.logError(getTag(), e);
						this.file = null;
						return false;
					}
				}
				try {
					// Passing true to FileWriter appends, so reopening a file found by
					// latestFileName continues it instead of truncating it.
					writer = new BufferedWriter(new FileWriter(this.file, true));
					return true;
				}
				catch (Throwable e) {
					AnalyticsUtils.logError(getTag(), e);
					this.file = null;
					return false;
				}
			}
			AnalyticsUtils.logDebug(getTag(), "invalid log file");
			return false;
		}

		public File getFile() {
			return file;
		}

		public boolean isOpen() {
			return writer != null;
		}

		/**
		 * Both fields are cleared even when closing throws, so the next openLogFile can still open
		 * a file; the return value reports only whether close threw.
		 */
		public boolean close() {
			if (writer != null) {
				try {
					writer.close();
				}
				catch (Throwable e) {
					AnalyticsUtils.logError(getTag(), e);
					writer = null;
					file = null;
					return false;
				}
			}
			writer = null;
			file = null;
			return true;
		}

		/**
		 * A line break is written before each record, so a new file begins with an empty line and
		 * each event sits on its own line. Flushing after every event puts it on disk before the
		 * next call. The "" + turns a null toJson result into the text "null". Any exception is
		 * logged and that event is dropped.
		 */
		public void append(BaseEvent2 event) {
			try {
				String log = "" + event.toJson();
				AnalyticsUtils.logDebug(getTag(), "append log to file: " + file.getName() + "==>" + log);
				writer.newLine();
				writer.write(log);
				writer.flush();
			}
			catch (Throwable e) {
				AnalyticsUtils.logError(getTag(), e);
			}
		}
	}
}
