// Stand-in for a Compose slot marker.
package unnamed;

public final class Sentinel {
}
