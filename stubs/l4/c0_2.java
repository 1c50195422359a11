/**
 * Stand-in for the old protobuf-lite runtime as the generated code in app/messages calls it
 * (stubs/, not the real library): the read view (MessageLiteOrBuilder) that messages and their
 * builders share. The generated code calls nothing on it.
 */
package l4;

public interface c0_2 {
}
