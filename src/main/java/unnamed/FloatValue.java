package unnamed;

/** Represents a nullable float. */
public final class FloatValue {
    public Float value;
}
