/*
 * Renders the two screens to PNG files rather than asserting on them. It builds MainActivity from
 * a launcher intent and places one large widget through the shadow AppWidgetManager, which runs
 * the provider's update. It then hands each resulting view to save. NATIVE graphics mode makes
 * drawing produce real pixels, and the qualifiers fix the screen at 400 by 900 dp.
 */
package com.garberex.dhuvas;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as its host does (mvn -B test -Dtest=Start): the launcher opens MainActivity and
 * a home screen places one widget and delivers its update. What each shows is saved as a PNG under
 * target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h900dp")
public class Start {
    @Test
    public void start() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        final Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, MainActivity.class);
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        save(activity.getWindow().getDecorView(), "target/main-activity.png");

        final AppWidgetManager manager = AppWidgetManager.getInstance(app);
        final int widgetId = shadowOf(manager).createWidget(DhuvasWidgetProvider.class, R.layout.largewidget);
        save(shadowOf(manager).getViewFor(widgetId), "target/widget.png");
    }

    private static void save(final View view, final String path) throws Exception {
        // A view that has not been laid out has width 0, which createBitmap rejects. Such a view
        // is first measured at exactly 800 px wide with free height, then laid out at its measured
        // size.
        if (view.getWidth() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        final Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        final File file = new File(path);
        // The target/ folder must already exist, or FileOutputStream throws. PNG is lossless, so
        // the quality of 100 is ignored.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file.getAbsolutePath());
    }
}
