/*
 * Passes navigation to an externally set extendHandler and relays its result back to the Postcard.
 * navigate records the postcard weakly in a shared map keyed by identity hash. The handler's
 * callback turns the result data into an Intent and calls setResult, which completes the postcard
 * and drops its entry. getParams reads that same entry.
 */
package com.sohu.action_core.navigators

import android.content.Context
import android.content.Intent
import com.sohu.action_core.Actions
import com.sohu.action_core.Postcard
import com.sohu.action_core.utils.Utils
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

class ExtendNavigator : INavigator {
    companion object {
        /**
         * Shared by every instance. While it is null, navigate only records the postcard.
         */
        var extendHandler: Actions.ExtendHandler? = null
        /**
         * Values are weak references, so a recorded postcard can be collected before its result
         * arrives.
         */
        private val postcards = ConcurrentHashMap<Int, WeakReference<Postcard>>()
    }

    /**
     * Keys use object identity, not equals, so getParams and setResult must get the same Postcard
     * instance.
     */
    private fun getId(instance: Any): Int {
        return System.identityHashCode(instance)
    }

    private fun removeUnusedRefs() {
        val idList = ArrayList<Int>()
        for ((key, ref) in postcards) {
            if (ref.get() == null) {
                idList.add(key)
            }
        }
        for (key in idList) {
            postcards.remove(key)
        }
    }

    override fun getParams(instance: Any): Intent {
        val intent = Intent()
        // Returns an empty Intent when nothing live is recorded for the instance.
        postcards[getId(instance)]?.get()?.params?.let { intent.putExtras(it) }
        return intent
    }

    override fun navigate(context: Context?, postcard: Postcard?) {
        if (postcard == null) return
        val id = getId(postcard)
        postcards[id] = WeakReference(postcard)
        extendHandler?.navigate(context, postcard) { resultCode, data ->
            val intent = Intent()
            // The handler's data is copied as extras into a fresh Intent.
            Utils.convert2Intent(data, intent)
            setResult(postcard, resultCode, intent)
        }
    }

    override fun setResult(instance: Any, resultCode: Int, intent: Intent?) {
        postcards[getId(instance)]?.get()?.complete(resultCode, intent)
        // The entry is removed even when its postcard was already collected.
        postcards.remove(getId(instance))
    }

}
