package app.messages;

/**
 * Read view shared by Header and its builder. getParams never returns null; hasParams reports
 * presence.
 */
public interface HeaderView extends
        l4.c0_2 {

    int getVersion();

    boolean hasParams();

    HashInfo getParams();

    l4.g_2 getData();
}
