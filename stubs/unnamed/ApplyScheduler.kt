// Stand-in for the Compose runtime's "apply is scheduled" flag of the global snapshot.
package unnamed

import java.util.concurrent.atomic.AtomicBoolean

object ApplyScheduler {
    @JvmField
    val scheduled = AtomicBoolean(false)
}
