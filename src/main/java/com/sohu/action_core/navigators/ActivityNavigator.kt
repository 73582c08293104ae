/*
 * Opens the Postcard's destination Activity. It builds an Intent from the destination class, adds
 * task flags for singleTask targets and for non-Activity contexts, and copies in the postcard's
 * params and flags. It then starts the Activity on the main thread. An AppCompatActivity starts it
 * through PostFragment, any other Activity through OldPostFragment, and a plain context starts it
 * directly. getParams and setResult work on the Activity's own intent and result.
 */
package com.sohu.action_core.navigators

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.sohu.action_core.Postcard
import com.sohu.action_core.post.OldPostFragment
import com.sohu.action_core.post.PostFragment

// 内部跳转的导航
class ActivityNavigator(context: Context?) : INavigator {
    /**
     * Used when navigate receives a null context; it keeps the application context, not the
     * context that was passed in.
     */
    private var mContext: Context? = context?.applicationContext
    /**
     * Bound to the main looper, so the start, the callback and the transition always run on the UI
     * thread, whatever thread navigate is called from.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    override fun getParams(instance: Any): Intent {
        return (instance as Activity).intent
    }

    override fun navigate(context: Context?, postcard: Postcard?) {
        if (postcard == null) return
        // If both the argument and mContext are null, the !! below throws NullPointerException
        // before anything is posted.
        val realContext = context ?: mContext

        val intent = Intent(realContext, postcard.destination)
        val info: ActivityInfo? = intent.resolveActivityInfo(realContext!!.packageManager, 0)
        // A singleTask target gets CLEAR_TOP and NEW_TASK. An existing instance is brought forward
        // and the activities above it are cleared.
        if (info != null && info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        intent.putExtras(postcard.getParams())

        val flags = postcard.getFlags()
        // Zero means the caller set no extra flags.
        if (0 != flags) {
            intent.addFlags(flags)
        }

        // Non activity, need FLAG_ACTIVITY_NEW_TASK
        if (realContext !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        // The start happens after navigate returns. Any exception inside is printed and swallowed,
        // so the caller never sees it.
        mHandler.post {
            try {
                // onArrival fires before the Activity is actually started.
                postcard.getCallback()?.onArrival(postcard)
                if (realContext is AppCompatActivity) {
                    PostFragment.get(realContext).startForResult(intent, postcard)
                } else if (realContext is Activity) {
                    OldPostFragment.get(realContext).startForResult(intent, postcard)
                } else {
                    // A non-Activity context cannot receive a result, so the postcard is completed
                    // at once with code 0.
                    ContextCompat.startActivity(realContext, intent, postcard.getOptionsBundle())
                    postcard.complete(0)
                }
                // Zero for both animations keeps the default transition. Overrides apply only when
                // the context is an Activity.
                if (0 != postcard.enterAnim || 0 != postcard.exitAnim) {
                    if (realContext is Activity) {
                        realContext.overridePendingTransition(postcard.enterAnim, postcard.exitAnim)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    override fun setResult(instance: Any, resultCode: Int, intent: Intent?) {
        (instance as Activity).setResult(resultCode, intent)
    }
}
