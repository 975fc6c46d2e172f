/*
 * Starts the application under the test runner and waits until the configuration reply has been
 * stored. It then checks that "imgUrl" and "access_url" are the server's base plus img/ and web/,
 * and that "version_id" is 1.
 */
package com.talberia.shenshi;

import android.content.Context;

import com.talberia.shenshi.utils.Utils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

public class AppApplicationTest extends AppTestBase {
    @Test
    public void theStartStoresTheServersConfig() throws Exception {
        final Context app = RuntimeEnvironment.getApplication();
        // version_id is empty until the reply is saved, so it serves as the signal that the other
        // keys can be read.
        waitFor(() -> !Utils.getMsg(app, "version_id").equals(""));
        assertEquals(server.base() + "img/", Utils.getMsg(app, "imgUrl"));
        assertEquals(server.base() + "web/", Utils.getMsg(app, "access_url"));
        assertEquals("1", Utils.getMsg(app, "version_id"));
    }
}
