// Stand-in for Compose's MutableVector of bring-into-view requests.
package unnamed

class RequestVector {
    @JvmField
    var content = arrayOfNulls<Any?>(16)
    @JvmField
    var size = 0

    fun add(index: Int, element: Any?) {
        if (size == content.size) content = content.copyOf(size * 2)
        System.arraycopy(content, index, content, index + 1, size - index)
        content[index] = element
        size++
    }

    /**
     * Returns nothing, where MutableVector.remove reports whether the element was found.
     */
    fun remove(element: Any?) {
        val i = content.indexOf(element)
        if (i < 0 || i >= size) return
        System.arraycopy(content, i + 1, content, i, size - i - 1)
        content[--size] = null
    }
}
