// Stand-in for kotlin Ref.BooleanRef.
package unnamed

class BooleanRef {
    @JvmField var element = false
}
