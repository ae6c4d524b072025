/*
 * Robolectric tests for navigation from the department grid, the shop categories and the salon
 * services form. Each tap is checked by reading the next started intent through TestData. Sign-in
 * is not part of setUp, so a test starts signed out unless it signs in itself. The last test
 * follows checked services from the checklist through the booking form into the SalonOrder data.
 */
package com.cytezo.yoonetApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.cytezo.yoonet.R;
import com.cytezo.yoonetApp.ShoppingActivities.Boys_Main_Shopping_Activity;
import com.cytezo.yoonetApp.ShoppingActivities.Girls_Main_Shopping_Activity;
import com.cytezo.yoonetApp.ShoppingActivities.Men_Main_Shopping_Activity;
import com.cytezo.yoonetApp.ShoppingActivities.Women_Main_Shopping_Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

/** The department grid, the shopping categories and the salon services. */
@RunWith(RobolectricTestRunner.class)
public class DepartmentsTest {

    @Before
    public void setUp() throws Exception {
        TestData.reset();
    }

    /**
     * Each icon id is mapped to the screen it must open. The loop reads exactly one started intent
     * per tap, so a missing start shows up at the icon that failed. The resource entry name in the
     * message names that icon.
     */
    @Test
    public void everyIconOpensItsScreen() {
        Map<Integer, Class<?>> icons = new LinkedHashMap<>();
        icons.put(R.id.goback_arrow_ondepartments, MainActivity.class);
        icons.put(R.id.ekub, Shops_Main_Activity.class);
        icons.put(R.id.yodels, Models_Main_Activity.class);
        icons.put(R.id.news, News_Main_Activity.class);
        icons.put(R.id.imgstations, Stations_MainActivity.class);
        icons.put(R.id.imgcinemas, Cinema_MainActivity.class);
        icons.put(R.id.imgbanks, Banking_MainActivity.class);
        icons.put(R.id.imgmanufacturers, Factory_MainActivity.class);
        icons.put(R.id.imgschools, School_MainActivity.class);
        icons.put(R.id.imgcolleges, Colleges_MainActivity.class);
        icons.put(R.id.imguniversity, Universities_MainActivity.class);
        icons.put(R.id.imgevents, Events_Main_Activity.class);
        icons.put(R.id.btnsalon, Beautysalonlist.class);
        icons.put(R.id.imgphotograph, Photographers_MainActivity.class);
        icons.put(R.id.imgsport, Vibe_Activity.class);
        icons.put(R.id.imgkal, ShopInside.class);
        icons.put(R.id.imgdecore, Decore_MainActivity.class);
        icons.put(R.id.imgmakeupart, Makeup_MainActivity.class);
        icons.put(R.id.imgpastry, Pastry_MainActivity.class);
        icons.put(R.id.imgveilrental, Veil_MainActivity.class);
        icons.put(R.id.imgfashioner, Fashion_MainActivity.class);
        icons.put(R.id.imgcosmetics, Cosmetics_MainActivity.class);
        icons.put(R.id.imgdjer, DJ_MainActivity.class);
        icons.put(R.id.imgtraveler, Travel_MainActivity.class);
        icons.put(R.id.imgrestauranter, Restaurant_MainActivity.class);
        icons.put(R.id.imgpharmacyer, Pharmacy_MainActivity.class);
        icons.put(R.id.imgclinicker, Clinic_MainActivity.class);
        icons.put(R.id.imgcafteriaer, Cafteria_MainActivity.class);
        icons.put(R.id.imghoteler, Hotel_MainActivity.class);
        icons.put(R.id.imgairbnber, AirBnB_MainActivity.class);
        icons.put(R.id.imgpropertyer, Property_MainActivity.class);
        Departmentsall activity = Robolectric.buildActivity(Departmentsall.class).setup().get();
        for (Map.Entry<Integer, Class<?>> icon : icons.entrySet()) {
            activity.findViewById(icon.getKey()).performClick();
            Intent started = TestData.nextStarted(activity);
            assertEquals(activity.getResources().getResourceEntryName(icon.getKey()), icon.getValue().getName(), started.getComponent().getClassName());
        }
    }

