/*
 * Connects a Flutter engine to native Android code over three channels created in
 * onAttachedToEngine. Flutter can ask native code to check or run actions, report analytics page
 * views, events and crashes, fetch init info, and request permissions. Native code asks Flutter to
 * check or run its own actions through the companion functions. Only the first attached engine's
 * channels are stored in the companion and given this plugin as handler. Before that attachment,
 * the companion callbacks never run. The event channel serves asset bytes when Flutter listens.
 */
package com.telvira.common.mptc_common

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.idlefish.flutterboost.FlutterBoost
import com.sohu.action_core.Actions
import com.sohu.action_core.result.PostResult
import com.sohu.shdataanalysis.pub.BuryUtils
import com.sohu.shdataanalysis.pub.GlobalBuryManager
import com.sohu.shdataanalysis.pub.SHEvent
import com.sohu.shdataanalysis.pub.SPMUtils
import com.sohu.shdataanalysis.pub.bean.BuryPointBean
import com.sohu.shdataanalysis.pub.bean.PageInfoBean
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import java.io.InputStream

/** MptcCommonPlugin */
class MptcCommonPlugin: FlutterPlugin, MethodCallHandler, EventChannel.StreamHandler {
  /**
   * Shared by every plugin instance and every engine, so all native callers reach the channels of
   * the first attached engine.
   */
  companion object {
    /**
     * Both companion functions post through this main-looper handler, so the channel is used on
     * the main thread whatever thread the caller is on.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Set by the first successful onAttachedToEngine; the shown code never clears it, since
     * onDetachedFromEngine is empty.
     */
    private var methodChannel : MethodChannel? = null
    private var initChannel : MethodChannel? = null
    private var eventChannel : EventChannel? = null

    /**
     * The callback gets true only when Flutter answers with Boolean true. A null answer, an error
     * or notImplemented give false. If methodChannel is still null, the posted block does nothing
     * and the callback never runs.
     */
    fun checkFlutterAction(action:String?, callback: (Boolean) -> Unit){
      handler.post {
        methodChannel?.d("flutter_action_check", mapOf("action" to action), object : Result{
          override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
            callback(false)
          }

          override fun notImplemented() {
            callback(false)
          }

          override fun success(result: Any?) {
            callback((result as Boolean?) == true)
          }
        })
      }
    }

