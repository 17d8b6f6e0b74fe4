// Stand-in for kotlin Continuation.
package unnamed;

public interface Continuation extends kotlin.coroutines.Continuation<Object> {
}
