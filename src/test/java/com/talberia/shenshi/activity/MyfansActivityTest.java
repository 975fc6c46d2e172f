/*
 * Opens the fans list for user 1, passed as an intent extra with no sign-in, and checks the two
 * followers' nicknames in order and the screen's title text.
 */
package com.talberia.shenshi.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.talberia.shenshi.AppTestBase;
import com.talberia.shenshi.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MyfansActivityTest extends AppTestBase {
    @Test
    public void theFansListShowsWhoFollowsTheUser() throws Exception {
        MyfansActivity fans = start(MyfansActivity.class, new Intent().putExtra("user_id", "1"));
        final RecyclerView list = fans.findViewById(R.id.my_fans_rey);
        // Two rows are the seeded followers of user 1, and the test relies on the server's order.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("阿青的镜头", ((TextView) list.getChildAt(0).findViewById(R.id.item_fans_name)).getText().toString());
        assertEquals("南方摄影", ((TextView) list.getChildAt(1).findViewById(R.id.item_fans_name)).getText().toString());
        assertEquals("他的粉丝", ((TextView) fans.findViewById(R.id.text1)).getText().toString());
    }
}
