package android.support.v4.car;

import io.reactivex.functions.Consumer;

/**
 * Takes each item a stream hands on.
 */
public interface ItemConsumer<T> extends Consumer<T> {
}
