/*
 * Checks FactoryPools with a pool of size one, using an item whose PoolState records whether it is
 * sitting in the pool. An empty pool makes new objects from the factory. A release succeeds only
 * while there is room and marks the item released. Acquiring the pooled item again clears that
 * mark.
 */
package app.pool;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.core.util.Pools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FactoryPoolsTest {
    static class Item implements FactoryPools.Poolable {
        final PoolState.Default state = new PoolState.Default();

        @Override
        public PoolState getPoolState() {
            return state;
        }
    }

    @Test
    public void emptyPoolCreatesAndAReleasedObjectComesBackUntilThePoolIsFull() {
        // Capacity 1, so the second release below has no room left.
        Pools.Pool<Item> pool = FactoryPools.createPool(1, Item::new);
        Item first = pool.acquire();
        Item second = pool.acquire();
        assertFalse(first.state.isReleased);

        assertTrue(pool.release(first));
        assertTrue(first.state.isReleased);
        // The pool already holds first, so second is refused and is not marked.
        assertFalse(pool.release(second));
        // The pool hands back the same instance rather than making a new one.
        assertSame(first, pool.acquire());
        assertFalse(first.state.isReleased);
    }
}
