// Stand-in for kotlinx.coroutines' cancellable continuation (resume side).
package unnamed;

public interface ContinuationHandler {
    CoroutineContext getContext();

    void resume(Object result);

    boolean handleFailure(Throwable cause);

    void emitValue(Object token);
}
