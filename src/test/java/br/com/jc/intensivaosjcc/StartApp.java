/*
 * Finds the app's launcher activity through the package manager, starts it in Robolectric and
 * prints the API base URL, the activity's class and each visible non-empty text in its view tree.
 * If that activity started another at once, that one is built and printed the same way.
 */
package br.com.jc.intensivaosjcc;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/**
 * Starts the app in its host, Robolectric, as a launcher would, against the stand-in backend, and
 * prints which screen opened and what it shows. Run with the README's start command.
 */
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(BuildConfig.APPLICATION_ID);
        // get(0) takes the first match; with no launcher activity in the package this throws
        // IndexOutOfBoundsException.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0).get(0);
        Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, main).setup().get();
        System.out.println("API: " + BuildConfig.API_BASE_URL);
        show(activity);
        // peek leaves the intent queued, and only this one level is followed.
        Intent next = Shadows.shadowOf(activity).peekNextStartedActivity();
        if (next != null) {
            System.out.println("On top of it: " + next.getComponent().getShortClassName());
            show(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get());
        }
    }

    private static void show(Activity activity) {
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // Returning on a view that isn't VISIBLE skips its whole subtree, since children of a
        // hidden parent aren't shown either.
        if (view.getVisibility() != View.VISIBLE) return;
        // Buttons and other TextView subclasses are printed too, labelled with their class name.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  [" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
