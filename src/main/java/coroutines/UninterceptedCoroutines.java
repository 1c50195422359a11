/*
 * Static wrappers over kotlin.coroutines.intrinsics that build and intercept coroutines for code
 * in this package.
 */
package coroutines;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Creates coroutines without a dispatcher; the caller resumes them itself.
 */
final class UninterceptedCoroutines {

   private UninterceptedCoroutines() {
   }

   /**
    * The returned continuation has not started yet. Resuming it with Unit runs block, and block's
    * result or exception goes to completion.
    */
   static <T> Continuation<Unit> createCoroutine(Function1<? super Continuation<? super T>, ? extends Object> block, Continuation<? super T> completion) {
      return IntrinsicsKt.createCoroutineUnintercepted(block, completion);
   }

   static <R, T> Continuation<Unit> createCoroutineWithReceiver(Function2<? super R, ? super Continuation<? super T>, ? extends Object> block, R receiver, Continuation<? super T> completion) {
      return IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion);
   }

   /**
    * Wraps the continuation with its context's ContinuationInterceptor, so that resuming it
    * dispatches. With no interceptor, the same continuation comes back.
    */
   static <T> Continuation<T> intercepted(Continuation<? super T> continuation) {
      return IntrinsicsKt.intercepted(continuation);
   }
}
