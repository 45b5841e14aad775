/*
 * Robolectric tests for MainActivity, where the user picks the widget style, transparency and
 * island. Each test starts a fresh activity and acts on its views. It then checks three effects
 * together: the value saved in dhuvas.prefs, what the screen shows, and the APPWIDGET_UPDATE
 * broadcast that makes placed widgets redraw. Starting values are written with commit() before
 * start(), because the activity reads them while it is set up.
 */
package com.garberex.dhuvas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.cardview.widget.CardView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("dhuvas.prefs", 0);

    /**
     * setup() drives the activity through create, start and resume, so its views and listeners are
     * ready before the test touches them.
     */
    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Gives null when nothing has been broadcast, otherwise the action of the newest broadcast.
     * Only the last send is checked.
     */
    private String lastBroadcast() {
        final List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        return broadcasts.isEmpty() ? null : broadcasts.get(broadcasts.size() - 1).getAction();
    }

    /**
     * A card's default background colour is how a chosen card is told from a plain one.
     */
    private static int color(final MainActivity activity, final int card) {
        return ((CardView)activity.findViewById(card)).getCardBackgroundColor().getDefaultColor();
    }

    @Test
    public void launcherOpensTheThreeScreens() {
        // Resolves what a launcher would start for this package, which must be MainActivity.
        final Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        final MainActivity activity = start();
        assertTrue(activity.findViewById(R.id.tdpCard).isShown());
        assertTrue(activity.findViewById(R.id.transparencySeekBar).isShown());
        assertEquals("Version: 2.1.5", ((TextView)activity.findViewById(R.id.versionText)).getText().toString());
    }

    @Test
    public void cardTapMarksCardSavesStyleAndRedraws() {
        // Style 2 saved beforehand must show as pCard chosen and tdpCard plain.
        prefs.edit().putInt("DHUVAS.PREFS.WIDGET_ID", 2).commit();
        final MainActivity activity = start();
        final int chosen = app.getColor(R.color.cardChosen);
        assertEquals(chosen, color(activity, R.id.pCard));
        assertEquals(app.getColor(R.color.cardPlain), color(activity, R.id.tdpCard));
        // Tapping dayCard must store 3, move the chosen colour from pCard to dayCard, and
        // broadcast a widget update.
        activity.findViewById(R.id.dayCard).performClick();
        assertEquals(3, prefs.getInt("DHUVAS.PREFS.WIDGET_ID", 0));
        assertEquals(chosen, color(activity, R.id.dayCard));
        assertEquals(app.getColor(R.color.cardPlain), color(activity, R.id.pCard));
        assertEquals("android.appwidget.action.APPWIDGET_UPDATE", lastBroadcast());
    }

    @Test
    public void sliderStartsAtSavedTransparencyAndSavesMoves() {
        prefs.edit().putInt("DHUVAS.PREFS.TRANSPARENCY_VALUE", 5).commit();
        final MainActivity activity = start();
        final SeekBar slider = activity.findViewById(R.id.transparencySeekBar);
        assertEquals(5, slider.getProgress());
        // Setting the slider to its saved value during start must not broadcast. Only a move made
        // by the test does.
        assertEquals(null, lastBroadcast());
        // setProgress from code still runs the change listener, which saves 9 and broadcasts.
        slider.setProgress(9);
        assertEquals(9, prefs.getInt("DHUVAS.PREFS.TRANSPARENCY_VALUE", 0));
        assertEquals("android.appwidget.action.APPWIDGET_UPDATE", lastBroadcast());
    }

    @Test
    public void islandPickSavesIslandShowsLabelAndClosesDialog() {
        final MainActivity activity = start();
        final TextView label = activity.findViewById(R.id.islandText);
        // With no island saved, the label defaults to K. Male'.
        assertEquals("K. Male'", label.getText().toString());
        activity.findViewById(R.id.islandButton).performClick();
        final Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's content view holds the island list as its first child.
        final ListView list = (ListView)((ViewGroup)dialog.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(29, list.getAdapter().getCount());
        assertEquals("HA. Dhidhdhoo", ((TextView)list.getAdapter().getView(0, null, list)).getText().toString());
        // Position 3 must save id 103 and the name K. Hulhumale, in two separate keys, and show
        // the name on the label.
        shadowOf(list).performItemClick(3);
        assertEquals(103, prefs.getInt("DHUVAS.PREFS.ISLAND_ID", 0));
        assertEquals("K. Hulhumale", prefs.getString("DHUVAS.PREFS.ATOLL_ISLAND", null));
        assertEquals("K. Hulhumale", label.getText().toString());
        assertEquals("android.appwidget.action.APPWIDGET_UPDATE", lastBroadcast());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aboutButtonsOpenStoreAndFallBackToWeb() {
        final MainActivity activity = start();
        // With checkActivities off, Robolectric records the started intent even though nothing
        // resolves the market URI.
        activity.findViewById(R.id.developerButton).performClick();
        assertEquals("market://developer?id=ExampleStudio", shadowOf(app).getNextStartedActivity().getDataString());

        // With no store app, only a browser takes the https listing.
        shadowOf(app).checkActivities(true);
        // checkActivities(true) makes startActivity throw ActivityNotFoundException when nothing
        // resolves the intent. The market intent then fails, and the https listing that only the
        // browser below resolves must be started instead.
        final Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.garberex.dhuvas"));
        final ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        // Registers the browser as the only match for exactly this intent.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        activity.findViewById(R.id.rateButton).performClick();
        assertEquals(web.getDataString(), shadowOf(app).getNextStartedActivity().getDataString());
    }
}
