/*
 * Tests CoroutineIntrinsicsKt's helpers for creating and intercepting coroutines from Java.
 * completion() builds a Continuation with a given context that appends each value it is resumed
 * with to results, which is how every test sees a coroutine finish. A created coroutine must not
 * run its block until it is resumed, and a block that returns the suspension marker leaves
 * completion waiting until the continuation it parked is resumed. The nested Interceptor records
 * which continuations it is asked to intercept and answers each time with one fixed continuation.
 */
package coroutines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import org.junit.Test;

public class CoroutineIntrinsicsKtTest {
   private final List<Object> results = new ArrayList<>();

   /**
    * resumeWith takes an Object from Java, so results holds the completed value itself and can be
    * compared with plain values.
    */
   private <T> Continuation<T> completion(CoroutineContext context) {
      return new Continuation<T>() {
         @Override
         public CoroutineContext getContext() {
            return context;
         }

         @Override
         public void resumeWith(Object result) {
            results.add(result);
         }
      };
   }

   @Test
   @SuppressWarnings("unchecked")
   public void coroutineRunsWhenResumedAndCompletesAfterSuspending() {
      // A one-element array lets the lambda store the continuation it was handed, since a lambda
      // may only capture effectively final locals.
      Continuation<?>[] parked = new Continuation<?>[1];
      Continuation<Unit> coroutine = CoroutineIntrinsicsKt.<String>createCoroutine(c -> {
         parked[0] = c;
         return CoroutineIntrinsicsKt.getCOROUTINE_SUSPENDED();
      }, completion(EmptyCoroutineContext.INSTANCE));
      // Creating the coroutine must not run the block yet.
      assertTrue(parked[0] == null);
      coroutine.resumeWith(Unit.INSTANCE);
      // The block returned the suspension marker, so completion must not have been resumed.
      assertTrue(results.isEmpty());
      ((Continuation<String>) parked[0]).resumeWith("late");
      assertEquals(List.of("late"), results);
   }

   @Test
   public void coroutineWithReceiverGetsTheReceiver() {
      // The block receives "rx" and its continuation; returning a plain value rather than the
      // marker completes at once, giving "got rx".
      CoroutineIntrinsicsKt.<String, String>createCoroutineWithReceiver((r, c) -> "got " + r, "rx",
            completion(EmptyCoroutineContext.INSTANCE)).resumeWith(Unit.INSTANCE);
      assertEquals(List.of("got rx"), results);
   }

   @Test
   public void interceptedAsksTheContextsInterceptor() {
      Continuation<String> marker = completion(EmptyCoroutineContext.INSTANCE);
      Interceptor interceptor = new Interceptor(marker);
      Continuation<Unit> coroutine = CoroutineIntrinsicsKt.<String>createCoroutine(c -> "x", completion(interceptor));
      // intercepted looks up the completion's ContinuationInterceptor and returns what
      // interceptContinuation gives; the interceptor must have been asked exactly once, with the
      // coroutine itself.
      assertSame(marker, CoroutineIntrinsicsKt.intercepted(coroutine));
      assertEquals(List.of(coroutine), interceptor.seen);
      // a continuation that is no coroutine is its own interception
      assertSame(marker, CoroutineIntrinsicsKt.intercepted(marker));
   }

   private static final class Interceptor extends AbstractCoroutineContextElement implements ContinuationInterceptor {
      final List<Continuation<?>> seen = new ArrayList<>();
      final Continuation<?> result;

      Interceptor(Continuation<?> result) {
         // Registering under ContinuationInterceptor.Key is what lets a lookup of the context by
         // that key find this element.
         super(ContinuationInterceptor.Key);
         this.result = result;
      }

      @Override
      @SuppressWarnings("unchecked")
      public <T> Continuation<T> interceptContinuation(Continuation<? super T> continuation) {
         seen.add(continuation);
         // Returns the same marker for any continuation, so a test can tell by identity that
         // interception took place.
         return (Continuation<T>) result;
      }

      @Override
      public void releaseInterceptedContinuation(Continuation<?> continuation) {
      }

      @Override
      public <E extends Element> E get(CoroutineContext.Key<E> key) {
         // Uses ContinuationInterceptor's own key lookup instead of the one inherited from
         // AbstractCoroutineContextElement; from Java, a Kotlin interface's method bodies are
         // reached through its DefaultImpls class.
         return ContinuationInterceptor.DefaultImpls.get(this, key);
      }

      @Override
      public CoroutineContext minusKey(CoroutineContext.Key<?> key) {
         return ContinuationInterceptor.DefaultImpls.minusKey(this, key);
      }
   }
}
