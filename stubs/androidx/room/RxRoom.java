// Stand-in for androidx.room:room-rxjava2, which no registry reachable here serves; written from
// how this app calls it.
package androidx.room;

import io.reactivex.Single;

import java.util.concurrent.Callable;

/**
 * Minimal RxRoom stand-in that wraps a query callable in an RxJava 2 Single.
 */
public class RxRoom {
    public static <T> Single<T> createSingle(Callable<T> callable) {
        return Single.fromCallable(callable);
    }
}
