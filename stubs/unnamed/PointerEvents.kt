// Stand-in for Compose's AwaitPointerEventScope.
package unnamed

interface PointerEvents {
    fun awaitEvent(pass: EventPass, continuation: Continuation): Any?
}
