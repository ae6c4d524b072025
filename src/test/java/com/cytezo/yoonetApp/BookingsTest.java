/*
 * Robolectric tests run each booking form in FORMS through the same steps, with the same extras: a
 * customer picture, and 0944 as both ProfileID and cellphone. Each form must refuse to book until
 * an arrival is chosen. Then it must write exactly one SalonOrder whose key equals its orderid and
 * whose fields mirror the spinners and text boxes, open Beautysalonlist, finish, and leave no
 * value listener behind. Two forms also use their second button to set Whoactivated under
 * Businessinfo/0944 only, and then open MainActivity.
 */
package com.cytezo.yoonetApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.cytezo.yoonet.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** The booking forms: each writes one SalonOrder and returns to the salon list. */
@RunWith(RobolectricTestRunner.class)
public class BookingsTest {
    /**
     * There are eight forms, and cancelReturnsToTheSalonList takes a subList by index, so
     * reordering this list changes which forms that test covers.
     */
    private static final List<Class<? extends Activity>> FORMS = List.of(For_Service_Bookings_Activity.class,
            Salon_For_Service_Booking.class, Makeup_Order_Booking_Activity.class, Decores_Order_Booking_activity.class,
            Photography_Order_Booking_Activity.class, Veil_Booking_By_Customers_Activity.class,
            WeddingDress_Booking_By_Customers.class, Shops_Product_Order_Activity.class);

    @Before
    public void setUp() throws Exception {
        TestData.reset();
        TestData.signIn("0911");
    }

    /**
     * Each call builds a new Intent, so no extras carry over from one activity to the next.
     */
    private static Intent extras() {
        return new Intent().putExtra("Customerimgurl", TestData.PICTURE).putExtra("ProfileID", "0944").putExtra("cellphone", "0944");
    }

    @Test
    public void eachFormBooksOneOrderAndReturnsToTheSalonList() throws Exception {
        for (Class<? extends Activity> form : FORMS) {
            // Reset and sign in again inside the loop, since each form's order must be the only
            // one under SalonOrder when it is counted.
            TestData.reset();
            TestData.signIn("0911");
            Activity activity = Robolectric.buildActivity(form, extras()).setup().get();
            Spinner order = activity.findViewById(R.id.spinnerorder);
            // Position 2 of the first spinner and position 1 of the second are picked so that the
            // saved orderdetail1 and orderdetail2 can be checked against those items.
            order.setSelection(2);
            ((Spinner) activity.findViewById(R.id.spinnerordertwo)).setSelection(1);
            ((EditText) activity.findViewById(R.id.txtgap)).setText("braids please");
            ((EditText) activity.findViewById(R.id.salonphone)).setText("0944");
            String name = form.getSimpleName();
            activity.findViewById(R.id.bookbtn).performClick();
            TestData.idle();
            // Before an arrival is chosen, every form must show this same toast and write nothing.
            assertEquals(name, "Month, day, hour, minute and number are Required !!", ShadowToast.getTextOfLatestToast());
            assertNull(name + " saves no prompt as the arrival", TestData.read("SalonOrder"));

            // After chooseArrival the checks below expect arrivalMonth to be item 1 of
            // Booking_ratingstxt and totalarriving to be "1".
            TestData.chooseArrival(activity);
            activity.findViewById(R.id.bookbtn).performClick();
            TestData.idle();
            Map<?, ?> orders = (Map<?, ?>) TestData.read("SalonOrder");
            assertEquals(name, 1, orders.size());
            Map<?, ?> saved = (Map<?, ?>) orders.values().iterator().next();
            // The push key under SalonOrder must equal the order's own orderid field.
            assertEquals(name, orders.keySet().iterator().next(), saved.get("orderid"));
            assertEquals(name, order.getItemAtPosition(2), saved.get("orderdetail1"));
            assertEquals(name, ((Spinner) activity.findViewById(R.id.spinnerordertwo)).getItemAtPosition(1), saved.get("orderdetail2"));
            assertEquals(name, "braids please", saved.get("specialorder"));
            assertEquals(name, "0944", saved.get("salonphone"));
            assertEquals(name, ((Spinner) activity.findViewById(R.id.Booking_ratingstxt)).getItemAtPosition(1), saved.get("arrivalMonth"));
            assertEquals(name, "1", saved.get("totalarriving"));
            assertEquals(name, "0911", saved.get("customerphone"));
            assertNotNull(name, saved.get("bookingdate"));
            // Salon_For_Service_Booking and Shops_Product_Order_Activity are not expected to store
            // customerimgUrl.
            if (form != Salon_For_Service_Booking.class && form != Shops_Product_Order_Activity.class) {
                assertEquals(name, TestData.PICTURE, saved.get("customerimgUrl"));
            }
            assertEquals(name, Beautysalonlist.class.getName(), TestData.nextStarted(activity).getComponent().getClassName());
            assertTrue(name, activity.isFinishing());
            // No value listeners may remain after booking, so the customer lookup must be a single
            // read or must be removed.
            assertEquals(name + " looks the customer up once", 0, TestData.listeners());
        }
    }

    @Test
    public void cancelReturnsToTheSalonList() {
        // subList(2, size - 1) covers indices 2 to 6, Makeup_Order_Booking_Activity through
        // WeddingDress_Booking_By_Customers. The first form is checked on its own below.
        // Salon_For_Service_Booking and Shops_Product_Order_Activity are left out because their
        // cancelorderbtn opens MainActivity, as the next test shows.
        for (Class<? extends Activity> form : FORMS.subList(2, FORMS.size() - 1)) {
            Activity activity = Robolectric.buildActivity(form, extras()).setup().get();
            activity.findViewById(R.id.cancelorderbtn).performClick();
            assertEquals(form.getSimpleName(), Beautysalonlist.class.getName(), TestData.nextStarted(activity).getComponent().getClassName());
        }
        Activity activity = Robolectric.buildActivity(For_Service_Bookings_Activity.class, extras()).setup().get();
        activity.findViewById(R.id.cancelorderbtn).performClick();
        assertEquals(Beautysalonlist.class.getName(), TestData.nextStarted(activity).getComponent().getClassName());
        // Cancelling must not write any order.
        assertTrue(TestData.read("SalonOrder") == null);
    }

    @Test
    public void secondButtonSetsTheBusinessActivation() {
        for (Class<? extends Activity> form : List.of(Salon_For_Service_Booking.class, Shops_Product_Order_Activity.class)) {
            // Two business records are seeded each round, and only the one for the cellphone in
            // the extras may gain Whoactivated.
            TestData.ref("Businessinfo/0944").setValue(Map.of("email", "0944@mail.example", "address", "Piassa"));
            TestData.ref("Businessinfo/0955").setValue(Map.of("email", "0955@mail.example", "address", "Bole"));
            Activity activity = Robolectric.buildActivity(form, extras()).setup().get();
            ((Spinner) activity.findViewById(R.id.yesnospinner)).setSelection(0);
            // For these two forms, cancelorderbtn saves the activation choice and opens
            // MainActivity instead of the salon list.
            activity.findViewById(R.id.cancelorderbtn).performClick();
            TestData.idle();
            assertEquals(form.getSimpleName(), "Yes", TestData.read("Businessinfo/0944/Whoactivated"));
            assertEquals(form.getSimpleName(), null, TestData.read("Businessinfo/0955/Whoactivated"));
            assertEquals(MainActivity.class.getName(), TestData.nextStarted(activity).getComponent().getClassName());
        }
    }
}
