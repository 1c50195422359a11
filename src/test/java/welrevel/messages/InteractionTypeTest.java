/*
 * Checks that InteractionType.fromValue and validateValue match names case-sensitively and give
 * null for any other string, including null.
 */
package welrevel.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class InteractionTypeTest {

    @Test
    public void valuesMatchExactlyOrGiveNull() {
        assertSame(InteractionType.SHARE, InteractionType.fromValue("SHARE"));
        assertNull(InteractionType.fromValue("share"));
        assertNull(InteractionType.fromValue(null));
        assertEquals("INVITE", InteractionType.validateValue("INVITE"));
        assertNull(InteractionType.validateValue("Invite"));
    }
}
