package unnamed;

public final class PolicyVariant extends ArrangementPolicy {
    public PolicyVariant(int kind) {
        super(kind);
    }
}
