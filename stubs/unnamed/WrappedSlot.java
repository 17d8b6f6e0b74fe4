// Stand-in for kotlinx.coroutines' on-cancellation handler that hands a job's claim back.
package unnamed;

import kotlin.Unit;

public final class WrappedSlot implements Slot {
    public final JobHandle job;

    public WrappedSlot(JobHandle job, JobBoundCollector owner) {
        this.job = job;
    }

    @Override
    public Object invoke(Object cause, Object value, Object context) {
        JobHandle.stateUpdater.set(job, null);
        return Unit.INSTANCE;
    }
}
