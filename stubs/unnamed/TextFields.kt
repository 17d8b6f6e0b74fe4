// Stand-in for Material 3's OutlinedTextField and its decoration box; the defaults mask decides enabled and read-only.
package unnamed

object TextFields {
    @JvmField val DEFAULT = this

    fun outlinedTextField(
        value: String, onValueChange: Function1, modifier: UiModifier, enabled: Boolean, readOnly: Boolean, textStyle: TextStyle?,
        label: LambdaHolder?, placeholder: LambdaHolder?, supportingText: LambdaHolder?, isError: Boolean, visualTransformation: Any?,
        keyboardOptions: Any?, keyboardActions: Any?, maxLines: Int, minLines: Int, interactionSource: Any?, shape: Any?,
        composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) {
        ViewNode.open(composer, ViewNode.LAYOUT)
        label?.invoke(composer, 0)
        val e = ViewNode.open(composer, ViewNode.EDIT)
        e.text = value
        e.onText = onValueChange
        // Default bits 8 and 16 mean enabled and not read-only. Here a read-only field is
        // disabled, while Material keeps it focusable and selectable, only not editable.
        e.enabled = (enabled || defaults and 8 != 0) && (!readOnly || defaults and 16 != 0)
        ViewNode.close(composer)
        supportingText?.invoke(composer, 0)
        ViewNode.close(composer)
    }

    fun render(
        value: String?, innerTextField: Function2?, enabled: Boolean, singleLine: Boolean, colors: Colors?, interaction: OnBackClick?,
        isError: Boolean, label: Any?, placeholder: Any?, leadingIcon: Any?, trailing: Content?, contentPadding: Padding?,
        container: Function2?, composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) {
        container?.invoke(composer, 0)
        innerTextField?.invoke(composer, 0)
    }
}