    /**
     * On success the callback gets 0 and Flutter's map, which may be null. On error or
     * notImplemented it gets -1 and null. As in checkFlutterAction, there is no callback while
     * methodChannel is null.
     */
    fun invokeFlutterAction(action: String?, params : Map<String, Any?>, callback: (Int, Map<String, Any?>?) -> Unit){
      handler.post {
        methodChannel?.d("flutter_action_invoke", mapOf("action" to action, "params" to params), object : Result{
          override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
            callback(-1, null)
          }

          override fun notImplemented() {
            callback(-1, null)
          }

          override fun success(result: Any?) {
            callback(0, result as Map<String, Any?>?)
          }
        })
      }
    }
  }

  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    // These locals shadow the companion fields and are copied into them only below, after the null
    // checks.
    var methodChannel : MethodChannel?
    var initChannel : MethodChannel?
    var eventChannel : EventChannel?
    try
    {
      methodChannel = MethodChannel(flutterPluginBinding.b(), "channel_mptc_channel")
      initChannel = null
      eventChannel = null
      // Failing to create the init or event channel keeps the method channel; the other two stay
      // null and are skipped below.
      try {
        initChannel = MethodChannel(flutterPluginBinding.b(), "channel_mptc_init_channel")
        eventChannel = EventChannel(flutterPluginBinding.b(), "channel_mptc_event_channel")
      } catch (e: Exception) {
      }
    }
    catch (e: Exception) {
      // If the method channel itself fails, all three stay null and nothing is registered.
      methodChannel = null
      initChannel = null
      eventChannel = null
    }

    // A second engine attaching finds the field already set, so its channels are created but never
    // stored or given a handler.
    if(methodChannel != null && MptcCommonPlugin.methodChannel == null)
    {
      MptcCommonPlugin.methodChannel = methodChannel
      methodChannel.f(this)
    }

    if(eventChannel != null && MptcCommonPlugin.eventChannel == null) {
      MptcCommonPlugin.eventChannel = eventChannel
      eventChannel.d(this)
    }

    if(initChannel != null && MptcCommonPlugin.initChannel == null)
    {
      MptcCommonPlugin.initChannel = initChannel
      initChannel.f(this)
    }
  }

  // Streams an asset file to Flutter in chunks of up to 1024 bytes, then ends the stream.
  override fun onListen(eventID: Any?, eventSink: EventChannel.EventSink?) {
    // Only a map argument whose method is "method_platform_asset" streams a file. Any other
    // argument goes straight to the final eventSink call.
    if(eventID is Map<*, *>)
    {
      val method = (eventID as Map<Object, Object>)["method"]
      val fileName = (eventID as Map<Object, Object>)["fileName"]
      if(method == "method_platform_asset")
      {
        var byteArray :ByteArray? = null
        var stream :InputStream? = null
        try {
          // One buffer is reused for every read, and sliceArray copies only the bytes read. A
          // final 300-byte read therefore sends its own 300-element array.
          byteArray = ByteArray(1024)
          // A missing app, a non-String fileName or a missing asset throws here. The exception is
          // caught and printed, and the stream still reaches the final eventSink call.
          stream = FlutterModule.getApp()!!.assets.open(fileName as String)
          var byteLen = 0
          while(byteLen != -1)
          {
            byteLen = stream.read(byteArray)
            eventSink?.success(byteArray.sliceArray(IntRange(0,byteLen - 1)))
          }
        } catch (e: Exception) {
          e.printStackTrace()
        } finally {
          // Close failures are printed and swallowed so they cannot escape onListen.
          try {
            stream?.close()
          } catch (e2: Exception) {
            e2.printStackTrace()
          }
        }
      }
    }
    // Runs for every argument, whether a file was streamed or not and after any failure.
    eventSink?.a()
  }

  override fun onCancel(arguments: Any?) {
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
  }

  /**
   * Each branch compares call.a against a fixed name; unknown names get notImplemented. Most
   * branches reply at once. native_action_invoke and request_permission reply later from a
   * callback.
   */
  override fun onMethodCall(call: MethodCall, result: Result) {
    if (call.a == "native_action_check") {
      val action = call.a<String>("action")
      result.success(Actions.matches(action))
    } else if (call.a == "native_action_invoke") {
      var action = call.a<String>("action")
      var actionParams = call.a<Map<String, Object>>("params")
      val __param__uniqueId__ = call.a<String>("__param__uniqueId__")
      // A missing action is answered with an error whose code is this message, and nothing is
      // built.
      if (action == null) {
        result.error("action can not be null", null, null)
        return
      }
      val postcard = Actions.build(action!!)
      // With a null or empty uniqueId, the postcard is navigated without any context.
      if(!TextUtils.isEmpty(__param__uniqueId__)) {
        // An Activity container is used directly, and a fragment of either kind gives its activity
        // if attached. A View gives its context; any other container adds nothing.
        val container: Any? = FlutterBoost.instance().findFlutterViewContainerById(__param__uniqueId__)
        if (container is Activity) {
          postcard.withContext(container as Activity)
        } else if (container is androidx.fragment.app.Fragment) {
          var activity: Activity? = container.activity
          if (activity != null) postcard.withContext(activity)
        } else if (container is android.app.Fragment) {
          val activity: Activity? = (container as android.app.Fragment).activity
          if (activity != null) postcard.withContext(activity)
        } else if (container is View) {
          val view: View = container
          val context = view.context
          if (context != null) {
            postcard.withContext(context)
          }
        }
      }
      if (actionParams != null) {
        postcard.withParams(actionParams)
      }
      // The lambda turns the PostResult into a plain map for Flutter: "state" plus one entry per
      // extra.
      postcard.navigationWithRx().C5 { postResult: PostResult ->
        var postMap = HashMap<String, Any?>()
        postMap["state"] = postResult.state
        var extras = postResult.extras
        var keys = extras.keySet()
        for (key in keys) {
          var obj = extras.get(key)
          // Null, primitives, Char and String pass through unchanged; for example, an extra
          // "count" of 3 arrives as 3.
          if (obj ==  null || obj is Int || obj is Short || obj is Long || obj is Double || obj is Float || obj is Byte || obj is Boolean || obj is Char || obj is String) {
            postMap[key] = obj
          } else {
            // Other values are turned into JSON with a Gson built here and read back as an
            // ArrayList for arrays and Iterables, else a HashMap. If this throws, that key is left
            // out and the rest is still sent.
            try {
              var gson = GsonBuilder().z(ToNumberPolicy.LONG_OR_DOUBLE).A(ToNumberPolicy.LONG_OR_DOUBLE).e()
              var json = gson.D(obj)
              if (obj is Array<*> || obj is Iterable<*>) {
                postMap[key] = gson.r(json, ArrayList::class.java)
              } else {
                postMap[key] = gson.r(json, HashMap::class.java)
              }
            } catch (e: Exception) {
              e.printStackTrace()
            }
          }
        }
        result.success(postMap)
      }
    } else if(call.a == "report_pv") {
      val timeStamp = call.a<String>("timestamp")
      val prevPageLogTime = call.a<String>("logTime")
      val prevPageJson = call.a<String>("pageInfoBean")
      val pageJson = call.a<String>("currentBury")

      // The previous page JSON is always parsed, but the current bury is parsed only when its
      // string is non-empty.
      var prevPageInfoBean = Gson().r(prevPageJson, PageInfoBean::class.java)
      var currentBury:BuryPointBean? = null

      if(!TextUtils.isEmpty(pageJson))
      {
        currentBury = Gson().r(pageJson, BuryPointBean::class.java)
        // The bury is rebuilt through BuryUtils.i from five fields of the parsed bean. Nothing is
        // reported unless that returns non-null.
        currentBury = BuryUtils.i(currentBury.spmB, currentBury.spmC, currentBury.spmD, currentBury.scm, currentBury.pvId)
      }

      if(currentBury != null)
      {
        // SHEvent.k receives a bury with spmC and spmD replaced by "0". GlobalBuryManager.b
        // receives the full fields plus prevPageInfoBean and spm.
        SHEvent.k(
          timeStamp,
          prevPageLogTime,
          prevPageInfoBean,
          BuryUtils.i(currentBury.spmB, "0", "0", currentBury.scm, currentBury.pvId)
        )
        GlobalBuryManager.b(BuryUtils.h(currentBury.spmB, currentBury.spmC, currentBury.spmD, currentBury.scm, prevPageInfoBean, currentBury.spm, currentBury.pvId))
      }

      // Flutter gets true even when nothing was reported.
      result.success(true)
    }
    else if(call.a == "report_ev") {
      val prevPageJson = call.a<String>("pageInfoBean")
      val currentBuryStr = call.a<String>("currentBury")
      var buryBean:BuryPointBean? = null

      if(!TextUtils.isEmpty(currentBuryStr))
      {
        currentBuryStr.let {
          val currentBury = Gson().r(currentBuryStr, BuryPointBean::class.java)
          buryBean = BuryUtils.i(currentBury.spmB, currentBury.spmC, currentBury.spmD, currentBury.scm, currentBury.pvId)
        }
      }

      if(buryBean != null)
      {
        val pageInfoBean = Gson().r(prevPageJson, PageInfoBean::class.java)
        var currentPageInfo :PageInfoBean? = null
        // The current page info comes from GlobalBuryManager.a() and stays null if that returns
        // null.
        val aParam = GlobalBuryManager.a()
        if(aParam != null)
        {
          currentPageInfo = aParam.pageInfoBean
        }
        SHEvent.c(pageInfoBean, null, currentPageInfo, buryBean as BuryPointBean)
      }
      result.success(true)
    }
    else if(call.a == "report_event") {
      val acode = call.a<String>("acode")
      val pageJson = call.a<String>("pageInfoBean")
      val currentBuryStr = call.a<String>("currentBury")
      var currentBury:BuryPointBean? = null
      if(!TextUtils.isEmpty(currentBuryStr)) {
        currentBury = Gson().r(currentBuryStr, BuryPointBean::class.java)
        currentBury = BuryUtils.i(currentBury.spmB, currentBury.spmC, currentBury.spmD, currentBury.scm, currentBury.pvId)
      }
      // aext is passed to SHEvent.e as the raw string, without parsing.
      val aext = call.a<String>("aext")

      if(currentBury != null)
      {
        val pageInfo = Gson().r(pageJson, PageInfoBean::class.java)
        SHEvent.e(acode, currentBury, pageInfo, aext)
      }
      result.success(true)
    }
    else if(call.a == "focus_component")
    {
      // These arguments are read but not used; the call always answers true.
      val spmC = call.a<String>("spmC")
      val spmD = call.a<String>("spmD")
      val scm = call.a<String>("scm")
      result.success(true)
    }
    else if(call.a == "get_spm")
    {
      val spmB = call.a<String>("spmB")
      val spmC = call.a<String>("spmC")
      val spmD = call.a<String>("spmD")
      // Returns whatever SPMUtils.d builds from the three parts, which may be null ones if
      // arguments are absent.
      result.success(SPMUtils.d(spmB, spmC, spmD))
    }
    else if(call.a == "report_crash")
    {
      // If FlutterModule.onError is unset, the crash is dropped, yet Flutter still gets true.
      FlutterModule.onError?.invoke(call.a<Any>("message"), call.a<Any>("detail"))
      result.success(true)
    }
    else if (call.a == "method_get_init_info") {
      result.success(FlutterModule.getInitInfo())
    }
    else if(call.a == "request_permission")
    {
      try {
        var activity = FlutterBoost.instance().currentActivity()
        if (activity != null) {
          // Code 1 maps to storage write permission and 2 to camera.
          var permission = call.a<Int>("permission")
          var requestPermission :String? = null
          if(permission == 1) {
            requestPermission = "android.permission.WRITE_EXTERNAL_STORAGE"
          } else if(permission == 2) {
            requestPermission = "android.permission.CAMERA"
          }
          // Any other code, including a missing one, answers false without asking the user.
          if(requestPermission == null) {
            result.success(mapOf("permissionStatus" to false))
          } else {
            // The reply is sent from the permission callback: true when granted, false when
            // denied.
            XXPermissions.b0(activity).p(requestPermission).Z().t(object : OnPermissionCallback{
              override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                result.success(mapOf("permissionStatus" to false))
              }

              override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                result.success(mapOf("permissionStatus" to true))
              }
            })
          }
        } else {
          // Without a current activity, no request is made.
          result.success(mapOf("permissionStatus" to false))
        }
      } catch (e: Exception) {
        // Any exception also answers false, so Flutter gets a permissionStatus map from every path
        // and never an error.
        result.success(mapOf("permissionStatus" to false))
      }
    }
    else {
      result.notImplemented()
    }
  }
}
