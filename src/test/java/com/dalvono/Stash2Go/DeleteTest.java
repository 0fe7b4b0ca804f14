/*
 * Checks that answering "no" to the delete confirmation for a queued pattern keeps the user on
 * queuedetails and leaves entry 7002 in the queue list the web API returns.
 */
package com.dalvono.Stash2Go;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The shared delete confirmation (project, queue, stash): "no" keeps the entry. */
public class DeleteTest extends AppTest {
    @Test
    public void answeringNoKeepsTheEntry() throws Exception {
        d.tap("Queue");
        d.tap("Everyday Mittens");
        d.menu("menu");
        d.willAnswer(null, "no");
        d.tap("Delete from Queue");
        assertEquals(queuedetails.class, d.top().getClass());
        assertTrue(d.server.get("knitwit", "/people/knitwit/queue/list.json").contains("\"id\":7002"));
    }
}
