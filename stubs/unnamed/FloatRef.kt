// Stand-in for kotlin Ref.FloatRef.
package unnamed

class FloatRef {
    @JvmField var element = 0f

    fun floatValue() = element
}
