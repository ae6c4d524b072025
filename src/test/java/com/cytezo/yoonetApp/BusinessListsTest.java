/*
 * Robolectric tests for the category business lists, the beauty-salon lists and the business
 * profile screen. Each test seeds the fake database through TestData, builds the screen with
 * setup(), lets the rows load, then clicks row views and reads the intents the screen started.
 * Admin behaviour is chosen by signing in through FirebaseAuth before the screen is built.
 * TestData.listeners() counts open database listeners, so the screens must detach on stop or
 * destroy and attach again on restart.
 */
package com.cytezo.yoonetApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytezo.yoonet.R;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The category lists, the salon lists, their rows and the business profile. */
@RunWith(RobolectricTestRunner.class)
public class BusinessListsTest {
    /**
     * A business whose picture is this value is expected to be left out of every list. In the
     * first test, three cafeteria users are seeded but only two rows appear because one of them
     * has this picture.
     */
    static final String DEFAULT_PICTURE = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/default_images%2Fprofile.png?alt=media&token=YOUR_STORAGE_TOKEN";

    /**
     * Every test starts from reset data, signed in as a number that no test here seeds as a
     * business.
     */
    @Before
    public void setUp() throws Exception {
        TestData.reset();
        TestData.signIn("0911");
    }

    /**
     * The list fills after the screen is set up, so pending work has to run before any child
     * exists. getChildAt returns null when the list is still empty.
     */
    private static View firstRow(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.rv_id);
        TestData.idle();
        return list.getChildAt(0);
    }

    /**
     * Assumes the id names a TextView inside the row; any other view type fails the cast.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Of the four seeded users, one has the excluded picture and one is in another category, so
     * the count is 2. Only the first cafe has business info, so it shows a real address and phone.
     * The second cafe falls back to "---" for both.
     */
    @Test
    public void departmentListShowsItsCategoryWithPictureAndBusinessInfo() {
        TestData.user("0944", "cafe one", "Cafteria", TestData.PICTURE, "Yes");
        TestData.businessinfo("0944", "0944", "Bole road");
        TestData.user("0955", "cafe two", "Cafteria", TestData.PICTURE, "Yes");
        TestData.user("0966", "cafe plain", "Cafteria", DEFAULT_PICTURE, "Yes");
        TestData.user("0977", "a bank", "banking", TestData.PICTURE, "Yes");
        // setup() runs create, start and resume, so the list's listener is attached before the
        // rows are read.
        Cafteria_MainActivity activity = Robolectric.buildActivity(Cafteria_MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_id);
        TestData.idle();
        assertEquals(2, list.getAdapter().getItemCount());
        View first = list.getChildAt(0);
        assertEquals("cafe one", text(first, R.id.tv_person_jobtitle));
        assertEquals("Address: Bole road", text(first, R.id.txtLocation));
        assertEquals("Operating Hours: 8-18", text(first, R.id.Operatinghours));
        assertEquals("Opening Status: Open", text(first, R.id.Openclose));
        assertEquals("Cellphone: 0944", text(first, R.id.newcellphone));
        // The second row may lie below the visible area, so the list is scrolled and idled before
        // its view holder is asked for.
        list.scrollToPosition(1);
        TestData.idle();
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("cafe two", text(second, R.id.tv_person_jobtitle));
        assertEquals("Address: ---", text(second, R.id.txtLocation));
        assertEquals("Cellphone: ---", text(second, R.id.newcellphone));
    }

    /**
     * The map is insertion-ordered, so each failure names its activity in a fixed order. Each
     * value is the category string that screen filters on.
     */
    @Test
    public void eachCategoryListShowsItsOwnBusinesses() throws Exception {
        Map<Class<? extends Activity>, String> lists = new LinkedHashMap<>();
        lists.put(Banking_MainActivity.class, "banking");
        lists.put(AirBnB_MainActivity.class, "AirBnB");
        lists.put(Hotel_MainActivity.class, "Hotel");
        lists.put(Hoties_Main_activity.class, "Yootie");
        lists.put(Makeup_MainActivity.class, "Makeup Artistry");
        lists.put(Mall_MainActivity.class, "Mall");
        lists.put(Photographers_MainActivity.class, "Photographer");
        lists.put(Property_MainActivity.class, "Property");
        lists.put(Restaurant_MainActivity.class, "Restaurant");
        lists.put(School_MainActivity.class, "School");
        lists.put(Shops_Main_Activity.class, "Shops");
        lists.put(Universities_MainActivity.class, "University");
        lists.put(Veil_MainActivity.class, "Veil Rental");
        lists.put(WeddingDress_Main_Activity.class, "Wedding Dress");
        lists.put(Brands_Main_Activity.class, "Brands");
        // Numbers run from 0100 to 0114, one business per category, so every list should hold
        // exactly one row.
        int uid = 100;
        for (String category : lists.values()) {
            TestData.user("0" + uid, category + " business", category, TestData.PICTURE, "Yes");
            uid++;
        }
        // This user has no category and no picture; no list may show it or fail because of it, so
        // each count stays at 1.
        TestData.ref("Users/0999").setValue(Map.of("uid", "0999", "username", "no name or picture yet"));
        for (Map.Entry<Class<? extends Activity>, String> list : lists.entrySet()) {
            String name = list.getKey().getSimpleName();
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(list.getKey()).setup();
            Activity activity = controller.get();
            List<String> texts = TestData.texts(activity.findViewById(R.id.rv_id));
            // Each screen has to show its category label as well as its one business's name.
            assertTrue(name + " " + texts, texts.containsAll(List.of(list.getValue(), list.getValue() + " business")));
            assertEquals(name, 1, ((RecyclerView) activity.findViewById(R.id.rv_id)).getAdapter().getItemCount());
            // The three checks follow one listener through the lifecycle: attached after setup,
            // released by stop, attached again by restart.
            assertEquals(name + " keeps one listener, on Users", 1, TestData.listeners());
            controller.pause().stop();
            assertEquals(name + " lets it go when it stops", 0, TestData.listeners());
            controller.restart();
            assertEquals(name + " listens again when it starts", 1, TestData.listeners());
            // Destroying the screen brings the count back to zero before the next screen in the
            // loop is checked.
            controller.stop().destroy();
        }
    }

    /**
     * The row's first icon places a call, the second opens the messaging app, the third opens the
     * chat, the fourth opens the services screen, and the holder opens the profile. The phone
     * number comes from the seeded business info.
     */
    @Test
    public void rowCallsWhatsAppsAndOpensDepartmentsMessagesAndProfile() {
        TestData.user("0944", "almaz salon", "Hotel", TestData.PICTURE, "Yes");
        TestData.businessinfo("0944", "0944", "Piassa");
        Hotel_MainActivity activity = Robolectric.buildActivity(Hotel_MainActivity.class).setup().get();
        View row = firstRow(activity);

        // Without CALL_PHONE the first tap only asks for the permission.
        row.findViewById(R.id.imgsabastiner1).performClick();
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Drains anything the first tap started, so the next read returns only the call intent.
        TestData.nextStarted(activity);
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        row.findViewById(R.id.imgsabastiner1).performClick();
        Intent call = TestData.nextStarted(activity);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0944", call.getDataString());

        // No messaging app is installed under Robolectric, so the tap ends in a toast.
        row.findViewById(R.id.imgsabastiner2).performClick();
        assertEquals("WhatsApp not Installed", ShadowToast.getTextOfLatestToast());

        row.findViewById(R.id.imgsabastiner3).performClick();
        Intent message = TestData.nextStarted(activity);
        assertEquals(MessageActivity.class.getName(), message.getComponent().getClassName());
        assertEquals("0944", message.getStringExtra("userId"));

        row.findViewById(R.id.imgsabastiner4).performClick();
        assertEquals(Departments.class.getName(), TestData.nextStarted(activity).getComponent().getClassName());

        row.findViewById(R.id.profileholder).performClick();
        Intent profile = TestData.nextStarted(activity);
        assertEquals(FragmentProfileBusiness.class.getName(), profile.getComponent().getClassName());
        assertEquals("0944", profile.getStringExtra("profileID"));

        // For a signed-in user who is not an admin, tapping the name starts nothing and the delete
        // icon stays hidden.
        row.findViewById(R.id.tv_personname).performClick();
        assertNull("only admins edit", TestData.nextStarted(activity));
        assertEquals(View.GONE, row.findViewById(R.id.itemdel).getVisibility());
    }

    /**
     * The permission is granted first so the tap reaches the phone check instead of stopping at
     * the permission request. With no business info there is no number, so each of the two icons
     * shows its own toast.
     */
    @Test
    public void rowWithoutAPhoneSaysSo() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        TestData.user("0944", "almaz salon", "Hotel", TestData.PICTURE, "Yes");
        Hotel_MainActivity activity = Robolectric.buildActivity(Hotel_MainActivity.class).setup().get();
        View row = firstRow(activity);
        row.findViewById(R.id.imgsabastiner1).performClick();
        assertEquals("This entity has no phone number.", ShadowToast.getTextOfLatestToast());
        assertNull(TestData.nextStarted(activity));
        row.findViewById(R.id.imgsabastiner2).performClick();
        assertEquals("There is no number.", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Signing in with an admin account before the screen is built turns on the admin actions. The
     * name opens the edit screen with the phone, the id and the picture. The delete icon becomes
     * visible and opens the delete screen.
     */
    @Test
    public void adminEditsAndDeletesFromTheRow() {
        FirebaseAuth.getInstance().signInWithEmailAndPassword("salonadmin1@shop.example", "secret");
        TestData.user("0944", "almaz salon", "Hotel", TestData.PICTURE, "Yes");
        TestData.businessinfo("0944", "0944", "Piassa");
        Hotel_MainActivity activity = Robolectric.buildActivity(Hotel_MainActivity.class).setup().get();
        View row = firstRow(activity);
        row.findViewById(R.id.tv_personname).performClick();
        Intent edit = TestData.nextStarted(activity);
        assertEquals(Account_Edit_ByAdmin_Activity.class.getName(), edit.getComponent().getClassName());
        assertEquals("0944", edit.getStringExtra("cellphone"));
        assertEquals("0944", edit.getStringExtra("ProfileID"));
        assertEquals(TestData.PICTURE, edit.getStringExtra("Customerimgurl"));

        assertEquals(View.VISIBLE, row.findViewById(R.id.itemdel).getVisibility());
        row.findViewById(R.id.itemdel).performClick();
        Intent delete = TestData.nextStarted(activity);
        assertEquals(Account_Delete_ByAdmin_Activity.class.getName(), delete.getComponent().getClassName());
        assertEquals("0944", delete.getStringExtra("ProfileID"));
    }

    /**
     * With no business info, the edit intent carries an empty string for the phone rather than
     * leaving it out.
     */
    @Test
    public void secondAdminEditsAndDeletesAUserWithoutBusinessInfo() {
        FirebaseAuth.getInstance().signInWithEmailAndPassword("salonadmin2@shop.example", "secret");
        TestData.user("0944", "almaz salon", "Hotel", TestData.PICTURE, "Yes");
        Hotel_MainActivity activity = Robolectric.buildActivity(Hotel_MainActivity.class).setup().get();
        View row = firstRow(activity);
        row.findViewById(R.id.tv_personname).performClick();
        Intent edit = TestData.nextStarted(activity);
        assertEquals(Account_Edit_ByAdmin_Activity.class.getName(), edit.getComponent().getClassName());
        assertEquals("no business phone yet", "", edit.getStringExtra("cellphone"));
        row.findViewById(R.id.itemdel).performClick();
        assertEquals(Account_Delete_ByAdmin_Activity.class.getName(), TestData.nextStarted(activity).getComponent().getClassName());
    }

    /**
     * Only activated salons without the excluded picture appear, so the first list has 1 row. A
     * search can then show an unactivated salon by name.
     */
    @Test
    public void salonListShowsActivatedSalonsSearchesAndGoesBack() throws Exception {
        TestData.user("0944", "almaz", "Beauty Salon", TestData.PICTURE, "Yes");
        TestData.user("0955", "hanna", "Beauty Salon", TestData.PICTURE, "No");
        TestData.user("0966", "plain", "Beauty Salon", DEFAULT_PICTURE, "Yes");
        Beautysalonlist activity = Robolectric.buildActivity(Beautysalonlist.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_id);
        List<String> texts = TestData.texts(list);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(texts.toString(), texts.contains("almaz"));

        ((EditText) activity.findViewById(R.id.search_text)).setText("hanna");
        // The second tap must not add a second listener or duplicate rows; the single-listener
        // check below depends on it.
        activity.findViewById(R.id.gosearch_arrow1).performClick();
        activity.findViewById(R.id.gosearch_arrow1).performClick();
        texts = TestData.texts(list);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(texts.toString(), texts.contains("hanna"));
        // A new matching salon arrives while a search is active. The list has to keep the search's
        // single result instead of falling back to the full list.
        TestData.user("0977", "zewdi", "Beauty Salon", TestData.PICTURE, "Yes");
        texts = TestData.texts(list);
        assertEquals("a change keeps the search's result " + texts, 1, list.getAdapter().getItemCount());
        assertTrue(texts.toString(), texts.contains("hanna"));
        assertEquals("one search listens", 1, TestData.listeners());

        // The back arrow goes to the all-departments grid.
        activity.findViewById(R.id.goback_arrow).performClick();
        assertEquals(Departmentsall.class.getName(), TestData.nextStarted(activity).getComponent().getClassName());
    }

    /**
     * A non-admin gets no adapter at all, so the list stays empty rather than showing zero rows.
     * Each of the two admin accounts sees the unactivated salon. For the second admin, tapping the
     * job title opens the edit screen.
     */
    @Test
    public void adminSalonListIsForAdminsOnly() {
        TestData.user("0944", "almaz", "Beauty Salon", TestData.PICTURE, "No");
        RecyclerView list = Robolectric.buildActivity(Beautysalonlist_Admins.class).setup().get().findViewById(R.id.rv_id);
        TestData.idle();
        assertNull(list.getAdapter());

        FirebaseAuth.getInstance().signInWithEmailAndPassword("salonadmin1@mail.example", "secret");
        list = Robolectric.buildActivity(Beautysalonlist_Admins.class).setup().get().findViewById(R.id.rv_id);
        assertTrue(TestData.texts(list).contains("almaz"));

        FirebaseAuth.getInstance().signInWithEmailAndPassword("salonadmin2@mail.example", "secret");
        Beautysalonlist_Admins activity = Robolectric.buildActivity(Beautysalonlist_Admins.class).setup().get();
        firstRow(activity).findViewById(R.id.tv_person_jobtitle).performClick();
        Intent edit = TestData.nextStarted(activity);
        assertEquals(Account_Edit_ByAdmin_Activity.class.getName(), edit.getComponent().getClassName());
        assertEquals("0944", edit.getStringExtra("ProfileID"));
    }

    /**
     * A business in a listed category shows its name, its category in the second field, the
     * default bio and the ratings grid. Closing the screen has to release its listener.
     */
    @Test
    public void profileShowsTheBusinessAndItsRatingsForListedCategories() throws Exception {
        TestData.user("0944", "almaz", "Beauty Salon", TestData.PICTURE, "Yes");
        TestData.user("0955", "student", "Student", TestData.PICTURE, "Yes");
        ActivityController<FragmentProfileBusiness> controller = Robolectric.buildActivity(FragmentProfileBusiness.class,
                new Intent().putExtra("profileID", "0944")).setup();
        FragmentProfileBusiness activity = controller.get();
        TestData.idle();
        assertEquals("almaz", ((TextView) activity.findViewById(R.id.username)).getText().toString());
        assertEquals("Beauty Salon", ((TextView) activity.findViewById(R.id.fullname)).getText().toString());
        assertEquals("Yoonet User", ((TextView) activity.findViewById(R.id.bio)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ratingsgrid).getVisibility());
        controller.pause().stop().destroy();
        assertEquals("a closed profile listens no more", 0, TestData.listeners());

        // A Student profile hides the stars grid and the screen stays open instead of finishing.
        activity = Robolectric.buildActivity(FragmentProfileBusiness.class, new Intent().putExtra("profileID", "0955")).setup().get();
        TestData.idle();
        assertEquals(View.GONE, activity.findViewById(R.id.starsgrid).getVisibility());
        assertFalse(activity.isFinishing());
    }
}
