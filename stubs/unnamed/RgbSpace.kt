// Stand-in for Compose's ColorSpace.Rgb: primaries, white point, transfer curves and range.
package unnamed

import kotlin.math.pow

class RgbSpace(
    @JvmField val name: String,
    @JvmField val primaries: FloatArray,
    @JvmField val whitePoint: WhitePoint,
    @JvmField val transferParameters: TransferParams?,
    @JvmField val minValue: Float = 0f,
    @JvmField val maxValue: Float = 1f,
) {
    // Without parameters the curves are linear.
    @JvmField val eotfOrig: (Double) -> Double = transferParameters?.let { p ->
        { x: Double -> if (x >= p.coeffD) (p.coeffA * x + p.coeffB).pow(p.gamma) + p.coeffE else p.coeffC * x + p.coeffF }
    } ?: { x: Double -> x }
    @JvmField val oetfOrig: (Double) -> Double = transferParameters?.let { p ->
        { y: Double -> if (y >= p.coeffC * p.coeffD + p.coeffF) ((y - p.coeffE).pow(1 / p.gamma) - p.coeffB) / p.coeffA else (y - p.coeffF) / p.coeffC }
    } ?: { y: Double -> y }

    class WhitePoint(@JvmField val x: Float, @JvmField val y: Float) {
        fun toXyz() = floatArrayOf(x / y, 1f, (1f - x - y) / y)
    }

    class TransferParams(
        @JvmField val coeffA: Double,
        @JvmField val coeffB: Double,
        @JvmField val coeffC: Double,
        @JvmField val coeffD: Double,
        @JvmField val coeffE: Double,
        @JvmField val coeffF: Double,
        @JvmField val gamma: Double,
    )
}
