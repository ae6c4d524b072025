/*
 * Robolectric tests of the two screens that write posts, with account 0911 signed in and its user
 * record stored. The new-post screen takes the media path and type from its intent extras and the
 * caption and category from its form. It writes one record under Posts, then opens home and
 * finishes. The share screen reads a post from the "PREFS" preferences and writes a copy credited
 * to the signed-in user. It then opens home and detaches its database listeners once it is closed.
 */
package com.cytezo.yoonetApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.cytezo.yoonet.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PostScreensTest {

    @Before
    public void setUp() throws Exception {
        TestData.reset();
        TestData.signIn("0911");
        TestData.user("0911", "abebe", "Beauty Salon", TestData.PICTURE, "Yes");
    }

    @Test
    public void newPostIsWrittenToItsFeedThenHomeOpens() {
        Intent picked = new Intent().putExtra("mediaURL", "/sdcard/clip.mp4").putExtra("mediaType", "video");
        PostActivity activity = Robolectric.buildActivity(PostActivity.class, picked).setup().get();
        ((EditText) activity.findViewById(R.id.post_caption)).setText("my first lesson");
        ((Spinner) activity.findViewById(R.id.post_type)).setSelection(1);
        // Saving writes the post and starts home; the reads below depend on that write having
        // reached the database.
        activity.findViewById(R.id.post_btn).performClick();

        // Posts is read back as a map from each generated key to its record.
        Map<?, ?> posts = (Map<?, ?>) TestData.read("Posts");
        assertEquals(1, posts.size());
        Map.Entry<?, ?> entry = posts.entrySet().iterator().next();
        Map<?, ?> post = (Map<?, ?>) entry.getValue();
        // A record stores its own key as postId, so a post can be found from its record alone.
        assertEquals(entry.getKey(), post.get("postId"));
        assertEquals("0911", post.get("postUser"));
        assertEquals("/sdcard/clip.mp4", post.get("postUrl"));
        assertEquals("my first lesson", post.get("postCaption"));
        // The assertion ties position 1 of the post_type spinner to the category "Education".
        assertEquals("Education", post.get("type"));
        assertEquals("video", post.get("postType"));
        assertEquals(MainActivity.class.getName(), TestData.nextStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sharedPostFromThePreferencesIsWrittenThenHomeOpens() throws Exception {
        // Uses commit() rather than apply(), so the values are written before the activity reads
        // them during setup().
        RuntimeEnvironment.getApplication().getSharedPreferences("PREFS", Context.MODE_PRIVATE).edit()
                .putString("PostText", "great cut").putString("Pousturi", "https://pictures.example/cut.png")
                .putString("publisherID", "0922").putString("PostType", "Vibes").putString("MediaType", "image").commit();
        ActivityController<Post_Share_Activity> controller = Robolectric.buildActivity(Post_Share_Activity.class).setup();
        Post_Share_Activity activity = controller.get();
        activity.findViewById(R.id.postBtn_on_postshare).performClick();
        // Lets any database callbacks queued by the click run before the checks.
        TestData.idle();

        Map<?, ?> post = (Map<?, ?>) ((Map<?, ?>) TestData.read("Posts")).values().iterator().next();
        // The caption gets a fixed prefix ahead of the shared post's text, kept word for word as
        // the screen writes it.
        assertEquals("THIS IS A SHARED POST. And original post discription is: great cut", post.get("postCaption"));
        assertEquals("https://pictures.example/cut.png", post.get("postUrl"));
        assertEquals("Vibes", post.get("type"));
        assertEquals("image", post.get("postType"));
        // The copy is credited to the signed-in 0911, not to the publisherID 0922 stored in the
        // preferences.
        assertEquals("0911", post.get("postUser"));
        assertEquals(MainActivity.class.getName(), TestData.nextStarted(activity).getComponent().getClassName());
        // Takes the screen through its whole teardown, so the listener count below is the count
        // left after destroy.
        controller.pause().stop().destroy();
        assertEquals("the closed screen listens no more", 0, TestData.listeners());
    }
}
