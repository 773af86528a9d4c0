package app.pool;

/**
 * The released state that FactoryPools keeps for each Poolable object.
 */
public abstract class PoolState {
    /**
     * The state FactoryPools sets: released while the object waits in the pool.
     */
    public static final class Default extends PoolState {
        public volatile boolean isReleased;
    }
}
