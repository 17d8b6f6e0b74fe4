// Stand-in for OkHttp's DeferredSocketAdapter.Factory.
package unnamed;

import javax.net.ssl.SSLSocket;

public interface SocketAdapterFactory {
    boolean isConscrypt(SSLSocket socket);

    SslSocketAdapter findOpenSslSocket(SSLSocket socket) throws NoSuchMethodException;
}
