// Stand-in for kotlin Result.Failure.
package unnamed

data class ResultFailure(@JvmField val exception: Throwable)
