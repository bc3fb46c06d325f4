/*
 * Final single-field holder for one value of type V, which may be null.
 */
package unnamed;

public final class ValueHolder<V> {
    public final V value;

    public ValueHolder(V value) {
        this.value = value;
    }
}
