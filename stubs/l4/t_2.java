/**
 * Stand-in for the old protobuf-lite runtime as the generated code in app/messages calls it
 * (stubs/, not the real library): the parse exception (InvalidProtocolBufferException).
 */
package l4;

import java.io.IOException;

public class t_2 extends IOException {
    private c0_2 unfinishedMessage;

    public t_2(String description) {
        super(description);
    }

    /** Keeps the message parsed so far; returns this exception. */
    public t_2 j(c0_2 unfinishedMessage) {
        this.unfinishedMessage = unfinishedMessage;
        return this;
    }
}
