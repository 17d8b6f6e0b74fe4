// Stand-in for Compose MutableState.
package unnamed;

public interface MutableValue {
    Object getValue();

    void setValue(Object value);

    default float getFloatValue() {
        return ((Number) getValue()).floatValue();
    }
}
