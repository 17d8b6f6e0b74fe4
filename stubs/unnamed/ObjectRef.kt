// Stand-in for kotlin Ref.ObjectRef.
package unnamed

class ObjectRef {
    @JvmField var element: Any? = null
}
