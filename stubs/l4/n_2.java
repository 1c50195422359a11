/**
 * Stand-in for the old protobuf-lite runtime as the generated code in app/messages calls it
 * (stubs/, not the real library): the extension registry (ExtensionRegistryLite). The messages
 * declare no extensions, so it is only passed along.
 */
package l4;

public class n_2 {
    static final n_2 EMPTY = new n_2();
}
