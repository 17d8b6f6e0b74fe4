// Stand-in for activity-compose's random registration key factory.
package unnamed

import java.util.UUID

object KeyFactories {
    val randomKey: Callback = { UUID.randomUUID().toString() }
}
