// Stand-in for Play services' certificate-hash data base class: keeps the bytes it is given.
package unnamed;

public class ByteHolder {
    public final byte[] data;

    public ByteHolder(byte[] data) {
        this.data = data;
    }

    public byte[] getBytes() {
        return data;
    }
}
