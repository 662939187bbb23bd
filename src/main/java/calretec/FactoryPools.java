/*
 * Pairs a bounded object pool with a factory that creates an instance whenever the pool returns
 * null, and a resetter that runs on every release. For objects implementing Poolable, acquire
 * clears the released flag in their state tracker and release sets it, so the flag tells whether
 * the object is outside the pool. simple() builds such a pool with the given capacity and a
 * resetter that changes nothing.
 */
package calretec;

import android.util.Log;

import pooling.BoundedObjectPool;
import pooling.ObjectPool;

public final class FactoryPools {

    public interface Poolable {
        PoolState.Tracker getState();
    }

    /**
     * Shared resetter used by simple(), so released objects enter the pool as they are.
     */
    public static final Resetter<Object> NO_OP_RESETTER = new Resetter<Object>() {
        @Override
        public void reset(Object object) {
            // Do nothing.
        }
    };

    public static FactoryPool simple(int size, Factory factory) {
        BoundedObjectPool pool = new BoundedObjectPool<>(size);
        Resetter resetter = NO_OP_RESETTER;
        return new FactoryPool<>(pool, factory, resetter);
    }

    public static final class FactoryPool<T> implements ObjectPool<T> {
        public final Factory<T> factory;
        public final Resetter<T> resetter;
        public final ObjectPool<T> pool;

        public FactoryPool(BoundedObjectPool pool, Factory factory, Resetter resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            T result = pool.acquire();
            // A null from the inner pool means it has nothing stored, so a new instance comes from
            // the factory. The verbose log line is only built when that level is enabled for the
            // tag.
            if (result == null) {
                result = factory.create();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }
            if (result instanceof Poolable) {
                ((Poolable) result).getState().released = false;
            }
            return result;
        }

        @Override
        public boolean release(T instance) {
            if (instance instanceof Poolable) {
                ((Poolable) instance).getState().released = true;
            }
            // The reset runs before the instance is handed to the inner pool, and the boolean
            // returned is whatever that pool's release reports.
            resetter.reset(instance);
            return pool.release(instance);
        }
    }

    public interface Resetter<T> {
        void reset(T object);
    }

    public interface Factory<T> {
        T create();
    }
}