    /**
     * One screen instance is tapped three times under different sign-ins, so the account check
     * happens at tap time, not when the screen is created. Signed out or signed in as a plain
     * user, the tap starts nothing; only the admin email account opens the admin list.
     */
    @Test
    public void logoOpensTheAdminListForAdminAccountsOnly() {
        Departmentsall activity = Robolectric.buildActivity(Departmentsall.class).setup().get();
        activity.findViewById(R.id.img_logo2).performClick();
        assertNull("signed out, the tap is ignored", TestData.nextStarted(activity));

        TestData.signIn("0911");
        activity.findViewById(R.id.img_logo2).performClick();
        assertNull(TestData.nextStarted(activity));

        com.google.firebase.auth.FirebaseAuth.getInstance().signInWithEmailAndPassword("first.admin@mail.example", "secret");
        activity.findViewById(R.id.img_logo2).performClick();
        assertEquals(Beautysalonlist_Admins.class.getName(), TestData.nextStarted(activity).getComponent().getClassName());
    }

    /**
     * While the target package is not installed, each icon opens its store page; the first two
     * icons share one page.
     */
    @Test
    public void externalAppIconsOpenTheStorePageWhenTheAppIsMissing() {
        Departmentsall activity = Robolectric.buildActivity(Departmentsall.class).setup().get();
        activity.findViewById(R.id.ondemands).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.nain.hop", TestData.nextStarted(activity).getDataString());
        activity.findViewById(R.id.podnride).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.nain.hop", TestData.nextStarted(activity).getDataString());
        activity.findViewById(R.id.yoobank).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.bytesbee.ybank", TestData.nextStarted(activity).getDataString());

        // A launch only resolves once the package is installed and also has a MAIN/LAUNCHER
        // activity registered for it, so both are set up before the last tap.
        android.content.pm.PackageInfo bank = new android.content.pm.PackageInfo();
        bank.packageName = "com.bytesbee.ybank";
        shadowOf(activity.getPackageManager()).installPackage(bank);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.bytesbee.ybank");
        android.content.pm.ResolveInfo main = new android.content.pm.ResolveInfo();
        main.activityInfo = new android.content.pm.ActivityInfo();
        main.activityInfo.packageName = "com.bytesbee.ybank";
        main.activityInfo.name = "com.bytesbee.ybank.Main";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(launch, main);
        activity.findViewById(R.id.yoobank).performClick();
        assertEquals("com.bytesbee.ybank.Main", TestData.nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void shoppingCategoriesAndBrandsOpenTheirScreens() {
        ShopInside activity = Robolectric.buildActivity(ShopInside.class).setup().get();
        // The two arrays are paired by index: each category id must open the screen at the same
        // position.
        int[] ids = {R.id.imgwoman, R.id.mencategori, R.id.GirlsCategory, R.id.BoysCategory, R.id.imagebrandz};
        Class<?>[] screens = {Women_Main_Shopping_Activity.class, Men_Main_Shopping_Activity.class,
                Girls_Main_Shopping_Activity.class, Boys_Main_Shopping_Activity.class, Brands_Main_Activity.class};
        for (int i = 0; i < ids.length; i++) {
            activity.findViewById(ids[i]).performClick();
            assertEquals(screens[i].getName(), TestData.nextStarted(activity).getComponent().getClassName());
        }
    }

    /**
     * Each checked service adds its name followed by a comma, in layout order. Bob cut and spa
     * therefore give "Bobcut,Spa," with the trailing comma, and only one booking screen starts.
     */
    @Test
    public void checkedServicesAreBookedAsTheSpecialOrder() {
        TestData.signIn("0911");
        Departments activity = Robolectric.buildActivity(Departments.class).setup().get();
        ((CheckBox) activity.findViewById(R.id.bobcutc)).setChecked(true);
        ((CheckBox) activity.findViewById(R.id.spac)).setChecked(true);
        activity.findViewById(R.id.gotoordersummary).performClick();
        Intent booking = TestData.nextStarted(activity);
        assertEquals(For_Service_Bookings_Activity.class.getName(), booking.getComponent().getClassName());
        assertEquals("Bobcut,Spa,", booking.getStringExtra(Intent.EXTRA_TEXT));
        assertNull("one booking screen", TestData.nextStarted(activity));

        // The form is built from the captured intent so that it receives the same text.
        For_Service_Bookings_Activity form = Robolectric.buildActivity(For_Service_Bookings_Activity.class, booking).setup().get();
        ((EditText) form.findViewById(R.id.salonphone)).setText("0944");
        TestData.chooseArrival(form);
        form.findViewById(R.id.bookbtn).performClick();
        // SalonOrder holds pushed children, so the first child's values are taken as the single
        // booking. Its specialorder field must match the text passed in.
        Map<?, ?> order = (Map<?, ?>) ((Map<?, ?>) TestData.read("SalonOrder")).values().iterator().next();
        assertEquals("Bobcut,Spa,", order.get("specialorder"));
    }
}
