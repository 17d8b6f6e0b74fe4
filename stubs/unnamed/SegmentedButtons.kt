// Stand-in for Material 3's SingleChoiceSegmentedButtonRow and SegmentedButton: its segment's shape, and its check icon while selected.
package unnamed

object SegmentedButtons {
    fun singleChoiceRow(modifier: UiModifier, space: Float, content: LambdaHolder, composer: Composer, changed: Int) {
        ViewNode.open(composer, ViewNode.LAYOUT).vertical = false
        content.invoke(null, composer, 0)
        ViewNode.close(composer)
    }

    // The button at index (0 the start, 1 the end) takes its segment's shape; its icon shows while it is selected.
    fun segmentedButton(selected: Boolean, onClick: Callback, index: Int, label: String, composer: Composer) {
        val n = ViewNode.open(composer, ViewNode.BUTTON)
        n.onClick = onClick
        n.shape = ArrangementPolicy.createEdgeSpec(index, composer)
        ArrangementPolicy.KIND_0.AnimatedContent(selected, DefaultContent.CONTENT, composer, 0)
        TextWidget.line(label, composer)
        ViewNode.close(composer)
    }
}
