package unnamed;

public interface HolderDelegate {
}
