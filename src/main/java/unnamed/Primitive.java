package unnamed;

public interface Primitive {
}
