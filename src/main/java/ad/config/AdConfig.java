/*
 * Holds process-wide ad SDK settings as static fields: fixed constants for URLs, timeouts, cache
 * ages and pool sizes, plus mutable fields that other classes read and overwrite at run time. Two
 * LruCache instances store boolean flags by id, one holding at most 5 entries and one at most 10.
 * The static helpers wrap every access in a try that logs and swallows exceptions. Fields marked
 * volatile make the latest write visible to other threads; the rest have no synchronization here.
 */
package ad.config;

import ad.utils.SdkLog;

import android.os.Build;
import android.util.LruCache;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Ad SDK 全局配置<br>
 */

public class AdConfig {
	public static final String SDK_VERSION = "2.0.07";
	public static final String TEST_SERVER_URL = "http://10.16.34.186/m";
	public static final String HTTP_SCHEME = "http";

	/**
	 * Not final, so the four-second default can be changed at run time.
	 */
	public static int TIMEOUT_MS = 4000;

	public static String DOWNLOAD_APPID_KEY = "download_appid";
	public static String downloadAppId = "";
	public static String DOWNLOAD_URL_KEY = "download_url";
	public static String SIZE_KEY = "size";
	public static String ICON_KEY = "icon";
	public static String TITLE_KEY = "title";
	public static String TEXT_KEY = "text";
	/**
	 * 广告标识
	 */
	public static final String RELATIONAL_ADS_TYPE = "RELATIONALADS";
	public static final String COMPANION_ADS_TYPE = "COMPANIONADS";
	public static final String NORMAL_ADS_TYPE = "NORMALADS";

	/**
	 * Thirty days in seconds is 2,592,000, and CACHE_MAX_AGE_SECONDS reuses this value.
	 */
	public static final long CACHE_TTL_SECONDS = 30 * 24 * 60 * 60; //一个月
	public static final String PRE_DOWNLOAD_URL = "http://predownload.example/5adop/mo/ss?appname=videoapp&v=1000&p=android";
	public static final String PRE_DOWNLOAD_MODEL_URL = "http://predownload.example/predownload1/?deviceName=" + Build.MODEL;
	public static final long WARM_INTERVAL_MILLIS = 60480000L;
	public static final long RETRY_INTERVAL_MILLIS = 60480000L;
	/**
	 * 广告过期时间
	 */
	public static final long CACHE_MAX_AGE_SECONDS = CACHE_TTL_SECONDS;

	public static final int STATUS_IDLE = 0;
	public static final int STATUS_ACTIVE = 1;
	public static int retryLimit = 1;
	/**
	 * Equal to STATUS_ACTIVE, so the default is 1.
	 */
	public static final int DEFAULT_ENABLED = STATUS_ACTIVE;

	public static final int MAX_ITEMS = 10;

	/**
	 * Both pool sizes start at MAX_ITEMS (10) but are mutable, so later assignments can set them
	 * to different values.
	 */
	public static int poolSizeA = MAX_ITEMS;
	public static int poolSizeB = MAX_ITEMS;

	public static final int FILL_BATCH_SIZE = 2;

