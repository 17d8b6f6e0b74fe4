// Stand-in for the buffering collector that ChannelCollectorLambda's bodies close (cancelling its job) or flush.
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** Buffers offered values until flush hands them, in order, to the receiver. */
public final class ChannelCollector {
    public boolean closed;
    public JobHandle handle;
    private final Consumer<Object> receiver;
    private final List<Object> buffer = new ArrayList<>();

    public ChannelCollector(JobHandle handle, Consumer<Object> receiver) {
        this.handle = handle;
        this.receiver = receiver;
    }

    public void offer(Object value) {
        buffer.add(value);
    }

    public void flush() {
        List<Object> items = new ArrayList<>(buffer);
        buffer.clear();
        items.forEach(receiver);
    }
}
