package com.cytezo.yoonetApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytezo.yoonet.R;
import com.cytezo.yoonetApp.InstaGallery.GlideCacheEngine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** What a signed-in business does: its received orders, menu, settings and earnings. */
@RunWith(RobolectricTestRunner.class)
public class SalonBusinessTest {

    /**
     * Each test starts from an empty database with only 0944 signed in.
     */
    @Before
    public void setUp() throws Exception {
        TestData.reset();
        TestData.signIn("0944");
    }

    /**
     * Stores one order the way the business screens read it; the customer's name field is filled
     * with an e-mail-like string, and orderdetail1 is always "Bridal".
     */
    private static void order(String key, String salonphone, String customerphone, String special) {
        Map<String, Object> order = new HashMap<>();
        order.put("orderid", key);
        order.put("salonphone", salonphone);
        order.put("customerphone", customerphone);
        order.put("customername", customerphone + "@mail.example");
        order.put("specialorder", special);
        order.put("orderdetail1", "Bridal");
        // The key is stored twice: as the child name and inside the record as orderid.
        TestData.ref("SalonOrder").child(key).setValue(order);
    }

    @Test
    public void eachOrdersListShowsTheOrdersOfTheSignedInBusiness() throws Exception {
        // Of these two orders only -O1 belongs to 0944, so each list must show exactly one row.
        order("-O1", "0944", "0911", "for my wedding");
        order("-O2", "0955", "0922", "someone else's");
        List<ActivityController<? extends Activity>> screens = new ArrayList<>();
        for (Class<? extends Activity> screen : List.of(Salon_Orders_byCustomer_Main_Activity.class,
                Veil_My_Orders_List.class, WeddingDress_My_Orders_List_Activity.class)) {
            // The controllers are kept so that every screen can be torn down at the end and its
            // listeners counted.
            screens.add(Robolectric.buildActivity(screen).setup());
            RecyclerView list = screens.get(screens.size() - 1).get().findViewById(R.id.recycler_view);
            // texts() idles the looper first, so the orders have loaded and the rows are bound
            // before their text is collected.
            List<String> texts = TestData.texts(list);
            assertEquals(screen.getSimpleName(), 1, list.getAdapter().getItemCount());
            // The row labels have no space after the colon, so the expected strings must match
            // that exactly.
            assertTrue(screen.getSimpleName() + texts, texts.contains("Special Order:for my wedding"));
            assertTrue(screen.getSimpleName() + texts, texts.contains("Customer phone:0911"));
        }
        // Signs out while the three lists are still open, then adds an order for 0944 that an open
        // list must not show.
        com.google.firebase.auth.FirebaseAuth.getInstance().signOut();
        order("-O3", "0944", "0933", "after signing out");
        TestData.idle();
        // Only the first list is checked; it must empty itself once nobody is signed in.
        assertEquals("signed out, no orders are shown", 0, ((RecyclerView) screens.get(0).get().findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        for (ActivityController<? extends Activity> screen : screens) {
            screen.pause().stop().destroy();
        }
        // The count is read through reflection on the test database and must be zero after all
        // three screens are destroyed.
        assertEquals("closed lists listen no more", 0, TestData.listeners());
    }

    @Test
    public void orderRowCallsWhatsAppsAndMessagesTheCustomer() {
        order("-O1", "0944", "0911", "for my wedding");
        Salon_Orders_byCustomer_Main_Activity activity = Robolectric.buildActivity(Salon_Orders_byCustomer_Main_Activity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        TestData.idle();
        View row = list.getChildAt(0);
        row.findViewById(R.id.imgsabastiner1s).performClick();
        // The first tap, made without the call permission, asks for CALL_PHONE instead of dialing.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Takes whatever the first tap started off the queue, so that the next read returns the
        // dial intent.
        TestData.nextStarted(activity);
        // Once the permission is granted, the same tap must dial the customer's number.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        row.findViewById(R.id.imgsabastiner1s).performClick();
        assertEquals("tel:0911", TestData.nextStarted(activity).getDataString());
        row.findViewById(R.id.imgsabastiner2s).performClick();
        // No WhatsApp package is installed under Robolectric, so the tap shows this toast instead
        // of opening a chat.
        assertEquals("WhatsApp not Installed", ShadowToast.getTextOfLatestToast());
        row.findViewById(R.id.imgsabastiner3s).performClick();
        Intent message = TestData.nextStarted(activity);
        assertEquals(MessageActivity.class.getName(), message.getComponent().getClassName());
        // Starts the chat screen with the intent the row built, so its extras name the customer as
        // the receiver.
        MessageActivity chat = Robolectric.buildActivity(MessageActivity.class, message).setup().get();
        ((EditText) chat.findViewById(R.id.text_send)).setText("your booking is confirmed");
        chat.findViewById(R.id.btn_send).performClick();
        Map<?, ?> sent = (Map<?, ?>) ((Map<?, ?>) TestData.read("Chats")).values().iterator().next();
        // The sender is the signed-in business and the receiver is the order's customerphone.
        assertEquals("0944", sent.get("sender"));
        assertEquals("0911", sent.get("receiver"));

        // Removing the customer's phone makes the row rebind; a tap must then show a toast instead
        // of calling.
        TestData.ref("SalonOrder/-O1/customerphone").removeValue();
        TestData.idle();
        // The row is looked up again because the rebind after the change may have replaced the
        // earlier view.
        list.getChildAt(0).findViewById(R.id.imgsabastiner1s).performClick();
        assertEquals("This entity has no phone number.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsLinksOpenTheirScreens() {
        Salon_Business_Setting_Activity activity = Robolectric.buildActivity(Salon_Business_Setting_Activity.class).setup().get();
        // Every link must show some text, so a link with an empty label fails the test.
        for (int link : new int[]{R.id.txtsetmenu, R.id.txtseeorders, R.id.txtcheckmyorders}) {
            assertTrue("each link shows its words", ((TextView) activity.findViewById(link)).getText().length() > 0);
        }
        activity.findViewById(R.id.txtsetmenu).performClick();
        assertEquals(Salon_Business_SetUp_Activity.class.getName(), TestData.nextStarted(activity).getComponent().getClassName());
        activity.findViewById(R.id.txtseeorders).performClick();
        assertEquals(Salon_Orders_byCustomer_Main_Activity.class.getName(), TestData.nextStarted(activity).getComponent().getClassName());
        activity.findViewById(R.id.txtcheckmyorders).performClick();
        // The "check my orders" link opens the home screen, not an orders list.
        assertEquals(MainActivity.class.getName(), TestData.nextStarted(activity).getComponent().getClassName());
        // Each of these screens is only checked to start and inflate its layout.
        assertNotNull(Robolectric.buildActivity(Salon_Set_Menu.class).setup().get().findViewById(R.id.spinnermenuitem));
        assertNotNull(Robolectric.buildActivity(Salon_See_Orders.class).setup().get().getWindow().getDecorView());
        assertNotNull(Robolectric.buildActivity(MallChoice.class).setup().get().findViewById(R.id.imgshopinside));
    }

    @Test
    public void menuSetUpCopiesTheChoicesAndSavesOneMenuEntry() {
        Salon_Business_SetUp_Activity activity = Robolectric.buildActivity(Salon_Business_SetUp_Activity.class).setup().get();
        Spinner menuItem = activity.findViewById(R.id.spinnermenuitem);
        // Selecting position 1 fires the spinner's listener once the looper runs, and the listener
        // copies the chosen item into the business_cellphonez field.
        menuItem.setSelection(1);
        TestData.idle();
        assertEquals(menuItem.getItemAtPosition(1), ((EditText) activity.findViewById(R.id.business_cellphonez)).getText().toString());
        ((EditText) activity.findViewById(R.id.textmenuprice)).setText("500");
        // Saving runs through queued database work, so the looper is idled before the read.
        activity.findViewById(R.id.signup_btnz).performClick();
        TestData.idle();

        Map<?, ?> menus = (Map<?, ?>) TestData.read("SalonMenu");
        assertEquals(1, menus.size());
        Map<?, ?> menu = (Map<?, ?>) menus.values().iterator().next();
        assertEquals(menuItem.getItemAtPosition(1), menu.get("menuItem"));
        assertEquals("500", menu.get("menuPrice"));
        // The entry stores the owner as the phone, 0944, and the cellphone field as the account
        // e-mail.
        assertEquals("0944", menu.get("salonowner"));
        assertEquals("0944@mail.example", menu.get("cellphone"));
        // freeOffers is taken from the text the freeoffers view shows.
        assertEquals(((TextView) activity.findViewById(R.id.freeoffers)).getText().toString(), menu.get("freeOffers"));
    }

    @Test
    public void earningsAreSavedThenTheCheckShowsTheUsersNewestRecord() throws Exception {
        TestData.user("0944", "almaz", "Beauty Salon", TestData.PICTURE, "Yes");
        // A record from another user, 0955, exists before any save; it must be kept and never
        // shown to 0944.
        TestData.ref("UserEarnings/-E0").setValue(Map.of("userId", "0955", "expectedearning", "999"));
        // Each pass opens a fresh form and saves one record: first 100, then 250, both with sales
        // 40. Each save then opens home.
        for (String expected : List.of("100", "250")) {
            ActivityController<User_Earnings_Activity> form = Robolectric.buildActivity(User_Earnings_Activity.class).setup();
            User_Earnings_Activity activity = form.get();
            TestData.idle();
            ((EditText) activity.findViewById(R.id.expected_earning)).setText(expected);
            ((EditText) activity.findViewById(R.id.sales_earnings)).setText("40");
            activity.findViewById(R.id.btnsaveue).performClick();
            TestData.idle();
            assertEquals(MainActivity.class.getName(), TestData.nextStarted(activity).getComponent().getClassName());
            form.pause().stop().destroy();
        }
        Map<?, ?> records = (Map<?, ?>) TestData.read("UserEarnings");
        // 3 records = the foreign -E0 record plus one for each save.
        assertEquals(3, records.size());
        // Takes the second value in the map's order. The fields checked here are the same in both
        // saves, so either of 0944's records passes.
        Map<?, ?> newest = (Map<?, ?>) records.values().toArray()[1];
        assertEquals("0944@mail.example", newest.get("userEmail"));
        assertEquals("0944", newest.get("userphone"));
        assertEquals("0944", newest.get("userId"));

        // Another user's record, stored after both saves, must not replace 0944's latest record on
        // the check screen.
        TestData.ref("UserEarnings/-Z9").setValue(Map.of("userId", "0955", "expectedearning", "999"));
        ActivityController<User_Earning_Check_Activity> controller = Robolectric.buildActivity(User_Earning_Check_Activity.class).setup();
        User_Earning_Check_Activity check = controller.get();
        TestData.idle();
        // The check shows 250, the figure from the later of 0944's two saves, not 100 and not the
        // other user's 999.
        assertEquals("250", ((EditText) check.findViewById(R.id.expected_earning)).getText().toString());
        assertEquals("40", ((EditText) check.findViewById(R.id.sales_earnings)).getText().toString());
        controller.pause().stop().destroy();
        assertEquals("the closed screens listen no more", 0, TestData.listeners());
    }

    @Test
    public void glideCacheGivesTheCachedFileOrAnEmptyPath() throws Exception {
        // A three-byte file, so the cached copy can be recognised by its length.
        java.io.File picture = java.io.File.createTempFile("picture", ".png");
        java.nio.file.Files.write(picture.toPath(), new byte[]{1, 2, 3});
        // The cache engine is called off the main thread, as Glide's blocking loads require.
        java.util.concurrent.ExecutorService background = java.util.concurrent.Executors.newSingleThreadExecutor();
        String cached = background.submit(() -> GlideCacheEngine.createCacheEngine()
                .onCachePath(RuntimeEnvironment.getApplication(), picture.toURI().toString())).get(30, java.util.concurrent.TimeUnit.SECONDS);
        String missing = background.submit(() -> GlideCacheEngine.createCacheEngine()
                .onCachePath(RuntimeEnvironment.getApplication(), "file:///no/such/picture.png")).get(30, java.util.concurrent.TimeUnit.SECONDS);
        background.shutdown();
        // The returned path must point to a file with the same three bytes.
        assertEquals(3, new java.io.File(cached).length());
        // An address that cannot be loaded yields an empty string, not null.
        assertEquals("", missing);
    }
}
