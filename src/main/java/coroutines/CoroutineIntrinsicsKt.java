/*
 * Serves as a static, non-instantiable entry point for creating and intercepting coroutine
 * continuations. Each of the three creation and interception methods forwards its arguments
 * unchanged to UninterceptedCoroutines. The suspension marker is read from
 * CoroutineIntrinsicsBase.
 */
package coroutines;

import org.jetbrains.annotations.NotNull;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import lazy.VersionTag;

public final class CoroutineIntrinsicsKt extends CoroutineIntrinsicsBase {

   private CoroutineIntrinsicsKt() {
   }

   @VersionTag(
      version = "1.3"
   )
   @NotNull
   public static <T> Continuation<Unit> createCoroutine(@NotNull Function1<? super Continuation<? super T>, ? extends Object> block, @NotNull Continuation<? super T> completion) {
      // Creates a continuation that runs block with completion as its final continuation.
      return UninterceptedCoroutines.createCoroutine(block, completion);
   }

   @VersionTag(
      version = "1.3"
   )
   @NotNull
   public static <R, T> Continuation<Unit> createCoroutineWithReceiver(@NotNull Function2<? super R, ? super Continuation<? super T>, ? extends Object> block, R receiver, @NotNull Continuation<? super T> completion) {
      // Same as createCoroutine, but block also receives the given receiver as its first argument.
      return UninterceptedCoroutines.createCoroutineWithReceiver(block, receiver, completion);
   }

   @VersionTag(
      version = "1.3"
   )
   @NotNull
   public static <T> Continuation<T> intercepted(@NotNull Continuation<? super T> continuation) {
      return UninterceptedCoroutines.intercepted(continuation);
   }

   @NotNull
   public static Object getCOROUTINE_SUSPENDED() {
      // Returns the shared marker object supplied by CoroutineIntrinsicsBase.
      return CoroutineIntrinsicsBase.getSuspendedMarker();
   }
}
