package com.cytezo.yoonetApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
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
        TestData.idle();
        assertEquals("online", TestData.read("Users/0911/status"));
        assertEquals("abebe", TestData.read("Users/0911/username"));
        controller.destroy();
        assertEquals("offline", TestData.read("Users/0911/status"));
    }
}
