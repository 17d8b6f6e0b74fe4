// Stand-in for kotlinx.coroutines' segment a waiter is parked in.
package unnamed;

public class Frame {
}
