/*
 * Wraps an androidx synchronized pool so that acquire uses a factory whenever the pool is empty.
 * For objects that implement Poolable, acquire and release set the isReleased flag of their
 * PoolState. release also runs a reset hook before returning the object to the pool. createPool is
 * the only builder here and always uses the no-op hook.
 */
package app.pool;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

public final class FactoryPools {
    @NonNull
    @SuppressWarnings("unchecked")
    public static <T extends Poolable> Pools.Pool<T> createPool(int size, @NonNull Factory<T> factory) {
        Pools.SynchronizedPool<T> pool = new Pools.SynchronizedPool<>(size);
        // The cast lets one shared no-op hook serve every T, since it never reads its argument.
        ResetListener<T> resetter = (ResetListener<T>) (ResetListener<?>) NO_OP_RESETTER;
        return new FactoryPool<>(pool, factory, resetter);
    }
    public interface Factory<T> {
        T create();
    }
    public interface ResetListener<T> {
        void reset(@NonNull T object);
    }
    public interface Poolable {
        @NonNull 
        PoolState getPoolState();
    }
    public static final ResetListener<Object> NO_OP_RESETTER = new ResetListener<Object>() {
        @Override
        public void reset(@NonNull Object object) {
        }
    };
    public static final class FactoryPool<T> implements Pools.Pool<T> {
        public final Pools.Pool<T> pool;
        public final Factory<T> factory;
        public final ResetListener<T> resetter;

        public FactoryPool(@NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory,
            @NonNull ResetListener<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }
        @Override
        public T acquire() {
            T result = pool.acquire();
            if (result == null) {
                result = factory.create();
                if (Log.isLoggable(TAG, Log.VERBOSE)) {
                    Log.v(TAG, "Created new " + result.getClass());
                }
            }
            // getPoolState must return a PoolState.Default, or this cast throws
            // ClassCastException.
            if (result instanceof Poolable) {
                ((PoolState.Default) ((Poolable) result).getPoolState()).isReleased = false;
            }
            return result;
        }

        @Override
        public boolean release(@NonNull T instance) {
            if (instance instanceof Poolable) {
                ((PoolState.Default) ((Poolable) instance).getPoolState()).isReleased = true;
            }
            resetter.reset(instance);
            // Returns false when the pool already holds size objects; the flag change and the
            // reset have happened either way.
            return pool.release(instance);
        }
    }
    private static final String TAG = "FactoryPools";
}
