package app.messages;

/**
 * Read view shared by Item and its builder; Item has no fields that the code reads.
 */
public interface ItemOrBuilder extends
        l4.c0_2 {
}
