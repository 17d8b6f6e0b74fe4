// Stand-in for a shared runtime configuration slot that nothing reads.
package unnamed

class SharedConfig
