/*
 * Passes the first 25 bytes to ByteHolder, zero-padded by copyOfRange if the input is shorter, but
 * returns the full array from getBytes.
 */
package unnamed;

import java.util.Arrays;

public final class TruncatedBytes extends ByteHolder {
    public final byte[] bytes;

    public TruncatedBytes(byte[] bytes)
    {
        super(Arrays.copyOfRange(bytes, 0, 25));
        this.bytes = bytes;
    }

    @Override
    public final byte[] getBytes() {
        return bytes;
    }
}
