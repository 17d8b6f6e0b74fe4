// Stand-in for Compose's DoubleUnaryOperator wrapper of a colour space's OETF (kind 0) or EOTF (kind 1).
package unnamed

import java.util.function.DoubleUnaryOperator

class TransferAdapter(private val fn: (Double) -> Double, kind: Int) : DoubleUnaryOperator {
    override fun applyAsDouble(x: Double) = fn(x)
}
