// Stand-in for the configuration type ConfigHolder holds (no members used).
package unnamed;

public final class Config {
}
