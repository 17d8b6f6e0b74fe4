// Stand-in for profileinstaller's DeviceProfileWriter result task: hands the code and data to the callback on the executor.
package unnamed

import java.io.Serializable

class PostedTask(private val code: Int, kind: Int, private val owner: FlingController, private val data: Serializable?) : Runnable {
    override fun run() = (owner.callback as ResultCallback).onResult(code, data)
}
