/*
 * Feeds a backing ListIterator into TransformingIterator. Both transform and previous map each
 * zzazx to its name(), while the index queries pass through unchanged.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzazx;

import java.util.ListIterator;

// Read-only list iterator that yields the name of each zzazx element.
public final class NameListIterator extends TransformingIterator implements ListIterator {
    public NameListIterator(NameSource source, ListIterator listIterator) {
        super(listIterator);
    }

    @Override
    public final Object transform(Object obj) {
        // Elements that are not zzazx throw ClassCastException here.
        return ((zzazx) obj).name();
    }

    @Override
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasPrevious() {
        return ((ListIterator) this.backingIterator).hasPrevious();
    }

    @Override
    public final int nextIndex() {
        // The mapping is one element to one name, so the backing positions stay valid.
        return ((ListIterator) this.backingIterator).nextIndex();
    }

    @Override
    public final Object previous() {
        // Repeats transform's mapping so that stepping backward also yields names rather than
        // elements.
        return ((zzazx) ((ListIterator) this.backingIterator).previous()).name();
    }

    @Override
    public final int previousIndex() {
        return ((ListIterator) this.backingIterator).previousIndex();
    }

    @Override
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }
}
