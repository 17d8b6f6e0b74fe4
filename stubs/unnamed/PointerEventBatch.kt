// Stand-in for Compose's PointerEvent: the change of every pointer in one event.
package unnamed

class PointerEventBatch(val changes: List<PointerChangeData>)
