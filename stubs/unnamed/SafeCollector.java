// Stand-in for kotlinx.coroutines' waiter that can be resumed safely (tryResume side).
package unnamed;

public interface SafeCollector {
    Handle collectSafely(Object value, Slot onCancel);

    void dispatch(Frame frame, int index);
}
