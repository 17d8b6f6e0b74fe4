package unnamed;

public interface OnBackClick {
}
