// Stand-in for Compose's ColorSpaces: the named RGB colour spaces.
package unnamed

import unnamed.RgbSpace.TransferParams
import unnamed.RgbSpace.WhitePoint

object ColorSpaces {
    private val d65 = WhitePoint(0.31271f, 0.32902f)
    private val d50 = WhitePoint(0.34567f, 0.3585f)
    private val acesWhite = WhitePoint(0.32168f, 0.33767f)
    private val srgbPrimaries = floatArrayOf(0.64f, 0.33f, 0.3f, 0.6f, 0.15f, 0.06f)
    private val bt2020Primaries = floatArrayOf(0.708f, 0.292f, 0.17f, 0.797f, 0.131f, 0.046f)
    private val p3Primaries = floatArrayOf(0.68f, 0.32f, 0.265f, 0.69f, 0.15f, 0.06f)
    private val xyzPrimaries = floatArrayOf(1f, 0f, 0f, 1f, 0f, 0f)

    private fun curve(a: Double, b: Double, c: Double, d: Double, g: Double) = TransferParams(a, b, c, d, 0.0, 0.0, g)

    private val srgbCurve = curve(1 / 1.055, 0.055 / 1.055, 1 / 12.92, 0.04045, 2.4)
    private val bt709Curve = curve(1 / 1.099, 0.099 / 1.099, 1 / 4.5, 0.081, 1 / 0.45)

    @JvmField val Srgb = RgbSpace("sRGB IEC61966-2.1", srgbPrimaries, d65, srgbCurve)
    @JvmField val LinearSrgb = RgbSpace("sRGB IEC61966-2.1 (Linear)", srgbPrimaries, d65, null)
    @JvmField val ExtendedSrgb = RgbSpace("scRGB-nl IEC 61966-2-2:2003", srgbPrimaries, d65, srgbCurve, -0.799f, 2.399f)
    @JvmField val LinearExtendedSrgb = RgbSpace("scRGB IEC 61966-2-2:2003", srgbPrimaries, d65, null, -0.5f, 7.499f)
    @JvmField val Bt709 = RgbSpace("Rec. ITU-R BT.709-5", srgbPrimaries, d65, bt709Curve)
    @JvmField val Bt2020 = RgbSpace("Rec. ITU-R BT.2020-1", bt2020Primaries, d65, curve(1 / 1.0993, 0.0993 / 1.0993, 1 / 4.5, 0.08145, 1 / 0.45))
    @JvmField val DciP3 = RgbSpace("SMPTE RP 431-2-2007 DCI (P3)", p3Primaries, WhitePoint(0.314f, 0.351f), curve(1.0, 0.0, 0.0, 0.0, 2.6))
    @JvmField val DisplayP3 = RgbSpace("Display P3", p3Primaries, d65, srgbCurve)
    @JvmField val Ntsc1953 = RgbSpace("NTSC (1953)", floatArrayOf(0.67f, 0.33f, 0.21f, 0.71f, 0.14f, 0.08f), WhitePoint(0.31f, 0.316f), bt709Curve)
    @JvmField val SmpteC = RgbSpace("SMPTE-C RGB", floatArrayOf(0.63f, 0.34f, 0.31f, 0.595f, 0.155f, 0.07f), d65, bt709Curve)
    @JvmField val AdobeRgb = RgbSpace("Adobe RGB (1998)", floatArrayOf(0.64f, 0.33f, 0.21f, 0.71f, 0.15f, 0.06f), d65, curve(1.0, 0.0, 0.0, 0.0, 2.2))
    @JvmField val ProPhotoRgb = RgbSpace("ROMM RGB ISO 22028-2:2013", floatArrayOf(0.7347f, 0.2653f, 0.1596f, 0.8404f, 0.0366f, 0.0001f), d50, curve(1.0, 0.0, 1 / 16.0, 0.031248, 1.8))
    @JvmField val Aces = RgbSpace("SMPTE ST 2065-1:2012 ACES", floatArrayOf(0.7347f, 0.2653f, 0f, 1f, 0.0001f, -0.077f), acesWhite, null, -65504f, 65504f)
    @JvmField val Acescg = RgbSpace("Academy S-2014-004 ACEScg", floatArrayOf(0.713f, 0.293f, 0.165f, 0.83f, 0.128f, 0.044f), acesWhite, null, -65504f, 65504f)
    /**
     * Compose's CieXyz uses its Xyz model and its CieLab uses its Lab model, but here both are RGB
     * spaces over xyzPrimaries and the D50 white point.
     */
    @JvmField val CieXyz = RgbSpace("Generic XYZ", xyzPrimaries, d50, null, -2f, 2f)
    /**
     * Here every component spans -128 to 128, whereas Compose's Lab gives L* the range 0 to 100
     * and keeps -128 to 128 only for a* and b*.
     */
    @JvmField val CieLab = RgbSpace("Generic L*a*b*", xyzPrimaries, d50, null, -128f, 128f)
    // HLG and PQ use the platform's marker gammas (-3 and -2) for their non-parametric curves.
    @JvmField val Bt2020Hlg = RgbSpace("Hybrid Log Gamma encoding", bt2020Primaries, d65, TransferParams(2.0, 2.0, 1 / 0.17883277, 0.28466892, 0.55991073, -0.685490157, -3.0))
    @JvmField val Bt2020Pq = RgbSpace("Perceptual Quantizer encoding", bt2020Primaries, d65, TransferParams(-1.555223, 1.860454, 32 / 2523.0, 2413 / 128.0, -2392 / 128.0, 8192 / 1305.0, -2.0))
}
