/*
 * Version getter for Header2 and its HeaderBuilder.
 */
package app.messages;

public interface HeaderOrBuilder2 extends
        l4.c0_2 {

    int getVersion();
}
