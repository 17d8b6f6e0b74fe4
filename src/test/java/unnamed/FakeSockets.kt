/*
 * Supplies SSLSocket subclasses that do nothing. Every cipher-suite and protocol getter returns
 * one shared empty array. Every setter and startHandshake is a no-op, and getSession gives null.
 * Client mode is fixed at true and the other mode flags at false. OpenSSLSocketImpl and
 * ConscryptSocket only inherit this, under those names in this package.
 */
package com.google.android.gms.org.conscrypt

import javax.net.ssl.*

abstract class FakeSocket : SSLSocket() {
    private val n = arrayOf<String>()
    override fun getSupportedCipherSuites() = n; override fun getEnabledCipherSuites() = n
    override fun setEnabledCipherSuites(s: Array<String>?) {}; override fun getSupportedProtocols() = n
    override fun getEnabledProtocols() = n; override fun setEnabledProtocols(s: Array<String>?) {}
    override fun getSession(): SSLSession? = null; override fun addHandshakeCompletedListener(l: HandshakeCompletedListener?) {}
    override fun removeHandshakeCompletedListener(l: HandshakeCompletedListener?) {}; override fun startHandshake() {}
    override fun setUseClientMode(b: Boolean) {}; override fun getUseClientMode() = true
    override fun setNeedClientAuth(b: Boolean) {}; override fun getNeedClientAuth() = false
    override fun setWantClientAuth(b: Boolean) {}; override fun getWantClientAuth() = false
    override fun setEnableSessionCreation(b: Boolean) {}; override fun getEnableSessionCreation() = false
}

open class OpenSSLSocketImpl : FakeSocket()

class ConscryptSocket : OpenSSLSocketImpl()
