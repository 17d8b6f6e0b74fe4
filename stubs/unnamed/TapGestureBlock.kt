// Stand-in for detectTapGestures' per-gesture body: down (onPress), then up (release, onTap) or cancel.
package unnamed

class TapGestureBlock(
    private val scope: CoroutineScope?,
    private val onPress: Function3?,
    private val onTap: TapCallback?,
    private val pressScope: PressScope,
    completion: Continuation?,
) : Function2 {
    override fun invoke(p1: Any?, p2: Any?): Any? = Coroutines.run(p2 as Continuation) {
        val events = p1 as PointerEvents
        pressScope.reset()
        val down = Coroutines.await { PointerWaits.awaitDown(events, it, 3) } as PointerChangeData
        down.consumed = true
        if (onPress != null) LaunchedCoroutine.launch(scope!!.getCoroutineContext(), Function2 { _, k -> onPress.invoke(pressScope, down.position, k) })
        // Any release calls onTap at once. Unlike this stub, detectTapGestures also times long
        // presses and waits for double taps when those listeners are given.
        val up = Coroutines.await { PointerWaits.awaitRelease(events, EventPass.Main, it) } as PointerChangeData?
        if (up == null) {
            pressScope.cancel()
        } else {
            up.consumed = true
            pressScope.release()
            onTap?.invoke(up.position)
        }
        Unit
    }
}
