/*
 * A weak reference whose equality and hash follow its referent, so it can be matched against the
 * referent or other references to it.
 */
package im.crisp.client.internal.utils;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class ComparableWeakReference<T> extends WeakReference<T> {

    /**
     * Captured at construction so it stays stable after the referent is collected; 0 for null.
     */
    private final int hash;

    public ComparableWeakReference(T referent) {
        super(referent);
        hash = referent != null ? referent.hashCode() : 0;
    }

    public ComparableWeakReference(T referent, ReferenceQueue<? super T> queue) {
        super(referent, queue);
        hash = referent != null ? referent.hashCode() : 0;
    }

    @Override
    public boolean equals(Object obj) {
        T thisObj = this.get();
        if (thisObj == null) {
            // Once cleared, it equals only itself.
            return this == obj;
        }
        if (obj instanceof Reference<?>) {
            // Unwraps another reference so the two referents are compared.
            obj = ((Reference<T>) obj).get();
        }
        return thisObj.equals(obj);
    }

    @Override
    public int hashCode() {
        return hash;
    }

}
