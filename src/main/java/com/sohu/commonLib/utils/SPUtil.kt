/*
 * Stores the app's key-value data in MMKV. Each typed get/put comes in two forms: one takes an
 * explicit MMKV instance, and one uses the default instance, where a null default makes reads
 * return the supplied default and writes do nothing. MMKV is initialized when the object is first
 * accessed. migrateSpIfNeeded imports legacy SharedPreferences XML files into the default instance
 * once, guarded by a flag stored in MMKV itself. It then lets a callback turn values once stored
 * as JSON strings into Parcelables through reloadParcelable and getObject. Parcelable reads and
 * writes, and JSON writes, log their elapsed milliseconds.
 */
package com.sohu.commonLib.utils

import android.content.Context
import android.os.Parcelable
import android.util.Base64
import com.google.gson.Gson
import com.sohu.infonews.baselibrary.init.BaseLibrary
import com.sohu.commonLib.init.CommonLibrary
import com.tencent.mmkv.MMKV
import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import java.io.ObjectInputStream

object SPUtil {
    private const val TAG = "SPUtil"
    /**
     * Boolean key in the default MMKV; once it is true, migrateSpIfNeeded returns at once on every
     * later call.
     */
    private const val MIGRATE_KEY = "migrateSp"
    /**
     * Only the presence of this file decides whether all four legacy files are imported; the other
     * names are imported only alongside it.
     */
    private const val OLD_SP_NAME = "com.util.sputil"
    private const val SKIN_SP_NAME = "infonews.skin"

    private const val BASIC_SP_NAME = "infonews_basic"
    private const val EXCEPTION_FILTER_SP_NAME = "infonews.exception.filter"

    /**
     * Runs on first access to SPUtil, before any member runs, so the default-instance calls below
     * find MMKV already initialized.
     */
    init {
        MMKV.initialize(CommonLibrary.getInstance().application)
    }

