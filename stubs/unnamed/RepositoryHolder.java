// Stand-in for Compose's Transition; the stand-in jumps to the target, so the running segment ends there.
package unnamed;

public final class RepositoryHolder {
    public final MutableValue target;

    public RepositoryHolder(MutableValue target) {
        this.target = target;
    }

    public ValueSnapshot snapshot() {
        return target::getValue;
    }
}
