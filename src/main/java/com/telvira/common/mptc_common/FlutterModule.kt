/*
 * Sets up the embedded Flutter runtime through FlutterBoost and bridges it to the Actions router
 * in both directions. init does this only in the main process: it stores the application and
 * initInfo, configures FlutterBoost with Dart entrypoint arguments and a route delegate, and then
 * installs the Actions extend handler. Native routes requested from Flutter go through Actions,
 * and Flutter routes open a FlutterBoostActivity on the cached engine. Actions paths are checked
 * against Flutter, and forwarded to it, through MptcCommonPlugin.
 */
package com.telvira.common.mptc_common

import android.app.Application
import android.content.Context

import androidx.appcompat.app.AppCompatActivity

import com.google.gson.Gson
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.FlutterBoostDelegate
import com.idlefish.flutterboost.FlutterBoostRouteOptions
import com.idlefish.flutterboost.FlutterBoostSetupOptions
import com.idlefish.flutterboost.containers.FlutterBoostActivity
import com.sohu.action_core.Actions
import com.sohu.action_core.Postcard
import com.sohu.shdataanalysis.utils.ProcessUtil

import io.flutter.embedding.android.FlutterActivityLaunchConfigs
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugins.GeneratedPluginRegistrant

object FlutterModule {

    /**
     * init assigns this only after the main-process check passes.
     */
    var app: Application? = null
    var initInfo: Map<String, String>? = null
    var onError: ((code: String, msg: String) -> Unit)? = null

    /**
     * Lets the Actions router ask Flutter whether it handles a path and, for navigation, forwards
     * the path and params to Flutter, passing Flutter's result code and map back to the caller.
     */
    private fun initAction() {
        Actions.setExtendHandler(object : Actions.ExtendHandler {
            override fun checkAction(path: String, result: (Boolean) -> Unit) {
                MptcCommonPlugin.checkFlutterAction(path) { result(it) }
            }

            override fun navigate(
                context: Context?,
                postcard: Postcard,
                result: (resultCode: Int?, resultMap: Map<String, Any?>?) -> Unit
            ) {
                // The params are copied into an insertion-ordered map, so the iteration order of
                // postcard.params is kept.
                val map = LinkedHashMap<String, Any?>()
                for (k in postcard.params.keys) {
                    map[k] = postcard.params[k]
                }
                MptcCommonPlugin.invokeFlutterAction(postcard.path, map) { resultCode, resultMap ->
                    result.invoke(resultCode, resultMap)
                }
            }
        })
    }

    private fun <T : FlutterBoostActivity> initFlutterBoost(
        application: Application, route: Int,
        isDarkMode: Boolean,
        isMinWindow: Boolean,
        isTestMode: Boolean,
        cls: Class<T>? = null
    ) {

        // The entrypoint args are positional strings: route, dark mode, initInfo as JSON, minimal
        // window, test mode. For example, route 0 with every flag off gives "0", "false", the
        // JSON, "false", "false", and the Dart side must read them in this order.
        val boostOption = FlutterBoostSetupOptions.Builder()
            .dartEntrypointArgs(listOf(route.toString(), isDarkMode.toString(),
                Gson().toJson(initInfo ?: {}),isMinWindow.toString(),isTestMode.toString()))
            .build()

        FlutterBoost.instance().setup(
            application,
            object : FlutterBoostDelegate {

                override fun pushNativeRoute(options: FlutterBoostRouteOptions) {
                    val currentActivity = FlutterBoost.instance().currentActivity()
                    val postcard = Actions.build(options.pageName())
                    // Only an AppCompatActivity is used as the context. Any other current activity
                    // falls back to its Application.
                    if (currentActivity is AppCompatActivity) {
                        postcard.withContext(currentActivity)
                    } else {
                        postcard.withContext(currentActivity.application)
                    }
                    postcard.withParams(options.arguments()).navigationWithRx().B5()
                }

                override fun pushFlutterRoute(options: FlutterBoostRouteOptions) {
                    // Opens cls, or AndroidEndActivity if none was given, on the cached engine
                    // with a transparent background. destroyEngineWithActivity(false) keeps the
                    // shared engine alive after the page closes. uniqueId, the page name and the
                    // arguments select the Flutter page.
                    val intent = FlutterBoostActivity
                        .CachedEngineIntentBuilder(cls ?: AndroidEndActivity::class.java)
                        .backgroundMode(FlutterActivityLaunchConfigs.BackgroundMode.transparent)
                        .destroyEngineWithActivity(false)
                        .uniqueId(options.uniqueId())
                        .url(options.pageName())
                        .urlParams(options.arguments())
                        .build(FlutterBoost.instance().currentActivity())
                    FlutterBoost.instance().currentActivity().startActivity(intent)
                }
            },
            { flutterEngine ->
                val clazz = GeneratedPluginRegistrant::class.java
                // registerWith is looked up by reflection and invoked statically, with a null
                // receiver, to register plugins on the engine FlutterBoost creates. The current
                // dark-mode flag is then sent through an Actions route.
                val method = clazz.getDeclaredMethod("registerWith", FlutterEngine::class.java)
                method.invoke(null, flutterEngine)
                updateNightModel(isDarkMode)
            },
            boostOption,
        )
    }

    //是否是主进程
    private fun isMainProcess(application: Application): Boolean {
        val curProcessName = ProcessUtil.a(application)
        // The main process is the one whose name equals the package name. A null name counts as
        // not main.
        return curProcessName != null && application.packageName.equals(curProcessName)
    }

    //更新夜间模式
    private fun updateNightModel(isDarkMode: Boolean) {
        Actions.build("sohu://com.telvira.common/dark_mode").withString("dark", "$isDarkMode").navigationWithoutResult()
    }

    /**
     * 初始化Flutter
     *
     */
    fun <T : FlutterBoostActivity> init(
        app: Application,
        cls: Class<T>? = null
    ) {
        // The defaults are route 0, dark mode, minimal window and test mode all off, and no
        // initInfo.
        init(app, 0, false, false, false,  cls)
    }

    /**
     * 初始化Flutter
     *
     */
    fun <T : FlutterBoostActivity> init(
        app: Application,
        route: Int,
        isDarkMode: Boolean,
        isMinWindow: Boolean,
        isTestMode: Boolean,
        cls: Class<T>? = null,
        initInfo: Map<String, String>? = null,
    ) {
        // Returning here means no engine, delegate or action handler is set up in other processes.
        if (!isMainProcess(app)) {
            return
        }
        FlutterModule.app = app
        // This must be stored before initFlutterBoost, because the entrypoint args serialize this
        // field and not a parameter.
        FlutterModule.initInfo = initInfo
        initFlutterBoost(app, route, isDarkMode, isMinWindow,isTestMode, cls)
        initAction()
    }
}
