/*
 * Sleeps for the given milliseconds without throwing.
 */
package support.io;

public class ThreadUtils {
  public static void sleep(long ms) {
    try {
      Thread.sleep(ms);
    } catch (InterruptedException e) {
      // Restores the interrupt flag so that callers can still see the interruption.
      Thread.currentThread().interrupt();
    } catch (Throwable ignored) {
    }
  }
}
