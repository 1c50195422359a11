package display;

/**
 * Handed to an ActivityListener's dispatch.
 */
public interface Callback {
}
