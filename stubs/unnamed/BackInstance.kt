// Stand-in for androidx.activity's OnBackInstance: one back gesture in flight and its progress channel.
package unnamed

class BackInstance {
    val progressChannel = EventChannel(Int.MAX_VALUE)
}
