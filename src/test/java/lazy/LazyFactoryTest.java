/*
 * Checks that LazyFactory.lazy gives a Lazy whose initializer runs at most once: not on creation,
 * once on the first getValue, and once even when four threads ask at the same moment.
 */
package lazy;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class LazyFactoryTest {

    @Test
    public void valueIsComputedOnceOnFirstUse() {
        AtomicInteger calls = new AtomicInteger();
        Lazy<String> lazy = LazyFactory.lazy(() -> "v" + calls.incrementAndGet());
        // Creating the Lazy must not call the initializer.
        assertEquals(0, calls.get());
        assertEquals("v1", lazy.getValue());
        assertEquals("v1", lazy.getValue());
        assertEquals(1, calls.get());
    }

    @Test
    public void threadsRacingForTheValueRunTheInitializerOnce() throws Exception {
        AtomicInteger calls = new AtomicInteger();
        // Every thread waits on this latch, so all four getValue calls start together.
        CountDownLatch start = new CountDownLatch(1);
        Lazy<Integer> lazy = LazyFactory.lazy(() -> {
            try {
                // The sleep widens the window in which the other threads reach getValue while the
                // first is still computing.
                Thread.sleep(20);
            } catch (InterruptedException ignored) {
            }
            return calls.incrementAndGet();
        });
        List<Thread> threads = new ArrayList<>();
        List<Integer> seen = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            Thread t = new Thread(() -> {
                try {
                    start.await();
                } catch (InterruptedException ignored) {
                }
                Integer v = lazy.getValue();
                synchronized (seen) {
                    seen.add(v);
                }
            });
            t.start();
            threads.add(t);
        }
        start.countDown();
        for (Thread t : threads) {
            // A bounded join keeps a stuck thread from hanging the run; a thread that never
            // finished leaves seen short and the assertion fails.
            t.join(5000);
        }
        // Each thread must see 1, the value of the single initializer run.
        assertEquals(List.of(1, 1, 1, 1), seen);
        assertEquals(1, calls.get());
    }
}
