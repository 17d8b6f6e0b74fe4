// Stand-in for the default spec context.
package unnamed;

public final class SpecContexts {
    public static final SpecContext DEFAULT = new SpecContext() {
    };
}
