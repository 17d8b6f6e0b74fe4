// Stand-in for Compose's PlatformTextInputSession scope that a handler session runs in.
package unnamed

interface HandlerScope : CoroutineScope
