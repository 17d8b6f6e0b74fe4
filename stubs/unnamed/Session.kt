// Stand-in for the session that a session-cancelling helper publishes: its job and value.
package unnamed

class Session(val job: JobHandle, val value: Any?)
