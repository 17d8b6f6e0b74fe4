/*
 * Wraps a Collector and forwards context, resume, dispatch, failure handling and emitted values to
 * it unchanged. Only collectSafely differs: it passes the delegate a WrappedSlot tied to job and
 * to this collector.
 */
package unnamed;

import kotlin.Unit;

public final class JobBoundCollector implements ContinuationHandler, SafeCollector {

    public final JobHandle job;
    public final Collector delegate;

    public JobBoundCollector(JobHandle job, Collector delegate) {
        this.job = job;
        this.delegate = delegate;
    }

    @Override
    public final CoroutineContext getContext() {
        return delegate.context;
    }

    @Override
    public final void resume(Object result) {
        delegate.resume(result);
    }

    @Override
    public final void dispatch(Frame runnable, int i) {
        delegate.dispatch(runnable, i);
    }

    @Override
    public final Handle collectSafely(Object value, Slot collector) {
        Handle next = delegate.collectSafely((Unit) value, new WrappedSlot(job, this));
        if (next != null) JobHandle.stateUpdater.set(job, null);
        return next;
    }

    @Override
    public final boolean handleFailure(Throwable failure) {
        return delegate.handleFailure(failure);
    }

    @Override
    public final void emitValue(Object emitting) {
        delegate.emitValue(emitting);
    }
}
