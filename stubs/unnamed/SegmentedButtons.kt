// Stand-in for Material 3's SingleChoiceSegmentedButtonRow and SegmentedButton; a check mark shows the selected one.
package unnamed

object SegmentedButtons {
    fun singleChoiceRow(modifier: UiModifier, space: Float, content: LambdaHolder, composer: Composer, changed: Int) {
        ViewNode.open(composer, ViewNode.LAYOUT).vertical = false
        content.invoke(null, composer, 0)
        ViewNode.close(composer)
    }

    fun segmentedButton(selected: Boolean, onClick: Callback, label: String, composer: Composer) {
        ViewNode.open(composer, ViewNode.BUTTON).onClick = onClick
        TextWidget.line(if (selected) "✓ $label" else label, composer)
        ViewNode.close(composer)
    }
}
