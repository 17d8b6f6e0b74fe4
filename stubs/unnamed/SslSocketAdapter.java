// Stand-in for OkHttp's SocketAdapter.
package unnamed;

public interface SslSocketAdapter {
}
