/*
 * Tests ReflectionUtils' static-method invocation, which must find private static methods,
 * including one declared on a superclass, by matching argument types, plus the HexUtils,
 * StreamUtils and ThreadUtils helpers. The invoked methods append to calls, so the list shows
 * which calls reached a method and with what values.
 */
package support.io;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.Test;

import streams.StreamUtils;

public class ReflectionUtilsTest {
  static final List<String> calls = new ArrayList<>();

  static class Base {
    /**
     * Declared on the superclass with an int and an Integer parameter, so the lookup must search
     * Target's superclass and accept boxed arguments for a primitive parameter.
     */
    private static void add(int a, Integer b) {
      calls.add("add " + (a + b));
    }
  }

  static class Target extends Base {
    private static void echo(CharSequence text) {
      calls.add("echo " + text);
    }
  }

  @Test
  public void invokeFindsStaticMethodsByBoxedOrTypedArguments() throws Exception {
    ReflectionUtils.invokeStaticMethod(Target.class, "add", 2, 3);
    // A TypedArg with a type and no value passes null while still naming CharSequence as the
    // parameter type for the lookup.
    ReflectionUtils.TypedArg<CharSequence> nothing = new ReflectionUtils.TypedArg<>();
    nothing.type = CharSequence.class;
    ReflectionUtils.invokeStaticMethodByName(Target.class.getName(), "echo", nothing);
    assertEquals(List.of("add 5", "echo null"), calls);
    // A Long does not match the int parameter, so the direct call throws.
    assertThrows(NoSuchMethodException.class, () -> ReflectionUtils.invokeStaticMethod(Target.class, "add", 2L, 3));
    // by name, a missing class or method is passed over
    ReflectionUtils.invokeStaticMethodByName("no.such.Cls", "add", 1, 2);
    // An Integer does not match echo's CharSequence parameter, so nothing is appended.
    ReflectionUtils.invokeStaticMethodByName(Target.class.getName(), "echo", 1);
    assertEquals(2, calls.size());
  }

  @Test
  public void hexAndStreamAndSleepHelpers() throws Exception {
    // Each byte becomes two lowercase digits with its leading zero kept: 0x0f gives 0f, -1 gives
    // ff.
    assertEquals("0fa0ff", HexUtils.toHex(new byte[]{0x0f, (byte) 0xa0, -1}));
    byte[] data = new byte[20000];
    // A fixed seed gives the same bytes on every run.
    new Random(1).nextBytes(data);
    assertArrayEquals(data, StreamUtils.readAllBytes(new ByteArrayInputStream(data)));
    long t0 = System.nanoTime();
    ThreadUtils.sleep(20);
    // 20 ms is 20,000,000 ns.
    assertEquals(true, System.nanoTime() - t0 >= 20_000_000L);
    Thread.currentThread().interrupt();
    ThreadUtils.sleep(5000); // the interruption ends the sleep and stays set for the caller
    assertEquals(true, Thread.interrupted());
    // Under 4 s in total, well short of the 5 s asked for, shows the sleep ended early.
    assertEquals(true, System.nanoTime() - t0 < 4_000_000_000L);
  }
}
