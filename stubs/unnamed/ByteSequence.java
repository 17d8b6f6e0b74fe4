// Stand-in for okio's ByteString: the bytes and their cached text.
package unnamed;

/**
 * An immutable byte string over the array it is given; cachedText is its decoded text when known.
 */
public final class ByteSequence {
    public final byte[] data;
    public String cachedText;

    public ByteSequence(byte[] data) {
        this.data = data;
    }
}
