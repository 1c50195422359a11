/*
 * Gives this package access to Kotlin's COROUTINE_SUSPENDED marker, which a suspend function
 * returns when it suspends.
 */
package coroutines;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

public class CoroutineIntrinsicsBase {

   CoroutineIntrinsicsBase() {
   }

   static Object getSuspendedMarker() {
      return IntrinsicsKt.getCOROUTINE_SUSPENDED();
   }
}
