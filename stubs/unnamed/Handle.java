// Stand-in for kotlinx.coroutines' token of a successful tryResume.
package unnamed;

public final class Handle {
}
