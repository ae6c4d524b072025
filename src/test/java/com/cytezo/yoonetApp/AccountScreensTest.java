/*
 * Robolectric tests drive the account screens through their views and check the results with
 * TestData calls: reading database paths, the latest toast and the next started activity. Each
 * test starts from TestData.reset(), signs a user in where the screen needs one, and clicks.
 * Before reading results, each test calls TestData.idle() so that pending work can finish. Covered
 * here are sign-in checks and the cellphone-based email, the business info checks and save,
 * follow, chat filtering, and the admin's activation and deletion of an account.
 */
package com.cytezo.yoonetApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.cytezo.yoonet.R;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Sign-in, business info, follow, messages, and the admin's edit and delete of an account. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    @Before
    public void setUp() throws Exception {
        // Resetting before each test keeps stored data and the sign-in from one test out of the
        // next.
        TestData.reset();
    }

    @Test
    public void signInReportsAnEmptyFieldThenSignsInWithTheCellphoneAccount() {
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.signin_cellphone)).setText("0911");
        // Only the cellphone is filled in, so the password check must refuse the sign-in before
        // Firebase is called.
        activity.findViewById(R.id.signin_btn).performClick();
        TestData.idle();
        assertEquals("Password is Required !!", ShadowToast.getTextOfLatestToast());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());

        ((EditText) activity.findViewById(R.id.signin_password)).setText("secret");
        activity.findViewById(R.id.signin_btn).performClick();
        TestData.idle();
        // With both fields filled, the account email is the cellphone plus the fixed suffix, and
        // the screen must start MainActivity and finish.
        assertEquals("0911@mail.example", FirebaseAuth.getInstance().getCurrentUser().getEmail());
        assertEquals(MainActivity.class.getName(), TestData.nextStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void businessInfoReportsTheFirstEmptyFieldThenSavesAndOpensFollow() {
        BusinessInfoActivity activity = Robolectric.buildActivity(BusinessInfoActivity.class).setup().get();
        // The sign-in link is checked first; it opens SignInActivity without touching the form.
        activity.findViewById(R.id.signin_link_btn).performClick();
        assertEquals(SignInActivity.class.getName(), TestData.nextStarted(activity).getComponent().getClassName());

        ((EditText) activity.findViewById(R.id.business_cellphone)).setText("0911");
        activity.findViewById(R.id.signup_btn).performClick();
        // With only the cellphone filled, the expected toast names status, so status is the first
        // field checked after the cellphone, and nothing may be written under Businessinfo/0911.
        assertEquals("Status is Required !!", ShadowToast.getTextOfLatestToast());
        assertNull(TestData.read("Businessinfo/0911"));

        ((EditText) activity.findViewById(R.id.status)).setText("Open");
        ((EditText) activity.findViewById(R.id.working_hours)).setText("8-18");
        ((EditText) activity.findViewById(R.id.address)).setText("Bole");
        ((EditText) activity.findViewById(R.id.businessemail)).setText("salon@mail.example");
        ((EditText) activity.findViewById(R.id.password)).setText("secret");
        // The password field must mask what is typed.
        assertTrue("the password is hidden", ((EditText) activity.findViewById(R.id.password)).getTransformationMethod() instanceof PasswordTransformationMethod);
        activity.findViewById(R.id.signup_btn).performClick();
        // Every field is filled but nobody is signed in, so the save is refused with a toast, the
        // latest dialog must no longer be showing, and Businessinfo stays absent.
        assertEquals("Please sign in first", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(TestData.read("Businessinfo"));

        // After sign-in, the same click saves under the cellphone key, with working hours under
        // the key workinghours, and then opens Follow_Activity.
        TestData.signIn("0911");
        activity.findViewById(R.id.signup_btn).performClick();
        TestData.idle();
        Map<?, ?> saved = (Map<?, ?>) TestData.read("Businessinfo/0911");
        assertEquals("Bole", saved.get("address"));
        assertEquals("8-18", saved.get("workinghours"));
        assertEquals(Follow_Activity.class.getName(), TestData.nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void followRecordsTheTappedUserForTheFeeds() {
        TestData.signIn("0911");
        // Two users are seeded, and index 1 is expected to hold the second one's name, which
        // implies that the signed-in user's own entry comes first.
        TestData.user("0911", "abebe", "Beauty Salon", TestData.PICTURE, "Yes");
        TestData.user("0922", "kebede", "Photographer", TestData.PICTURE, "Yes");
        Follow_Activity activity = Robolectric.buildActivity(Follow_Activity.class).setup().get();
        TestData.idle();
        ListView list = activity.findViewById(R.id.follow_list);
        assertEquals("kebede", list.getAdapter().getItem(1));
        list.performItemClick(null, 1, 1);
        // Tapping row 1 is expected to write true at follow/<signed-in
        // cellphone>/following/<tapped cellphone>.
        assertEquals(true, TestData.read("follow/0911/following/0922"));
    }

    @Test
    public void messagesGoToTheUserAndShowTheConversation() {
        TestData.signIn("0911");
        // Two incoming chats are seeded from different senders; only the one from the opened user,
        // 0922, should be listed.
        TestData.ref("Chats").push().setValue(Map.of("sender", "0922", "receiver", "0911", "message", "hello"));
        TestData.ref("Chats").push().setValue(Map.of("sender", "0933", "receiver", "0911", "message", "other chat"));
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class,
                new Intent().putExtra("userId", "0922")).setup().get();
        ((EditText) activity.findViewById(R.id.text_send)).setText("hi, are you open?");
        activity.findViewById(R.id.btn_send).performClick();
        TestData.idle();
        ListView messages = activity.findViewById(R.id.messages_list);
        // The list holds the seeded message from 0922 and then the one just sent, two items in
        // all; the chat from 0933 is filtered out.
        assertEquals(2, messages.getAdapter().getCount());
        assertEquals("hello", messages.getAdapter().getItem(0));
        assertEquals("hi, are you open?", messages.getAdapter().getItem(1));
    }

    @Test
    public void messageWithoutAUserOpensEmptyAndSendsNothing() {
        TestData.signIn("0911");
        // Without a userId extra the screen must open with nobody to talk to, list nothing, and
        // write nothing under Chats when send is pressed.
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.text_send)).setText("to nobody");
        activity.findViewById(R.id.btn_send).performClick();
        TestData.idle();
        assertEquals(0, ((ListView) activity.findViewById(R.id.messages_list)).getAdapter().getCount());
        assertNull(TestData.read("Chats"));
    }

    @Test
    public void adminActivationMakesTheSalonAppearInTheSalonList() {
        TestData.signIn("0911");
        // The account is seeded as not activated, with Whoactivated set to "No".
        TestData.user("0944", "almaz salon", "Beauty Salon", TestData.PICTURE, "No");
        Intent edit = new Intent().putExtra("cellphone", "0944").putExtra("ProfileID", "0944").putExtra("Customerimgurl", TestData.PICTURE);
        Account_Edit_ByAdmin_Activity activity = Robolectric.buildActivity(Account_Edit_ByAdmin_Activity.class, edit).setup().get();
        ((Spinner) activity.findViewById(R.id.yesnospinner)).setSelection(1);
        activity.findViewById(R.id.saveop).performClick();
        TestData.idle();
        assertEquals("Yes", TestData.read("Users/0944/Whoactivated"));
        assertEquals(MainActivity.class.getName(), TestData.nextStarted(activity).getComponent().getClassName());
        // Cancel is expected to open MainActivity as well.
        activity.findViewById(R.id.cancelop).performClick();
        assertEquals(MainActivity.class.getName(), TestData.nextStarted(activity).getComponent().getClassName());

        Beautysalonlist list = Robolectric.buildActivity(Beautysalonlist.class).setup().get();
        // Beautysalonlist is built afterwards to check that the newly activated account's name now
        // shows in its list.
        assertTrue(TestData.texts(list.findViewById(R.id.rv_id)).contains("almaz salon"));
    }

    @Test
    public void adminDeletesTheAccountAndItsBusinessInfo() {
        TestData.signIn("0911");
        TestData.user("0944", "almaz salon", "Beauty Salon", TestData.PICTURE, "Yes");
        TestData.businessinfo("0944", "0944", "Piassa");
        // A second account is seeded to check that deletion removes only the one named in the
        // extras.
        TestData.user("0955", "other salon", "Beauty Salon", TestData.PICTURE, "Yes");
        Intent delete = new Intent().putExtra("cellphone", "0944").putExtra("ProfileID", "0944").putExtra("Customerimgurl", TestData.PICTURE);
        Account_Delete_ByAdmin_Activity activity = Robolectric.buildActivity(Account_Delete_ByAdmin_Activity.class, delete).setup().get();
        // Before deletion the screen shows the cellphone from the extras.
        assertEquals("0944", ((TextView) activity.findViewById(R.id.delete_cellphone)).getText().toString());
        activity.findViewById(R.id.delete_btn).performClick();
        // These reads come without idle(), so both removals are expected to be visible right after
        // the click.
        assertNull(TestData.read("Users/0944"));
        assertNull(TestData.read("Businessinfo/0944"));
        assertEquals("other salon", TestData.read("Users/0955/username"));
        assertEquals(MainActivity.class.getName(), TestData.nextStarted(activity).getComponent().getClassName());
    }
}
