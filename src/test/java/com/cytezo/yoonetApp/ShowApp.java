/*
 * Starts the screen chosen by system properties, optionally signed in, and follows one hand-off
 * when that screen finishes after starting another. It then prints the visible view tree with ids
 * and texts, and renders the window to a PNG. A failed screenshot is printed instead of failing
 * the run.
 */
package com.cytezo.yoonetApp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Not a test (Surefire does not pick up its name): starts the app under Robolectric and prints the
 * screen's view tree, then writes target/screen.png. README: "Start the app".
 * -Dshow.activity=Name (default MainActivity), -Dshow.extras=key=value,key=value,
 * -Dshow.user=cellphone signs that account in first.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowApp {

    @Test
    public void show() throws Exception {
        // An empty value, which is the default, skips the sign-in.
        String user = System.getProperty("show.user", "");
        if (!user.isEmpty()) {
            TestData.signIn(user);
        }
        // The screen name is relative to this package; an unknown name makes Class.forName throw
        // and ends the run.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(),
                Class.forName("com.cytezo.yoonetApp." + System.getProperty("show.activity", "MainActivity")));
        // Pairs are split on commas and then at the first '=': "mediaURL=/a=b" gives key mediaURL
        // with the value "/a=b". Entries without '=' are skipped, every value is a String, and a
        // value cannot contain a comma.
        for (String extra : System.getProperty("show.extras", "").split(",")) {
            if (extra.contains("=")) {
                intent.putExtra(extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1));
            }
        }
        // The class is resolved again from the intent's component, so the intent and the started
        // screen always agree.
        Activity activity = (Activity) Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        TestData.idle();
        Intent next = TestData.nextStarted(activity);
        // A start alone is not followed, only a start by a screen that is finishing, such as a
        // signed-out home screen handing over to sign-in. Only one such hop is followed.
        if (next != null && activity.isFinishing()) {
            System.out.println("=== " + activity.getLocalClassName() + " finished and opened " + next.getComponent().getShortClassName());
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            TestData.idle();
        }
        System.out.println("=== " + activity.getLocalClassName());
        View root = activity.getWindow().getDecorView();
        dump(root, 0);
        try {
            // A window with zero width or height makes createBitmap throw, and the catch below
            // reports that instead of failing.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The path is relative to the working directory, and the target folder must already
            // exist.
            try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("wrote target/screen.png");
        } catch (Throwable t) {
            System.out.println("no screenshot: " + t);
        }
    }

    private static void dump(View v, int depth) {
        // A view that is invisible or gone is skipped together with all of its children.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder("  ".repeat(depth)).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            // Ids without a resource name, such as ids generated at run time, make this lookup
            // throw.
            try {
                line.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException ignored) {
                // an id without a name
            }
        }
        if (v instanceof TextView) {
            CharSequence text = ((TextView) v).getText();
            // Empty text falls back to the hint; a missing hint prints as "null".
            line.append(" \"").append(text.length() > 0 ? text : ((TextView) v).getHint()).append('"');
        }
        System.out.println(line);
        // Children are printed two spaces deeper than their parent, in child order.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), depth + 1);
            }
        }
    }
}