	public static final String EXTRA_APP_ID = "";
	public static final String EXTRA_CHANNEL = "";
	public static final String EXTRA_PARTNER = "";
	public static final String EXTRA_PLATFORM = "";
	public static final String EXTRA_SITE = "";
	public static final String EXTRA_SOURCE = "";
	public static final String EXTRA_VERSION = "";
	public static final String ITACHI_REC_URL = "http://adconfig.example/rec";
	public static final String REC_PARAMS = "";
	public static final String URL_PREFIX = "";
	public static final String URL_SUFFIX = "";
	public static final String QUERY_PREFIX = "";
	public static final String QUERY_SUFFIX = "";
	public static final String FRAGMENT_SUFFIX = "";
	/**
	 * Seven days in milliseconds is 604,800,000, which still fits in an int whose limit is about
	 * 2.1 billion.
	 */
	public static final int ONE_WEEK_MILLIS = 7 * 24 * 60 * 60 * 1000;
	public static boolean isPrefetching = false;
	public static boolean isFirstRun = false;
	public static long CACHE_WINDOW_MILLIS = 60 * 60 * 60L;
	public static long lastFetchTime;
	public static volatile long lastCheckTime;
	public static boolean isSilentMode=false;
	public static String lastError = "";
	public static int failureCount;
	public static volatile boolean featureEnabled = true;
	public static  String cachedDeviceId = "";
	public static  String cachedAppVersion = "";
	public static volatile String cachedChannel = "";
	public static  String cachedRegion = "";
	public static  String cachedBrand = "";
	public static  String cachedOs = "";
	public static  String cachedNetwork = "";
	public static  String cachedCarrier = "";
	public static String cachedUserAgent = "";
	public static String cachedToken = "";
	public static volatile String cachedSessionToken = "";
	public static String lastAdId = "";
	public static volatile long lastRequestTime;
	public static boolean isShowEnabled = true;
	/**
	 * 广告配置开关的开关URL
	 */
	public static String SWITCH_URL = "http://adconfig.example/gundam/switch";
	/**
	 * 广告配置文档URL
	 */
	public static String CONFIG_DOC_URL = "http://adconfig.example/gundam/configdoc";

	public static int requestTimeoutMs = 30000;
	public static boolean maxTimesSwitch = false;
	public static boolean secondLevelSwitch = true;

	/**
	 * 广告数据空值集
	 */
	public static Set<String> blankValues = new HashSet<String>();

	static {
		// The static block runs once at class load, so the set starts with a single entry.
		blankValues.add("");
	}

	/**
	 * 广告模块的key/value容器
	 * */
	public static Map<String, String> keyValueMap = new HashMap<String, String>(5);

	/**
	 *  Flag 容器
	 */
	public static LruCache<String, Boolean> shortFlagCache = new LruCache<String, Boolean>(5);
	/**
	 *  Flag 容器
	 */
	public static LruCache<String, Boolean> longFlagCache = new LruCache<String, Boolean>(10);

	public static final String DEFAULT_HOST = "";
	public static final String REPORT_PARAMS = "";

	public static volatile String currentPlacement = "";

	/**
	 * 存入key/value
	 * */
	public static void putShortFlag(String id, boolean newFlag) {
		// LruCache rejects a null key with a NullPointerException, which is caught and logged
		// here, so a null id is dropped without an error reaching the caller.
		try {
			shortFlagCache.put(id, newFlag);
		} catch (Exception e) {
			SdkLog.logException(e);
		}
	}

	/**
	 * 存入key/value
	 * */
	public static void putLongFlag(String id, boolean newFlag) {
		try {
			longFlagCache.put(id, newFlag);
		} catch (Exception e) {
			SdkLog.logException(e);
		}
	}

	/**
	 * 查询key/value
	 * */
	public static Boolean getShortFlag(String id) {
		try {
			// Returns null for an id never stored or already evicted, and false only when the
			// lookup throws, so callers must handle null separately from false.
			return shortFlagCache.get(id);
		} catch (Exception e) {
			SdkLog.logException(e);
			return false;
		}
	}

	/**
	 * 查询key/value
	 * */
	public static Boolean getLongFlag(String id) {
		try {
			return longFlagCache.get(id);
		} catch (Exception e) {
			SdkLog.logException(e);
			return false;
		}
	}

	/**
	 * 重置key/value
	 * */
	public static void clearShortFlags() {
		try {
			// Empties only the short cache; entries in longFlagCache stay.
			shortFlagCache.evictAll();
		} catch (Exception e) {
			SdkLog.logException(e);
		}
	}

	/**
	 * 重置key/value
	 * */
	public static void clearLongFlags() {
		try {
			longFlagCache.evictAll();
		} catch (Exception e) {
			SdkLog.logException(e);
		}
	}
}
