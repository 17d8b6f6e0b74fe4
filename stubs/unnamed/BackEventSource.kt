// Stand-in for androidx.activity's back-event source: whether predictive progress events arrive.
package unnamed

class BackEventSource(val isPredictive: Boolean)
