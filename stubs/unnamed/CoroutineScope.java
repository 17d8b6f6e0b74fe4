// Stand-in for kotlinx CoroutineScope.
package unnamed;

public interface CoroutineScope {
    kotlin.coroutines.CoroutineContext getCoroutineContext();

    default kotlin.coroutines.CoroutineContext scopeContext() {
        return getCoroutineContext();
    }
}
