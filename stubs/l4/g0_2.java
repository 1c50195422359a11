/**
 * Stand-in for the old protobuf-lite runtime as the generated code in app/messages calls it
 * (stubs/, not the real library): the parser (Parser) that parser() hands out and that h_2.F
 * reads nested messages with.
 */
package l4;

public interface g0_2<T extends c0_2> {
    T parsePartialFrom(h_2 input, n_2 extensionRegistry) throws t_2;
}
