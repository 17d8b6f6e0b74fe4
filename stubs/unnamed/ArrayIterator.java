// Stand-in for the Kotlin runtime's ArrayIterator (read-only).
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Read-only iterator over an array; remove() keeps Iterator's default, which throws. */
public final class ArrayIterator implements Iterator<Object> {
    private final Object[] array;
    private int index;

    public ArrayIterator(Object[] array) {
        this.array = array;
    }

    @Override
    public boolean hasNext() {
        return index < array.length;
    }

    @Override
    public Object next() {
        if (index >= array.length) throw new NoSuchElementException();
        return array[index++];
    }
}
