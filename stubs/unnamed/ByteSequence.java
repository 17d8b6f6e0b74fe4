// Stand-in for okio's ByteString: the bytes and their cached text.
package unnamed;

public final class ByteSequence {
    public final byte[] data;
    public String cachedText;

    public ByteSequence(byte[] data) {
        this.data = data;
    }
}
