// Stand-in for the composition's slot storage: slots addressed relative to the innermost open frame.
package unnamed

class SlotTable(@JvmField val slots: Array<Any?>, @JvmField val frames: Array<Frame>) {
    @JvmField var slotIndex = 0
    @JvmField var frameCount = 0

    class Frame(@JvmField var base: Int)
}
