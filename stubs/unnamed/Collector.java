// Stand-in for kotlinx.coroutines' cancellable continuation of one caller waiting for a value.
package unnamed;

public class Collector {
    public final CoroutineContext context;
    public boolean completed;
    public Object outcome;
    public Frame frame;
    public int frameIndex = -1;
    private Handle token;
    private Object reserved;
    private Slot onCancel;

    public Collector(CoroutineContext context) {
        this.context = context;
    }

    /** Reserves value while the caller waits; null once it has completed or another value is reserved. */
    public Handle collectSafely(Object value, Slot onCancel) {
        if (completed || token != null) return null;
        reserved = value;
        this.onCancel = onCancel;
        return token = new Handle();
    }

    public void emitValue(Object token) {
        if (token == this.token && token != null) resume(reserved);
    }

    public void resume(Object result) {
        if (completed) return;
        completed = true;
        outcome = result;
    }

    /** Cancels a waiting caller with cause, dropping a reserved value through its onCancel. */
    public boolean handleFailure(Throwable cause) {
        if (completed) return false;
        resume(cause);
        if (onCancel != null) onCancel.invoke(cause, reserved, context);
        return true;
    }

    public void dispatch(Frame frame, int index) {
        this.frame = frame;
        frameIndex = index;
    }
}
