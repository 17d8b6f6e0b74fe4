// Stand-in for a shared runtime worker slot that nothing reads.
package unnamed

class SharedWorker
