/*
 * Robolectric tests for the post feeds: the home feed, the Vibes and Education feeds, and the
 * picture-zoom preview. setUp signs in a viewer and seeds a publisher with one video post and one
 * image post in each of two categories. Tests read rows through TestData, check which row holds
 * the video player, follow a publisher-picture tap into the zoom screen, and count database
 * listeners across destroy. findVideo walks a row's view tree to reach the player.
 */
package com.cytezo.yoonetApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cytezo.yoonet.R;
import com.cytezo.yoonetApp.Adapters.PostAdapterNewFacebook;
import com.cytezo.yoonetApp.Models.post;
import com.cytezo.yoonetApp.Utils.GlobalData;
import com.github.chrisbanes.photoview.PhotoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FeedsTest {

    /**
     * The post keys sort in push order, so the last key counts as the newest post.
     */
    @Before
    public void setUp() throws Exception {
        TestData.reset();
        TestData.signIn("0911");
        TestData.user("0911", "abebe", "Beauty Salon", TestData.PICTURE, "Yes");
        TestData.user("0922", "kebede", "Photographer", TestData.PICTURE, "Yes");
        TestData.post("-A1", "0922", "Vibes", "video", "dance video");
        TestData.post("-A2", "0922", "Vibes", "image", "dance picture");
        TestData.post("-A3", "0922", "Education", "video", "maths lesson");
        TestData.post("-A4", "0922", "Education", "image", "maths picture");
    }

    /**
     * All four posts are listed. The highest adapter position is drawn at the top, so the newest
     * post shows first. Destroying the screen must detach the player from its row.
     */
    @Test
    public void homeFeedListsEveryPostAndPlaysTheVideoInView() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.recyclePosts);
        List<String> texts = TestData.texts(list);
        assertEquals(4, list.getAdapter().getItemCount());
        assertTrue(texts.toString(), texts.containsAll(List.of("kebede", "maths picture", "maths lesson")));
        View newest = list.findViewHolderForAdapterPosition(3).itemView;
        assertTrue("newest first", newest.getTop() < list.findViewHolderForAdapterPosition(2).itemView.getTop());
        VideoView player = findVideo(list);
        assertNotNull("a video plays in its row", player);
        assertTrue(shadowOf(player).getVideoURIString().endsWith(".mp4"));
        controller.destroy();
        assertNull("the player goes with the feed", player.getParent());
    }

    /**
     * Starts from fresh data with three videos only. The newest row sits fully in view and the row
     * below it is cut off by the list's bottom edge. The player must hold the fully visible row's
     * video, key -V3.
     */
    @Test
    public void theVideoWhoseRowShowsMostPlays() throws Exception {
        TestData.reset();
        TestData.signIn("0911");
        TestData.post("-V1", "0922", "Vibes", "video", "first");
        TestData.post("-V2", "0922", "Vibes", "video", "second");
        TestData.post("-V3", "0922", "Vibes", "video", "third");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclePosts);
        TestData.idle();
        View whole = list.findViewHolderForAdapterPosition(2).itemView;
        View partly = list.findViewHolderForAdapterPosition(1).itemView;
        assertTrue("one row fully in view", whole.getTop() >= 0 && whole.getBottom() <= list.getHeight());
        assertTrue("the row below it partly", partly.getTop() < list.getHeight() && partly.getBottom() > list.getHeight());
        assertEquals("https://pictures.example/-V3.mp4", shadowOf(findVideo(whole)).getVideoURIString());
    }

    /**
     * Tapping a publisher picture stores its bitmap in GlobalData.bitmap before the zoom screen
     * starts. The preview shows that same bitmap object, and Cancel finishes it.
     */
    @Test
    public void publisherPictureOpensTheZoomScreenWhoseCancelClosesIt() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclePosts);
        TestData.idle();
        list.getChildAt(0).findViewById(R.id.publisher_image).performClick();
        Intent zoom = TestData.nextStarted(activity);
        assertEquals(ImageZoomPreviewActivity.class.getName(), zoom.getComponent().getClassName());
        assertNotNull(GlobalData.bitmap);

        ImageZoomPreviewActivity preview = Robolectric.buildActivity(ImageZoomPreviewActivity.class, zoom).setup().get();
        PhotoView image = preview.findViewById(R.id.imageView);
        assertSame(GlobalData.bitmap, ((BitmapDrawable) image.getDrawable()).getBitmap());
        preview.findViewById(R.id.btnCancel).performClick();
        assertTrue(preview.isFinishing());

        // Built directly with a counting listener, the adapter has to call that listener once per
        // picture tap.
        final int[] zoomed = {0};
        post item = new post();
        item.setPostUser("0922");
        PostAdapterNewFacebook adapter = new PostAdapterNewFacebook(activity, List.of(item), Glide.with(activity),
                (view, bitmap, position) -> zoomed[0]++);
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(row, 0);
        row.itemView.findViewById(R.id.publisher_image).performClick();
        assertEquals("a listener of the adapter's own kind is called", 1, zoomed[0]);
    }

    /**
     * The two posts with no kind must be skipped. Before the viewer follows anyone, both feeds are
     * empty. After following the publisher, each feed shows only the one video in its category.
     */
    @Test
    public void vibesAndEducationFeedsShowTheirVideosOnceTheUserFollowsSomeone() throws Exception {
        TestData.post("-A5", "0922", "Vibes", null, "no kind yet");
        TestData.post("-A6", "0922", "Education", null, "no kind yet");
        ActivityController<Vibe_Activity> vibesController = Robolectric.buildActivity(Vibe_Activity.class).setup();
        ActivityController<Leo_Main_Activity> educationController = Robolectric.buildActivity(Leo_Main_Activity.class).setup();
        Vibe_Activity vibes = vibesController.get();
        Leo_Main_Activity education = educationController.get();
        assertEquals(0, ((RecyclerView) vibes.findViewById(R.id.recyclePosts)).getAdapter().getItemCount());
        assertEquals(0, ((RecyclerView) education.findViewById(R.id.recyclePosts)).getAdapter().getItemCount());

        TestData.ref("follow/0911/following/0922").setValue(true);
        List<String> vibeTexts = TestData.texts(vibes.findViewById(R.id.recyclePosts));
        List<String> educationTexts = TestData.texts(education.findViewById(R.id.recyclePosts));
        assertTrue(vibeTexts.toString(), vibeTexts.contains("dance video"));
        assertTrue(educationTexts.toString(), educationTexts.contains("maths lesson"));
        assertEquals(1, ((RecyclerView) vibes.findViewById(R.id.recyclePosts)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) education.findViewById(R.id.recyclePosts)).getAdapter().getItemCount());

        // Following oneself adds a second followed id. Each feed then holds two listeners, one on
        // its following entry and one on Posts, for a total of 4, and closing both feeds must
        // release all of them.
        TestData.ref("follow/0911/following/0911").setValue(true);
        TestData.idle();
        assertEquals("each feed: its following and one Posts listener", 4, TestData.listeners());
        vibesController.pause().stop().destroy();
        educationController.pause().stop().destroy();
        assertEquals("closed feeds listen no more", 0, TestData.listeners());
    }

    /**
     * Searches depth-first in child order and returns the first VideoView found, or null when the
     * subtree has none.
     */
    private static VideoView findVideo(View view) {
        if (view instanceof VideoView) {
            return (VideoView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                VideoView found = findVideo(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
