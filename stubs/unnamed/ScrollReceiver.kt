// Stand-in for Compose's ScrollScope as a lazy list's scroll receiver.
package unnamed

interface ScrollReceiver
