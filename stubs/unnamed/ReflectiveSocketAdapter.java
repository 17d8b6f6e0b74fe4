// Stand-in for OkHttp's AndroidSocketAdapter bound to the OpenSSLSocketImpl class findOpenSslSocket found.
package unnamed;

public final class ReflectiveSocketAdapter implements SslSocketAdapter {
    public final Class<?> socketClass;

    public ReflectiveSocketAdapter(Class<?> socketClass) {
        this.socketClass = socketClass;
    }
}
