/*
 * Runs the app under Robolectric from the activity that the manifest marks as launcher, then
 * follows each activity it starts in turn. For every screen it prints the class and the visible
 * texts on it. The loop ends when a screen starts no further activity.
 */
package com.eldarix.location;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

/**
 * The README's start command (mvn -q test -Dtest=AppLauncher): with the API stand-in up, runs the
 * app from its manifest's launcher entry and prints each screen it reaches with the texts it shows.
 */
public class AppLauncher extends AppTestCase {

    @Test
    public void start() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
        // Resolving a MAIN/LAUNCHER intent limited to the app's own package yields the entry
        // activity declared in the manifest.
        ActivityInfo entry = app().getPackageManager().resolveActivity(intent, 0).activityInfo;
        System.out.println("application: " + app().getClass().getName() + ", launcher: " + entry.name);
        while (intent != null) {
            // The first intent has no component, so the resolved entry is used; each later intent
            // names its target class.
            Class<? extends Activity> screen = Class.forName(intent.getComponent() == null ? entry.name : intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = launch(screen, intent.setClassName(app(), screen.getName()));
            // The pause gives work on other threads time to post back, and await with an
            // always-true condition idles the main looper once so those results reach the views.
            Thread.sleep(1000);
            await(() -> true);
            System.out.println("screen reached: " + screen.getName());
            print(activity.getWindow().getDecorView());
            intent = org.robolectric.Shadows.shadowOf(app()).getNextStartedActivity();
        }
    }

    private static void print(View view) {
        // Hidden or gone views are skipped together with everything below them. Buttons and edit
        // texts count as TextViews, and empty texts are not printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
