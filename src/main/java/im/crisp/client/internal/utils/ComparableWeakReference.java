package im.crisp.client.internal.utils;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class ComparableWeakReference<T> extends WeakReference<T> {

    public ComparableWeakReference(T referent) {
        super(referent);
    }

    public ComparableWeakReference(T referent, ReferenceQueue<? super T> queue) {
        super(referent, queue);
    }

    @Override
    public boolean equals(Object obj) {
        T thisObj = this.get();
        if (obj instanceof Reference<?>) {
            obj = ((Reference<T>) obj).get();
        }
        return thisObj.equals(obj);
    }

    @Override
    public int hashCode() {
        return this.get().hashCode();
    }

}
