// Stand-in for OkHttp's AndroidSocketAdapter bound to an OpenSSLSocketImpl class.
package unnamed;

/**
 * The adapter bound to the OpenSSLSocketImpl class that findOpenSslSocket found.
 */
public final class ReflectiveSocketAdapter implements SslSocketAdapter {
    public final Class<?> socketClass;

    public ReflectiveSocketAdapter(Class<?> socketClass) throws NoSuchMethodException {
        this.socketClass = socketClass;
    }
}
