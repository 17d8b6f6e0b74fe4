// Stand-in for the further instances of the merged ArrangementPolicy class (kinds 22-27, such as Arrangement.SpaceBetween).
package unnamed;

public final class PolicyVariant extends ArrangementPolicy {
    public PolicyVariant(int kind) {
        super(kind);
    }
}
