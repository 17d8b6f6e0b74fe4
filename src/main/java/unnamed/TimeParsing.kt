package unnamed

import java.time.DateTimeException
import java.time.Instant
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

object TimeParsing {
    /** Epoch millis of "H:mm" today or of an ISO local date-time, in the default zone; unparseable text gives now. */
    fun parseTime(text: String): Long {
        val zone = ZoneId.systemDefault()
        val now = System.currentTimeMillis()
        return try {
            // Text containing 'T' is read as an ISO local date-time. Anything else must be "H:mm",
            // so "9:05" parses and "9:5" does not.
            val at = if ('T' in text) LocalDateTime.parse(text)
            else Instant.ofEpochMilli(now).atZone(zone).toLocalDate().atTime(LocalTime.parse(text, DateTimeFormatter.ofPattern("H:mm")))
            // Local times that fall in a zone gap or overlap are resolved by ZonedDateTime's
            // rules.
            at.atZone(zone).toInstant().toEpochMilli()
        } catch (e: DateTimeException) {
            // Out-of-range values such as "25:00" also end here, because a parse error is a
            // DateTimeException.
            now
        }
    }
}
