/*
 * Runs one of two actions on a shared ChannelCollector, picked by the label fixed at construction.
 * Labels 0, 3 and 6 mark the collector closed and cancel its job handle if that handle is still
 * active, and every other label calls flush. create makes a fresh instance with the same collector
 * and label for a new continuation. invoke builds such an instance and runs its invokeSuspend
 * straight away, so each call acts on the collector once and returns Unit.
 */
package unnamed;

import kotlin.Unit;

public final class ChannelCollectorLambda extends SuspendLambda implements Function2 {
    /**
     * Picks the action: 0, 3 and 6 close and cancel, and any other value flushes. It never changes
     * after construction.
     */
    public final int label;
    public final ChannelCollector channel;

    public ChannelCollectorLambda(ChannelCollector channel, Continuation continuation, int label) {
        super(2, continuation);
        this.label = label;
        this.channel = channel;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        switch (label) {
            case 0:
                return new ChannelCollectorLambda(channel, continuation, 0);
            case 1:
                return new ChannelCollectorLambda(channel, continuation, 1);
            case 2:
                return new ChannelCollectorLambda(channel, continuation, 2);
            case 3:
                return new ChannelCollectorLambda(channel, continuation, 3);
            case 4:
                return new ChannelCollectorLambda(channel, continuation, 4);
            case 5:
                return new ChannelCollectorLambda(channel, continuation, 5);
            case 6:
                return new ChannelCollectorLambda(channel, continuation, 6);
            default:
                return new ChannelCollectorLambda(channel, continuation, 7);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (label) {
            case 0:
                // Every branch hands the incoming value to Stdlib.throwOnFailure first, before the
                // collector is touched.
                Stdlib.throwOnFailure(obj);
                // closed is set before the cancel call, so it already reads true while cancel
                // runs.
                channel.closed = true;
                JobHandle handle = channel.handle;
                // Only an active handle is cancelled, so closing a job that is already finished or
                // cancelled does nothing beyond setting the flag.
                if (handle.isActive()) {
                    handle.cancel(null);
                }
                return Unit.INSTANCE;
            case 1:
                Stdlib.throwOnFailure(obj);
                channel.flush();
                return Unit.INSTANCE;
            case 2:
                Stdlib.throwOnFailure(obj);
                channel.flush();
                return Unit.INSTANCE;
            case 3:
                Stdlib.throwOnFailure(obj);
                channel.closed = true;
                JobHandle handle2 = channel.handle;
                if (handle2.isActive()) {
                    handle2.cancel(null);
                }
                return Unit.INSTANCE;
            case 4:
                Stdlib.throwOnFailure(obj);
                channel.flush();
                return Unit.INSTANCE;
            case 5:
                Stdlib.throwOnFailure(obj);
                channel.flush();
                return Unit.INSTANCE;
            case 6:
                Stdlib.throwOnFailure(obj);
                channel.closed = true;
                JobHandle handle3 = channel.handle;
                if (handle3.isActive()) {
                    handle3.cancel(null);
                }
                return Unit.INSTANCE;
            default:
                Stdlib.throwOnFailure(obj);
                channel.flush();
                return Unit.INSTANCE;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both arguments are cast without checks, and arguments of other types throw
        // ClassCastException.
        Result result = (Result) obj;
        Continuation continuation = (Continuation) obj2;
        // Every case does the same thing: it makes a new instance bound to continuation and runs
        // it at once with Unit as its input. The return value of invokeSuspend is discarded and
        // Unit is returned.
        switch (label) {
            case 0:
                ((ChannelCollectorLambda) create(continuation, result)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                ((ChannelCollectorLambda) create(continuation, result)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                ((ChannelCollectorLambda) create(continuation, result)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                ((ChannelCollectorLambda) create(continuation, result)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 4:
                ((ChannelCollectorLambda) create(continuation, result)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 5:
                ((ChannelCollectorLambda) create(continuation, result)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 6:
                ((ChannelCollectorLambda) create(continuation, result)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            default:
                ((ChannelCollectorLambda) create(continuation, result)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
