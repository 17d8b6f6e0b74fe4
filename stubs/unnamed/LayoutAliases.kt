// Stand-in names for the empty modifier and the constraints accessors.
package unnamed

typealias ModifierRoot = EmptyModifier
typealias ConstraintsOps = Constraints
