// Stand-in for kotlin SuspendFunction marker.
package unnamed;

public interface SuspendFunction2 extends Function2 {
}
