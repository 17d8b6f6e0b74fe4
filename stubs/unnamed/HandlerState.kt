// Stand-in for a handler (text-input) session's state: the session while one is open.
package unnamed

class HandlerState {
    @JvmField
    var session: Any? = null
}
