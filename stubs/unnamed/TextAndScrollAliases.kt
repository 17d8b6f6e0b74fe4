// Stand-in names (other names of existing types) for the scroll axis and the text-layout inputs.
package unnamed

typealias Axis = Orientation
typealias TextSource = AnnotatedText
typealias TextStyleValue = TextStyle
typealias LayoutKey = Direction
typealias DensityValue = DensityValues
