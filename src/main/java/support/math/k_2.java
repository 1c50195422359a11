package support.math;

/**
 * A progression counting down by one from its first value to its last.
 */
public class k_2 extends i_2 {
  k_2(int from, int to) {
    super(from, to, -1);
  }
}
