// Stand-in for Compose's TextFieldValue: the text and its packed selection.
package unnamed

class FieldValue(@JvmField val annotatedString: AnnotatedText, @JvmField val selection: Long)
