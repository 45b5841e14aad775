/*
 * Robolectric tests for the home-screen widget and the data it shows. Each widget test writes its
 * settings to dhuvas.prefs and then places a widget through the shadow AppWidgetManager, which
 * runs DhuvasWidgetProvider's update at once. The test then inspects the view built from the
 * RemoteViews the provider pushed. The last two tests call PrayerTimes and CalendarData directly,
 * with no widget.
 */
package com.garberex.dhuvas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import data.CalendarData;
import data.PrayerTimes;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

@RunWith(RobolectricTestRunner.class)
public class DhuvasWidgetProviderTest {
    /**
     * Six literal ids, then the six R.id time views. drawn casts each lookup to ImageView, so
     * every entry must name an ImageView in the placed widget, or the loop throws.
     */
    private static final int[] PRAYER_VIEWS = {2131230928, 2131230936, 2131230926, 2131230924, 2131230934, 2131230932,
            R.id.fajrTimeView, R.id.shurookhTimeView, R.id.dhuhrTimeView, R.id.assrTimeView, R.id.maqribTimeView, R.id.ishaaTimeView};
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppWidgetManager manager = AppWidgetManager.getInstance(app);
    /**
     * Each write uses commit(), which returns after the write, so the provider reads the new value
     * when it runs straight after.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("dhuvas.prefs", 0);
    /**
     * Captured when JUnit builds the instance for each test, before the test can change the
     * default zone, so restoreZone puts back the original.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /**
     * A null drawable means the provider set no bitmap on the view. A missing view throws
     * NullPointerException rather than giving false.
     */
    private static boolean drawn(final View widget, final int id) {
        return ((ImageView)widget.findViewById(id)).getDrawable() != null;
    }

    @Test
    public void updateDrawsTimesAndDatesOpensAppAndSetsAlarms() throws Exception {
        // Transparency 4 must become alpha 60 and, below, 10 must become 150. Both fit 15 alpha
        // steps per setting.
        prefs.edit().putInt("DHUVAS.PREFS.TRANSPARENCY_VALUE", 4).commit();
        final int id = shadowOf(manager).createWidget(DhuvasWidgetProvider.class, R.layout.largewidget);
        final View widget = shadowOf(manager).getViewFor(id);
        for (final int view : PRAYER_VIEWS) {
            assertTrue(drawn(widget, view));
        }
        assertTrue(drawn(widget, R.id.hijriView) && drawn(widget, R.id.gregorianView));
        final View background = widget.findViewById(R.id.background);
        assertEquals(Color.argb(60, 0, 0, 0), ((ColorDrawable)background.getBackground()).getColor());
        // The click fires the intent the provider attached to the background, which must start
        // MainActivity.
        background.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        final long now = System.currentTimeMillis();
        // Index 4 is the fifth of the six times. It must be zero-padded HH:mm to equal clock's
        // output.
        final String maqrib = new PrayerTimes(app).getTimes(102, true)[4];
        final SimpleDateFormat clock = new SimpleDateFormat("HH:mm", Locale.getDefault());
        int found = 0;
        for (final ScheduledAlarm alarm : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            // Each alarm must fall within the next 86,400,000 ms (24 hours), so a time already
            // past today must be set for tomorrow.
            assertTrue(alarm.triggerAtTime > now && alarm.triggerAtTime <= now + 86_400_000L);
            final String action = shadowOf(alarm.operation).getSavedIntent().getAction();
            // Any action other than MIDNIGHT_ALARM is checked against the maqrib time. The action
            // doubles as the assertion message.
            final String expected = "MIDNIGHT_ALARM".equals(action) ? "00:00" : maqrib;
            assertEquals(action, expected, clock.format(alarm.triggerAtTime));
            found++;
        }
        assertEquals(2, found);

        // A fired alarm reaches onReceive, which redraws every placed widget.
        prefs.edit().putInt("DHUVAS.PREFS.TRANSPARENCY_VALUE", 10).commit();
        shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms().get(0).operation.send();
        // Both the delivery and the redraw wait on the main looper. Without idle(), the old
        // background would still show.
        shadowOf(Looper.getMainLooper()).idle();
        final View redrawn = shadowOf(manager).getViewFor(id).findViewById(R.id.background);
        // 10 gives alpha 150, so this passes only if the redraw read the preference again.
        assertEquals(Color.argb(150, 0, 0, 0), ((ColorDrawable)redrawn.getBackground()).getColor());
    }

    @Test
    public void datesOnlyStyleHasNoPrayerRows() {
        // Style 3 is saved before placing, so the first update already pushes the dates-only
        // layout. The fajr view is absent, not just empty.
        prefs.edit().putInt("DHUVAS.PREFS.WIDGET_ID", 3).commit();
        final View widget = shadowOf(manager).getViewFor(shadowOf(manager).createWidget(DhuvasWidgetProvider.class, R.layout.largewidget));
        assertNull(widget.findViewById(R.id.fajrTimeView));
        assertTrue(drawn(widget, R.id.hijriView) && drawn(widget, R.id.gregorianView));
    }

    @Test
    public void resizePushesFreshLayoutOfChosenStyle() {
        final int id = shadowOf(manager).createWidget(DhuvasWidgetProvider.class, R.layout.largewidget);
        // The style changes after the widget exists, so only the options-changed call can apply
        // it. The Bundle carries no size.
        prefs.edit().putInt("DHUVAS.PREFS.WIDGET_ID", 2).commit();
        new DhuvasWidgetProvider().onAppWidgetOptionsChanged(app, manager, id, new Bundle());
        final View widget = shadowOf(manager).getViewFor(id);
        // The small layout sets its two dates side by side; the bitmaps come back on the next update.
        assertEquals(widget.findViewById(R.id.hijriView).getParent(), widget.findViewById(R.id.gregorianView).getParent());
        assertNotNull(widget.findViewById(R.id.fajrTimeView));
        assertNull(((ImageView)widget.findViewById(R.id.hijriView)).getDrawable());
    }

    @Test
    public void islandTimesRunInDayOrderAndDependOnTheIsland() {
        TimeZone.setDefault(TimeZone.getTimeZone("Indian/Maldives"));
        // Day order is checked by string comparison, which holds only for zero-padded 24-hour
        // times.
        final String[] male = new PrayerTimes(app).getTimes(102, false);
        assertEquals(6, male.length);
        for (int i = 1; i < male.length; ++i) {
            assertTrue(male[i - 1] + " < " + male[i], male[i - 1].compareTo(male[i]) < 0);
        }
        assertTrue(!new PrayerTimes(app).getTimes(100, false)[0].equals(new PrayerTimes(app).getTimes(127, false)[0]));
    }

    @Test
    public void hijriMonthTableSpans1356To1501() {
        // 1741 = 145 years × 12 months + 1, covering month 1 of 1356 through month 1 of 1501.
        assertEquals(1741, CalendarData.hijriMonthStarts.length);
        // Entries are Julian day numbers less 2,400,000. Ramadan is month 9, index 8, so 1 Ramadan
        // 1445 sits at 89 × 12 + 8 = 1076.
        assertEquals(28607, CalendarData.hijriMonthStarts[0]);
        assertEquals(79990, CalendarData.hijriMonthStarts[1740]);
        // 1 Ramadan 1445 was 11 March 2024, Julian day 2460381.
        assertEquals(60381, CalendarData.hijriMonthStarts[(1445 - 1356) * 12 + 8]);
    }
}
