// Stand-in for a handler (text-input) session's configuration, which the initializer reads.
package unnamed

class HandlerConfig
