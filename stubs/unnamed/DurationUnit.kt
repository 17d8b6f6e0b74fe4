// Stand-in for kotlin.time's DurationUnit.
package unnamed

import java.util.concurrent.TimeUnit

// Each unit carries the TimeUnit of the same name.
enum class DurationUnit {
    NANOSECONDS, MICROSECONDS, MILLISECONDS, SECONDS, MINUTES, HOURS, DAYS;

    @JvmField val timeUnit: TimeUnit = TimeUnit.valueOf(name)
}
