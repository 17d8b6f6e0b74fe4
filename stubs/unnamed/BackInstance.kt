// Stand-in for androidx.activity's OnBackInstance: one back gesture in flight and its progress channel.
package unnamed

class BackInstance {
    val progressChannel = ChannelBuffer(Int.MAX_VALUE)
}
