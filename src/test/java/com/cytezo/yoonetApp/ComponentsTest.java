/*
 * Robolectric tests for pieces that screens host: the businesses fragment, the banner card
 * fragment, the healthy-posts adapter and a shopping list. Fragments are added to a bare
 * FragmentActivity with commitNow, and the adapter is driven directly through onCreateViewHolder
 * and onBindViewHolder with no list around it. Data comes from TestData's fake database, which
 * setUp resets before signing in a fixed user.
 */
package com.cytezo.yoonetApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cytezo.yoonet.R;
import com.cytezo.yoonetApp.Adapters.FragmentBusinesses;
import com.cytezo.yoonetApp.Adapters.HealthyAdapter;
import com.cytezo.yoonetApp.Models.HealthyData;
import com.cytezo.yoonetApp.Models.ProductData;
import com.cytezo.yoonetApp.Models.User;
import com.cytezo.yoonetApp.ShoppingActivities.Women_Main_Shopping_Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The fragments and adapters that screens host. */
@RunWith(RobolectricTestRunner.class)
public class ComponentsTest {

    @Before
    public void setUp() throws Exception {
        TestData.reset();
        TestData.signIn("0911");
    }

    /**
     * Of the six users, only two appear. The signed-in user itself is left out, along with the one
     * with no picture, the unactivated one and the hotel.
     */
    @Test
    public void businessesFragmentListsActivatedSalonsWithAPictureAndFiltersThem() throws Exception {
        TestData.user("0911", "me", "Beauty Salon", TestData.PICTURE, "Yes");
        TestData.user("0944", "almaz", "Beauty Salon", TestData.PICTURE, "Yes");
        TestData.user("0955", "hanna", "Beauty Salon", TestData.PICTURE, "Yes");
        TestData.user("0966", "no picture", "Beauty Salon", "", "Yes");
        TestData.user("0977", "waiting", "Beauty Salon", TestData.PICTURE, "No");
        TestData.user("0988", "a hotel", "Hotel", TestData.PICTURE, "Yes");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentBusinesses fragment = new FragmentBusinesses();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ((EditText) host.findViewById(R.id.et_search)).setText("al");
        RecyclerView list = host.findViewById(R.id.recycler_view);
        assertEquals("typed before the list arrived", List.of("almaz", "hanna"), TestData.texts(list));

        ((EditText) host.findViewById(R.id.et_search)).setText("HAN");
        assertEquals(List.of("hanna"), TestData.texts(list));
        // Tapping a row opens the chat with that salon's id.
        list.getChildAt(0).performClick();
        Intent message = shadowOf(host).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), message.getComponent().getClassName());
        assertEquals("0955", message.getStringExtra("userId"));
        // Removing the fragment must detach its database listener.
        host.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        assertEquals("a removed list listens no more", 0, TestData.listeners());
    }

    @Test
    public void bannerPagesShowTheirTextAndSwipeLabel() {
        // Each label is compared exactly, spacing included; the two arrays are matched by page
        // index.
        String[] labels = {"swipe to:02", "swipe to:12", "swipe to22", "swipe back to3"};
        int[] texts = {R.string.string1, R.string.string2, R.string.string3, R.string.string4};
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        for (int page = 0; page < 4; page++) {
            CardFragment fragment = CardFragment.newInstance(page);
            // replace keeps only one card fragment in the container, so requireView reads the page
            // just added.
            host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
            View view = fragment.requireView();
            assertEquals(host.getString(texts[page]), ((TextView) view.findViewById(R.id.tv_counter)).getText().toString());
            assertEquals(labels[page], ((TextView) view.findViewById(R.id.txtnumbering)).getText().toString());
        }
    }

    @Test
    public void healthyRowsShowThePosterAndCallTheCompany() {
        // The adapter takes a map from user id to poster. A post whose id is missing from the map
        // shows an empty name instead of failing.
        User poster = new User();
        poster.setUsername("clinic one");
        poster.setImage("");
        HealthyData known = new HealthyData();
        known.setUserId("0944");
        known.setComment("free check-up");
        known.setCellPhone("0944");
        HealthyData unknown = new HealthyData();
        unknown.setUserId("0999");
        unknown.setComment("no poster");
        unknown.setCellPhone("");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HealthyAdapter adapter = new HealthyAdapter(host, new ArrayList<>(List.of(known, unknown)), Map.of("0944", poster));
        FrameLayout parent = new FrameLayout(host);
        HealthyAdapter.ViewHolder first = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(first, 0);
        assertEquals("clinic one", first.txtUserName.getText().toString());
        assertEquals("free check-up", first.txtComment.getText().toString());
        HealthyAdapter.ViewHolder second = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(second, 1);
        assertEquals("", second.txtUserName.getText().toString());

        // The first tap only requests CALL_PHONE. The drain on the next line clears anything
        // started so that the call intent is read by itself.
        first.btnCall.performClick();
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(host).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(host).getNextStartedActivity();
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        first.btnCall.performClick();
        assertEquals("tel:0944", shadowOf(host).getNextStartedActivity().getDataString());
        // An empty phone number gives a toast and starts nothing.
        second.btnCall.performClick();
        assertEquals("This company has no phone number.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void shoppingScreenListsItsCategorysProducts() {
        // Each row is category, name and price. The women's screen must keep the two Women
        // products and drop the Men one.
        String[][] products = {{"Women", "Silk dress", "1200"}, {"Men", "Suit", "3000"}, {"Women", "Scarf", "150"}};
        for (String[] item : products) {
            ProductData product = new ProductData();
            product.setProductCategory(item[0]);
            product.setProductName(item[1]);
            product.setProductPrice(item[2]);
            TestData.ref("Products").push().setValue(product);
        }
        Women_Main_Shopping_Activity activity = Robolectric.buildActivity(Women_Main_Shopping_Activity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_id);
        List<String> texts = TestData.texts(list);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(texts.toString(), texts.containsAll(List.of("Silk dress", "1200", "Scarf", "150")));
        assertTrue(texts.toString(), !texts.contains("Suit"));
    }
}
