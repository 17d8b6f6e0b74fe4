// Stand-in for androidx.activity's ActivityResultRegistry: keys to request codes, results to their callbacks.
package unnamed

import android.content.Intent

abstract class ResultRegistry {
    abstract class Launcher {
        abstract fun launch(input: Any?)

        abstract fun unregister()
    }

    private var next = 0
    private val codes = HashMap<String, Int>()
    private val callbacks = HashMap<Int, Pair<ResultContract, Function1>>()

    fun register(key: String, contract: ResultContract, callback: Function1): Launcher {
        val code = codes.getOrPut(key) { ++next }
        callbacks[code] = contract to callback
        return object : Launcher() {
            override fun launch(input: Any?) = onLaunch(code, contract, input)

            override fun unregister() {
                codes.remove(key)
                callbacks.remove(code)
            }
        }
    }

    fun dispatchResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A result whose code has no callback is dropped here, where ActivityResultRegistry keeps
        // it as pending.
        val (contract, callback) = callbacks[requestCode] ?: return
        callback.invoke(contract.parseResult(resultCode, data))
    }

    abstract fun onLaunch(requestCode: Int, contract: ResultContract, input: Any?)
}
