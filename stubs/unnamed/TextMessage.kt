// Stand-in for Material's SnackbarVisuals: the message text.
package unnamed

class TextMessage(@JvmField val text: String?)
