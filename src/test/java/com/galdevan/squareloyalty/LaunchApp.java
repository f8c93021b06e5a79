package com.galdevan.squareloyalty;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The app's start, not a test (the test run leaves it out): starts the web-service stand-in on a
 * free loopback port, points the app at it, launches the manifest's launcher screen under
 * Robolectric and prints what the screen shows. README.md gives the command.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class LaunchApp {

    @Test
    public void start() throws Exception {
        TestSupport.startServer();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(screen, launcher).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv);
        TestSupport.waitFor(() -> list.getChildCount() > 0 || activity.findViewById(R.id.tv__empty).getVisibility() == View.VISIBLE);

        System.out.println("== " + activity.getTitle() + " ==");
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("- " + ((TextView) list.getChildAt(i).findViewById(R.id.tv__title)).getText());
        }
        if (list.getChildCount() == 0) {
            System.out.println(((TextView) activity.findViewById(R.id.tv__empty)).getText());
        }
    }
}