    /**
     * Builds the path <parent of filesDir>/shared_prefs/<name>.xml, the directory where Android
     * keeps SharedPreferences files; any error while resolving it counts as no file.
     */
    private fun hasOldSpFile(name: String): Boolean {
        return try {
            val appContext = BaseLibrary.getInstance().application
            val spFile = File(appContext.filesDir.parent, "shared_prefs" + File.separator + name + ".xml")
            spFile.exists()
        } catch (e: Throwable) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Any exception ends the loop silently, so names after the failing one are not imported in
     * that run.
     */
    private fun importOldSpFiles(vararg names: String) {
        try {
            for (name in names) {
                val spFile = File(
                    BaseLibrary.getInstance().application.filesDir.parent,
                    "shared_prefs" + File.separator + name + ".xml"
                )
                // Missing files are skipped; an existing file is imported, then cleared and
                // deleted so a later check no longer finds it.
                if (spFile.exists()) {
                    val sharedPreferences =
                        BaseLibrary.getInstance().application.getSharedPreferences(name, Context.MODE_PRIVATE)
                    val mmkv = MMKV.defaultMMKV()
                    mmkv?.importFromSharedPreferences(sharedPreferences)
                    val editor = sharedPreferences.edit()
                    editor.clear()
                    editor.apply()
                    spFile.delete()
                }
            }
        } catch (e: Exception) {
            // 忽略迁移过程中的异常
        }
    }

    /**
     * Order matters: flag check, import only if the old file exists, callback only after the
     * import, then the flag is set. Example: a fresh install with no old file sets the flag
     * without calling the callback, and later calls return immediately.
     */
    fun migrateSpIfNeeded(callback: MigrateJsonObjectCallback?) {
        if (getBoolean(MIGRATE_KEY, false)) {
            return
        }

        if (hasOldSpFile(OLD_SP_NAME)) {
            importOldSpFiles(OLD_SP_NAME, EXCEPTION_FILTER_SP_NAME, BASIC_SP_NAME, SKIN_SP_NAME)
            callback?.onMigrated()
        }

        // Set even when nothing was imported, so the file check is not repeated on later calls.
        putBoolean(MIGRATE_KEY, true)
    }

    /**
     * A null obj writes an empty string; a Gson failure also writes an empty string, because the
     * finally block stores jsonValue while it is still "".
     */
    @Deprecated("请不要直接写入json")
    private fun putJson(key: String, obj: Any?) {
        val startTime = System.currentTimeMillis()
        if (obj == null) {
            putString(key, "")
            return
        }

        var jsonValue = ""
        try {
            jsonValue = Gson().toJson(obj)
        } catch (e: Exception) {
            // 序列化失败时写入空字符串
        } finally {
            putString(key, jsonValue)
            LogUtil.logErrorWithTag(TAG, "写入了json： $key 耗时：" + (System.currentTimeMillis() - startTime))
        }
    }

    fun getBoolean(mmkv: MMKV, key: String, defValue: Boolean = false): Boolean {
        return mmkv.decodeBool(key, defValue)
    }

    fun getBoolean(key: String, defValue: Boolean = false): Boolean {
        // The elvis operator covers a null default instance, so callers get defValue instead of
        // null.
        return MMKV.defaultMMKV()?.decodeBool(key, defValue) ?: defValue
    }

    fun getFloat(mmkv: MMKV, key: String, defValue: Float = 0F): Float {
        return mmkv.decodeFloat(key, defValue)
    }

    fun getFloat(key: String, defValue: Float = 0F): Float {
        return MMKV.defaultMMKV()?.decodeFloat(key, defValue) ?: defValue
    }

    fun getInt(mmkv: MMKV, key: String, defValue: Int = 0): Int {
        return mmkv.decodeInt(key, defValue)
    }

    fun getInt(key: String, defValue: Int = 0): Int {
        return MMKV.defaultMMKV()?.decodeInt(key, defValue) ?: defValue
    }

    fun getLong(mmkv: MMKV, key: String, defValue: Long = 0L): Long {
        return mmkv.decodeLong(key, defValue)
    }

    fun getLong(key: String, defValue: Long = 0L): Long {
        return MMKV.defaultMMKV()?.decodeLong(key, defValue) ?: defValue
    }

    @Deprecated("请使用getParcelable")
    private fun <T : Parcelable> getObject(key: String, clz: Class<T>, defValue: T?): T? {
        val startTime = System.currentTimeMillis()
        var obj: T?
        val json = getString(key, "") ?: ""
        if (json.isNullOrEmpty()) {
            return defValue
        }

        obj = defValue
        try {
            obj = Gson().fromJson(json, clz)
        } catch (e: Exception) {
            obj = defValue

            var stream: ByteArrayInputStream? = null
            var objectInputStream: ObjectInputStream? = null
            try {
                // The value is Base64-decoded and read back through Java serialization; on success
                // it is rewritten as JSON through putJson, so the next read parses with Gson
                // directly.
                if ("userInfoEntity" == key) {
                    val base64Bytes = Base64.decode(json.toByteArray(), Base64.DEFAULT)
                    stream = ByteArrayInputStream(base64Bytes)
                    objectInputStream = ObjectInputStream(stream)
                    obj = objectInputStream.readObject() as T
                    putJson("userInfoEntity", obj)
                }
            } catch (e: Exception) {
                obj = defValue
            } finally {
                // The two streams are closed in separate try blocks, so a failure closing one
                // still lets the other close.
                try {
                    objectInputStream?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                try {
                    stream?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        return obj
    }

    fun <T : Parcelable> getParcelable(
        mmkv: MMKV,
        key: String,
        clz: Class<T>,
        defValue: T? = null
    ): T? {
        val startTime = System.currentTimeMillis()
        val parcelable = mmkv.decodeParcelable(key, clz, defValue)
        LogUtil.logErrorWithTag(TAG, "读取了parcelable " + key + " 耗时：" + (System.currentTimeMillis() - startTime))
        return parcelable
    }

    fun <T : Parcelable> getParcelable(
        key: String,
        clz: Class<T>,
        defValue: T? = null
    ): T? {
        val startTime = System.currentTimeMillis()
        val parcelable = MMKV.defaultMMKV()?.decodeParcelable(key, clz, defValue)
        LogUtil.logErrorWithTag(TAG, "读取了parcelable " + key + " 耗时：" + (System.currentTimeMillis() - startTime))
        return parcelable
    }

    fun getStringOrEmpty(mmkv: MMKV, key: String): String {
        return getString(mmkv, key, "") ?: ""
    }

    fun getString(mmkv: MMKV, key: String, defValue: String? = ""): String? {
        // When decodeString yields null, the elvis operator falls back to defValue, which may
        // itself be null.
        return mmkv.decodeString(key, defValue) ?: defValue
    }

    /**
     * Never returns null: a null result from getString becomes "".
     */
    fun getStringOrEmpty(key: String): String {
        return getString(key, "") ?: ""
    }

    fun getString(key: String, defValue: String? = ""): String? {
        return MMKV.defaultMMKV()?.decodeString(key, defValue) ?: defValue
    }

    fun getStringSet(mmkv: MMKV, key: String, defValue: Set<String>?): Set<String>? {
        return mmkv.decodeStringSet(key, defValue) ?: defValue
    }

    fun getStringSet(key: String, defValue: Set<String>?): Set<String>? {
        return MMKV.defaultMMKV()?.decodeStringSet(key, defValue) ?: defValue
    }

    /**
     * Converts a value stored as a JSON string into a Parcelable under the same key. If parsing
     * fails, defValue is written, and that may be null, replacing the old string.
     */
    fun <T : Parcelable> reloadParcelable(key: String, clz: Class<T>, defValue: T?) {
        val obj = getObject(key, clz, defValue)
        putParcelable(key, obj)
    }

    fun putBoolean(mmkv: MMKV, key: String, value: Boolean) {
        mmkv.encode(key, value)
    }

    fun putBoolean(key: String, value: Boolean) {
        MMKV.defaultMMKV()?.encode(key, value)
    }

    fun putInt(mmkv: MMKV, key: String, value: Int) {
        mmkv.encode(key, value)
    }

    fun putInt(key: String, value: Int) {
        MMKV.defaultMMKV()?.encode(key, value)
    }

    fun putLong(mmkv: MMKV, key: String, value: Long) {
        mmkv.encode(key, value)
    }

    fun putLong(key: String, value: Long) {
        MMKV.defaultMMKV()?.encode(key, value)
    }

    fun putParcelable(mmkv: MMKV, key: String, value: Parcelable?) {
        val startTime = System.currentTimeMillis()
        mmkv.encode(key, value)
        LogUtil.logErrorWithTag(TAG, "写入了parcelable " + key + " 耗时：" + (System.currentTimeMillis() - startTime))
    }

    fun putParcelable(key: String, value: Parcelable?) {
        val startTime = System.currentTimeMillis()
        MMKV.defaultMMKV()?.encode(key, value)
        LogUtil.logErrorWithTag(TAG, "写入了parcelable " + key + " 耗时：" + (System.currentTimeMillis() - startTime))
    }

    fun putString(mmkv: MMKV, key: String, value: String?) {
        mmkv.encode(key, value)
    }

    /**
     * These overloads pass the same defaults explicitly; in Kotlin a call with only key (and mmkv)
     * resolves to them rather than to the versions with a default parameter.
     */
    fun getBoolean(mmkv: MMKV, key: String): Boolean {
        return getBoolean(mmkv, key, false)
    }

    fun getBoolean(key: String): Boolean {
        return getBoolean(key, false)
    }

    fun getFloat(mmkv: MMKV, key: String): Float {
        return getFloat(mmkv, key, 0F)
    }

    fun getFloat(key: String): Float {
        return getFloat(key, 0F)
    }

    fun getInt(mmkv: MMKV, key: String): Int {
        return getInt(mmkv, key, 0)
    }

    fun getInt(key: String): Int {
        return getInt(key, 0)
    }

    fun getLong(mmkv: MMKV, key: String): Long {
        return getLong(mmkv, key, 0L)
    }

    fun getLong(key: String): Long {
        return getLong(key, 0L)
    }

    fun putString(key: String, value: String?) {
        MMKV.defaultMMKV()?.encode(key, value)
    }

    fun putStringSet(mmkv: MMKV, key: String, value: Set<String>?) {
        mmkv.encode(key, value)
    }

    fun putStringSet(key: String, value: Set<String>?) {
        MMKV.defaultMMKV()?.encode(key, value)
    }

    /**
     * Returns a separate MMKV instance for the given id, for use with the overloads that take an
     * mmkv parameter.
     */
    fun getMmkv(userId: String): MMKV? {
        return MMKV.mmkvWithID(userId)
    }

    fun getString(key: String): String? {
        return getString(key, "")
    }

    fun getBooleanOrDefault(key: String, defValue: Boolean): Boolean {
        return getBoolean(key, defValue)
    }

    /**
     * The ...From and ...To functions forward unchanged to the matching overloads that take an
     * mmkv parameter.
     */
    fun getBooleanFrom(mmkv: MMKV, key: String, defValue: Boolean): Boolean {
        return getBoolean(mmkv, key, defValue)
    }

    fun getIntFrom(mmkv: MMKV, key: String, defValue: Int): Int {
        return getInt(mmkv, key, defValue)
    }

    fun getLongFrom(mmkv: MMKV, key: String, defValue: Long): Long {
        return getLong(mmkv, key, defValue)
    }

    fun getStringFrom(mmkv: MMKV, key: String, defValue: String?): String? {
        return getString(mmkv, key, defValue)
    }

    fun putBooleanTo(mmkv: MMKV, key: String, value: Boolean) {
        putBoolean(mmkv, key, value)
    }

    fun putIntTo(mmkv: MMKV, key: String, value: Int) {
        putInt(mmkv, key, value)
    }

    fun putLongTo(mmkv: MMKV, key: String, value: Long) {
        putLong(mmkv, key, value)
    }

    fun putStringTo(mmkv: MMKV, key: String, value: String?) {
        putString(mmkv, key, value)
    }

    /**
     * Same as migrateSpIfNeeded: callback.onMigrated runs once, right after the old preference
     * files were imported, so it can re-encode the JSON objects they held.
     */
    fun migrate(callback: MigrateJsonObjectCallback?) {
        migrateSpIfNeeded(callback)
    }

    /**
     * Re-encodes one object that the old preferences stored as JSON, see reloadParcelable.
     */
    fun <T : Parcelable> migrateObject(key: String, clz: Class<T>, defValue: T?) {
        reloadParcelable(key, clz, defValue)
    }

    /**
     * onMigrated is called synchronously inside migrateSpIfNeeded, only in a run where the old
     * file existed, before the migration flag is written.
     */
    interface MigrateJsonObjectCallback {
        fun onMigrated()
    }
}
