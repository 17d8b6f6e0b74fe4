// Stand-in for kotlin.jvm.functions.Function3 in its callback roles (on-cancellation handler, decoration box).
package unnamed;

public interface Slot {
    Object invoke(Object p1, Object p2, Object p3);
}
