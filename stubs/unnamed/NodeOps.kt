// Stand-in for ComposeUiNode's factory and property setters; the measure policy sets a layout's direction.
package unnamed

object NodeOps {
    val constructor = { ViewNode(ViewNode.LAYOUT) }
    val setMeasurePolicy = Function2 { node, policy -> (node as ViewNode).vertical = (policy as LinePolicy).vertical }
    /**
     * Both arguments are ignored, so local map, key hash and modifier are never set.
     */
    val setLocalMap = Function2 { _, _ -> null }
    val setCompositeKeyHash = setLocalMap
    val setModifier = setLocalMap
}
