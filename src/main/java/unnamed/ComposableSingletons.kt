/*
 * Keeps one shared LambdaHolder per fixed label. Each one wraps a LabelContent that shows a named
 * string resource as a line of text. Arity 3 entries fill button content slots, where LabelContent
 * drops the first argument. Arity 2 entries fill two-argument slots, such as the name field's
 * label.
 */
package unnamed

/** The program's fixed label contents: button labels, field labels, the dialog's title and text, the top bar. */
object ComposableSingletons {
    val sectionButtonLabel = LambdaHolder(LabelContent(3, "section_button"), false, 1)
    val dialogTitle = LambdaHolder(LabelContent(2, "dialog_title"), false, 2)
    val dialogText = LambdaHolder(LabelContent(2, "dialog_text"), false, 3)
    val confirmLabel = LambdaHolder(LabelContent(3, "confirm"), false, 4)
    val dismissLabel = LambdaHolder(LabelContent(3, "dismiss"), false, 5)
    /**
     * Only the top bar passes title = true, so only its string is drawn in the title style.
     */
    val topBar = LambdaHolder(LabelContent(2, "personal_info_title", true), false, 6)
    val hoursLabel = LambdaHolder(LabelContent(2, "hours"), false, 7)
    val minutesLabel = LambdaHolder(LabelContent(2, "minutes"), false, 8)
    val cancelLabel = LambdaHolder(LabelContent(3, "refresh"), false, 9)
    val noteLabel = LambdaHolder(LabelContent(2, "note"), false, 10)
    val submitLabel = LambdaHolder(LabelContent(3, "submit"), false, 11)
    val nameLabel = LambdaHolder(LabelContent(2, "name_label"), false, 12)
    val saveLabel = LambdaHolder(LabelContent(3, "save"), false, 13)
    val permissionLabel = LambdaHolder(LabelContent(3, "allow_notifications"), false, 14)
    val vaccinationLabel = LambdaHolder(LabelContent(3, "vaccination_status"), false, 15)
    val recoveryLabel = LambdaHolder(LabelContent(3, "recovery"), false, 16)
    val backLabel = LambdaHolder(LabelContent(3, "back"), false, 17)
}
