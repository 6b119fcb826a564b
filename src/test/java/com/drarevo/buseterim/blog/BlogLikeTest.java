/*
 * Runs the like round trip in DetailActivity for six content types: one tap raises the shown count
 * by one, a second lowers it back, and after each tap the test polls the server's likers list
 * until it agrees. It ends by opening the likers screen and checking the id it is given. setUp
 * seeds the server, logs in user 1 and gives the weather type a GPS fix.
 */
package com.drarevo.buseterim.blog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import com.drarevo.buseterim.Jobs;
import com.drarevo.buseterim.R;
import com.drarevo.buseterim.common.explore.DetailActivity;
import com.drarevo.buseterim.common.likelist.LikeListActivity;
import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * On each blog content screen the like button flips the count at once and the server
 * agrees; the like row opens the likers of that content.
 */
@RunWith(RobolectricTestRunner.class)
public class BlogLikeTest {

    @Before
    public void setUp() {
        Jobs.server();
        Jobs.loginAs("1");
        // the weather screen asks where the phone is: a GPS fix in Istanbul
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(41.01);
        here.setLongitude(28.98);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    /**
     * Asks the server for an item's likers and looks for user 1 as a substring of the JSON, so it
     * relies on user_id being written as a string.
     */
    private static boolean likedByMe(String type, String id) {
        try {
            JsonArray likers = Jobs.api(R.string.api_get_list_likers, "user_id", "1", "type", type, "post_id", id)
                    .getAsJsonArray("like_lists");
            return likers.toString().contains("\"user_id\":\"1\"");
        } catch (Exception e) {
            // Rethrown unchecked because a BooleanSupplier cannot throw checked exceptions; a
            // failed request ends the wait.
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void eachContentTypeLikesUnlikesAndOpensItsLikers() {
        String[][] contents = {{"calendar", "3"}, {"weather", "1"}, {"blog", "2"}, {"color", "7"}, {"mode", "1"}, {"travel", "1"}};
        for (String[] content : contents) {
            String type = content[0];
            String id = content[1];
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                    .putExtra("type", type).putExtra("id", id);
            DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
            // The wait is for the like button to have a click listener, not just to exist.
            Jobs.waitFor(() -> activity.findViewById(R.id.like_btn) != null && activity.findViewById(R.id.like_btn).hasOnClickListeners());
            TextView count = activity.findViewById(R.id.like_number_tv);
            int before = Integer.parseInt(count.getText().toString());

            activity.findViewById(R.id.like_btn).performClick();
            // The type is the assertion message, so a failure names the content type.
            assertEquals(type, String.valueOf(before + 1), count.getText().toString());
            Jobs.waitFor(() -> likedByMe(type, id));

            activity.findViewById(R.id.like_btn).performClick();
            assertEquals(type, String.valueOf(before), count.getText().toString());
            Jobs.waitFor(() -> !likedByMe(type, id));

            activity.findViewById(R.id.like_rl).performClick();
            Intent likers = shadowOf(activity).getNextStartedActivity();
            assertEquals(type, LikeListActivity.class.getName(), likers.getComponent().getClassName());
            // The likers screen gets the id under a key built from the type, for example blog_id
            // for blog.
            assertEquals(type, id, likers.getStringExtra(type + "_id"));
        }
    }
}
