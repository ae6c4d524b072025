/*
 * Robolectric tests of the home screen, each starting from an empty database with nobody signed
 * in. Signed out, the screen starts the sign-in screen and finishes. Signed in, it writes the
 * user's status as "online" while it is open and as "offline" once it is destroyed. Its action-bar
 * buttons open the departments list and the media picker, and the picker's result opens the post
 * composer with the picked path and media type.
 */
package com.cytezo.yoonetApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cytezo.yoonet.R;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        // Clears the shared database instance and signs out, so no data, listener or account
        // carries over from an earlier test.
        TestData.reset();
    }

    @Test
    public void signedOutOpensSignInAndFinishes() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = TestData.nextStarted(activity);
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void signedInMarksOnlineThenOffline() {
        TestData.signIn("0911");
        TestData.user("0911", "abebe", "Beauty Salon", TestData.PICTURE, "Yes");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Runs the queued database work, so the status write has landed before it is read back.
        TestData.idle();
        assertEquals("online", TestData.read("Users/0911/status"));
        assertEquals("abebe", TestData.read("Users/0911/username"));
        // Destroying the screen triggers the "offline" write; read() idles the looper itself, so
        // no separate idle() call is needed.
        controller.destroy();
        assertEquals("offline", TestData.read("Users/0911/status"));
    }

    @Test
    public void actionBarOpensTheDepartmentsAndTheGalleryWhosePickOpensTheNewPost() {
        TestData.signIn("0911");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestData.idle();
        activity.findViewById(R.id.departments).performClick();
        assertEquals(Departmentsall.class.getName(), TestData.nextStarted(activity).getComponent().getClassName());
        activity.findViewById(R.id.newpost).performClick();
        assertEquals(PictureSelectorActivity.class.getName(), TestData.nextStarted(activity).getComponent().getClassName());
        // The picker's configuration is a shared singleton; this flag makes the picker copy each
        // pick to the path that setAndroidQToPath sets below, which is the path the post screen
        // receives.
        assertTrue("the pick is copied to the path the app reads", PictureSelectionConfig.getInstance().isAndroidQTransform);

        LocalMedia video = new LocalMedia();
        video.setAndroidQToPath("/data/user/0/com.cytezo.yoonet/files/Movies/dance.mp4");
        video.setMimeType("video/mp4");
        // Calls the picker's result listener directly, as if a pick had finished; the asserts
        // below expect the path from setAndroidQToPath and a mime type of "video/mp4" to arrive as
        // mediaType "video".
        PictureSelectionConfig.listener.onResult(List.of(video));
        Intent post = TestData.nextStarted(activity);
        assertEquals(PostActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("/data/user/0/com.cytezo.yoonet/files/Movies/dance.mp4", post.getStringExtra("mediaURL"));
        assertEquals("video", post.getStringExtra("mediaType"));
    }
}
