/*
 * Read access to a name, as text or bytes, and an indexed item list.
 */
package app.messages;

import java.util.List;

public interface ItemListOrBuilder extends
        l4.c0_2 {

    String getName();

    l4.g_2
    getNameBytes();
    List<Item> getItemsList();

    Item getItems(int index);

    int getItemsCount();
}
