// Stand-in for kotlin Ref.IntRef.
package unnamed

class IntRef {
    @JvmField var value = 0
}
