// Stand-in for Compose's PointerInputEventHandler, with the continuation passed explicitly.
package androidx.compose.ui.input.pointer

fun interface PointerInputEventHandler {
    fun invoke(scope: Any?, continuation: Any?): Any?
}
