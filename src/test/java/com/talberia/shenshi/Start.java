package com.talberia.shenshi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Opens the app as its users do, under Robolectric and against the server stand-in that the runner
 * starts: the launcher activity from the manifest, then each tab in turn, each drawn into
 * target/screens/. Not one of the tests: run it with
 * {@code mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false}.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppTestBase {
    @Test
    public void openTheApp() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity main = start(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
        int[] tabs = {R.id.bt_home, R.id.bt_video, R.id.bt_activity, R.id.bt_my};
        String[] names = {"home", "square", "appointments", "me"};
        File screens = new File("target/screens");
        screens.mkdirs();
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            for (int wait = 0; wait < 20; wait++) {
                waitFor(() -> true);
                Thread.sleep(100);
            }
            View screen = main.getWindow().getDecorView();
            Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(picture));
            try (FileOutputStream out = new FileOutputStream(new File(screens, names[i] + ".png"))) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Drew " + names[i] + " into target/screens/" + names[i] + ".png");
        }
    }
}
