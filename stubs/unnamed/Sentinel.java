// Stand-in for a Compose slot marker.
package unnamed;

public final class Sentinel {
    private final String name;

    public Sentinel(String name) { this.name = name; }

    @Override
    public String toString() { return name; }
}
