/*
 * Renders a home-screen widget that shows daily prayer times, a Hijri date and a Gregorian date,
 * and keeps it current with alarms. Each update reads the shared "dhuvas.prefs" settings and picks
 * a layout through createRemoteViews. It draws every label as a bitmap with drawTextBitmap, using
 * a font from the app's assets, and pushes the views to every widget instance. The Hijri date is
 * found by turning today's date into a Julian day number and looking it up in a table of month
 * starts from CalendarData. After rendering, onUpdate schedules two exact alarms back to this
 * provider, one at midnight and one at maqrib time, and onReceive answers any broadcast by running
 * onUpdate again, so the cycle repeats each day.
 */
package com.garberex.dhuvas

import androidx.core.content.ContextCompat
import data.CalendarData
import data.PrayerTimes
import android.app.AlarmManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.widget.RemoteViews
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class DhuvasWidgetProvider : AppWidgetProvider() {

    override fun onEnabled(context: Context) {

    }

    override fun onDisabled(context: Context) {

    }

    /**
     * Every broadcast re-renders all instances of this provider, whatever its action, and this is
     * how the MIDNIGHT_ALARM and MAQRIB_ALARM intents scheduled in onUpdate take effect.
     */
    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        val manager = AppWidgetManager.getInstance(context)
        val thisWidget = ComponentName(context.packageName, DhuvasWidgetProvider::class.java.getName())
        var appWidgetIds = manager.getAppWidgetIds(thisWidget)
        onUpdate(context, manager, appWidgetIds)
        if (intent.action == "DHUVAS.WIDGET_CLICK") {
            onUpdate(context, manager, appWidgetIds)
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        Log.d("Dhuvas", "Widget updated at ${java.util.Calendar.getInstance().getTime()}");
        var dhuvasPrefs: SharedPreferences
        for (appWidgetId in appWidgetIds) {
            // The preferences are read without the widget id, so every instance shows the same
            // layout, island and transparency.
            dhuvasPrefs = context.getSharedPreferences("dhuvas.prefs", Context.MODE_PRIVATE)
            var widgetCode: Int = dhuvasPrefs.getInt("DHUVAS.PREFS.WIDGET_ID", 0)
            val islandCode: Int = dhuvasPrefs.getInt("DHUVAS.PREFS.ISLAND_ID", 102)
            val widgetView: RemoteViews = createRemoteViews(context)
            // Codes 0 to 2 select the layouts that hold prayer rows, and code 3 selects the
            // date-only layout (see createRemoteViews), so only the first three get the twelve
            // prayer bitmaps below; negative codes also pass this check and use largewidget.
            if (widgetCode < 3) { // get prayer times and set prayer labels
                val pt = PrayerTimes(context)
                // Indexes 0 to 5 are matched in order to the six prayer names, and each entry is
                // asserted non-null, so a missing time throws before the widget is updated.
                val prayerTimesText: Array<String?> = pt.getTimes(islandCode, false)
                widgetView.setImageViewBitmap(R.id.fajrTextView, drawTextBitmap(context, CalendarData.prayerNames[0], 14f))
                widgetView.setImageViewBitmap(R.id.shurookhTextView, drawTextBitmap(context, CalendarData.prayerNames[1], 14f))
                widgetView.setImageViewBitmap(R.id.dhuhrTextView, drawTextBitmap(context, CalendarData.prayerNames[2], 14f))
                widgetView.setImageViewBitmap(R.id.assrTextView, drawTextBitmap(context, CalendarData.prayerNames[3], 14f))
                widgetView.setImageViewBitmap(R.id.maqribTextView, drawTextBitmap(context, CalendarData.prayerNames[4], 14f))
                widgetView.setImageViewBitmap(R.id.ishaaTextView, drawTextBitmap(context, CalendarData.prayerNames[5], 14f))

                // set prayer times
                widgetView.setImageViewBitmap(R.id.fajrTimeView, drawTextBitmap(context, prayerTimesText[0]!!, 14f))
                widgetView.setImageViewBitmap(R.id.shurookhTimeView, drawTextBitmap(context, prayerTimesText[1]!!, 14f))
                widgetView.setImageViewBitmap(R.id.dhuhrTimeView, drawTextBitmap(context, prayerTimesText[2]!!, 14f))
                widgetView.setImageViewBitmap(R.id.assrTimeView, drawTextBitmap(context, prayerTimesText[3]!!, 14f))
                widgetView.setImageViewBitmap(R.id.maqribTimeView, drawTextBitmap(context, prayerTimesText[4]!!, 14f))
                widgetView.setImageViewBitmap(R.id.ishaaTimeView, drawTextBitmap(context, prayerTimesText[5]!!, 14f))
            }
            //set hijri date
            var cal: Calendar = Calendar.getInstance()
            var d: Int = cal.get(Calendar.DAY_OF_MONTH)

            // adjust date to maqrib time
            val islandCode2 : Int = context.getSharedPreferences("dhuvas.prefs", Context.MODE_PRIVATE).getInt(
                "DHUVAS.PREFS.ISLAND_ID", 102)
            val pt = PrayerTimes(context)
            val prayer = pt.getTimes(islandCode2, false)
            val localTimeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
            // Both times are parsed from "HH:mm" alone, so they fall on the same base date and the
            // comparison below looks only at the time of day. At or after prayer[4] the day counts
            // as the next one, which moves the Hijri date forward at that time rather than at
            // midnight.
            var lastPrayerTime: Date = localTimeFormat.parse(prayer[4]!!)
            val localTimeFormat2 = SimpleDateFormat("HH:mm", Locale.getDefault())
            val currentTime: Date = localTimeFormat2.parse(localTimeFormat2.format(Date()))
            if ((currentTime >= lastPrayerTime)) d = d + 1
            var m: Int = cal.get(Calendar.MONTH)
            // Calendar.MONTH is zero-based, so this gives 1 to 12.
            m++
            var y: Int = cal.get(Calendar.YEAR)
            // January and February are treated as months 13 and 14 of the previous year, as the
            // Julian day formula needs; for example, 10 February 2024 becomes y 2023, m 14.
            if (m < 3) {
                y -= 1
                m += 12
            }
            // Gregorian date to Julian day number
            val a =  Math.floor(y / 100.0)
            val b = 2 - a + Math.floor((a / 4).toDouble())
            // Worked example for 15 March 2024: a is 20, b is 2 - 20 + 5 = -13, and jd is 2461785
            // + 122 + 15 - 13 - 1524 = 2460385.
            val jd = Math.floor((365.25 * (y + 4716))) + Math.floor(
                (30.6001 * (m + 1))
            ) + d.toDouble() + b - 1524

            // Julian day converted back to a Gregorian month; the result is not used
            val alpha = Math.floor((jd - 1867216.25) / 36524.25)
            val jdb = alpha - Math.floor(alpha / 4.0) + 1 + jd + 1524
            Math.floor((jdb - Math.floor(Math.floor((jdb - 122.1) / 365.25) * 365.25)) / 30.6001)

            // The lookup below compares this reduced value, 60385 in the example above, with the
            // entries of hijriMonthStarts.
            val isl_jd: Double = jd - 2400000

            // find the Hijri month in the table of month start days
            var hijriDay: Int = 0
            var hijr_month_l_l: Double = 0.0
            // This text is shown unchanged when no table entry exceeds isl_jd.
            var hijri: String = "\u0780\u07a8\u0796\u07aa\u0783\u07a9 \u078c\u07a7\u0783\u07a9\u079a\u07b0 \u0782\u07aa\u078a\u07ac\u0782\u07aa\u0782\u07aa"
            // The first entry greater than isl_jd marks the start of the next month, so entry i -
            // 1 is the start of the current one, and the day of the month counts from 1 there.
            for (i in 1..1741) {
                if (CalendarData.hijriMonthStarts.get(i).toInt() > isl_jd) {
                    // (16259 + i) / 12 is integer division, so the floor keeps its value; the
                    // displayed year is this quotient plus 1.
                    hijr_month_l_l = Math.floor(((16259 + i) / 12).toDouble())
                    hijriDay = (isl_jd - CalendarData.hijriMonthStarts[i - 1] + 1).toInt()
                    // Despite its name, h_year holds (16259 + i) mod 12, the index into
                    // hijriMonthNames; for i = 1 the quotient is 1355, the index is 0 and the year
                    // shown is 1356.
                    val h_year = Math.floor((((16260 + i - 12 * hijr_month_l_l - 1)).toDouble()))
                    hijri = hijriDay.toString() + " " + CalendarData.hijriMonthNames[h_year.toInt()] + " " + ((hijr_month_l_l + 1).toInt())
                    break
                }
            }
            // Display hijri date
            widgetView.setImageViewBitmap(
                    R.id.hijriView, drawTextBitmap(
                    context,
                    hijri,
                    18f
            )
            )
            //display hijri date end

            // set Gregorian date
            val ccal: Calendar = Calendar.getInstance()
            // These values come from a fresh Calendar, so the Gregorian line shows the plain
            // calendar date even after maqrib, when the Hijri day has already been advanced.
            val gd: Int = ccal.get(Calendar.DAY_OF_MONTH)
            val gm: Int = ccal.get(Calendar.MONTH)
            val gy: Int = ccal.get(Calendar.YEAR)
            // monthNames is indexed directly by the zero-based Calendar.MONTH.
            val dm : String = CalendarData.monthNames[gm]
            val gd1: Calendar = Calendar.getInstance()
            // DAY_OF_WEEK runs from 1 for Sunday to 7, so subtracting 1 gives a zero-based index
            // into dayNames.
            widgetView.setImageViewBitmap(
                R.id.gregorianView, drawTextBitmap(context, "$gd $dm $gy (" + CalendarData.dayNames[gd1.get(
                    Calendar.DAY_OF_WEEK)-1] + ")", 18f)
            )
            // set Gregorian date end

            // set background
            val t: Int = dhuvasPrefs.getInt("DHUVAS.PREFS.TRANSPARENCY_VALUE", 17) * 15
            // The stored value is multiplied by 15 to give the alpha, so the default 17 becomes
            // 255, a fully opaque black background.
            widgetView.setInt(R.id.background, "setBackgroundColor", Color.argb(t, 0, 0, 0))

            // set onWidget click
            val onClickIntent = Intent(context, MainActivity::class.java)
            onClickIntent.action = Intent.ACTION_MAIN
            onClickIntent.addCategory(Intent.CATEGORY_LAUNCHER)
            // The whole background is the tap target, and the tap starts MainActivity the way the
            // launcher would.
            val onClickPendingIntent = PendingIntent.getActivity(
                context, 0,
                    onClickIntent, PendingIntent.FLAG_IMMUTABLE
            )
            widgetView.setOnClickPendingIntent(R.id.background, onClickPendingIntent)

            // Each instance gets the RemoteViews built in its own pass of this loop.
            appWidgetManager.updateAppWidget(appWidgetId, widgetView)
        }

        // Update after midnight
        Log.d("Dhuvas", "BEGIN SCHEDULE NEXT UPDATE");
        val updateAfterMidnight = Intent(context, DhuvasWidgetProvider::class.java)
        updateAfterMidnight.action = "MIDNIGHT_ALARM"
        // The action is part of PendingIntent matching, so the two broadcasts stay distinct even
        // though both use request code 0. The midnight one gets its own copy of the intent, so
        // setting the maqrib action below does not change it.
        val alarmIntent = PendingIntent.getBroadcast(context, 0, Intent(updateAfterMidnight), PendingIntent.FLAG_IMMUTABLE)
        updateAfterMidnight.action = "MAQRIB_ALARM"

        val pi = PendingIntent.getBroadcast(context, 0, updateAfterMidnight, PendingIntent.FLAG_IMMUTABLE)
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val calendarAlarm = Calendar.getInstance()
        calendarAlarm.timeInMillis = System.currentTimeMillis()
        // Next midnight is the current moment with hour, minute and second set to zero, moved one
        // day ahead; at 21:40 on the 5th the alarm is set for 00:00 on the 6th.
        calendarAlarm[Calendar.HOUR_OF_DAY] = 0
        calendarAlarm[Calendar.MINUTE] = 0
        calendarAlarm[Calendar.SECOND] = 0
        calendarAlarm.add(Calendar.DAY_OF_YEAR, 1)
        // An exact RTC_WAKEUP alarm fires at wall-clock time and wakes the device. It fires only
        // once, so each onUpdate sets it again.
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendarAlarm.timeInMillis, alarmIntent)
        Log.d("Dhuvas", "Update widget at ${calendarAlarm.getTime()}");

        // Update at maqrib time
        val islandCode2 : Int = context.getSharedPreferences("dhuvas.prefs", Context.MODE_PRIVATE).getInt(
            "DHUVAS.PREFS.ISLAND_ID", 102)
        val pt = PrayerTimes(context)
        val prayer = pt.getTimes(islandCode2, true)

        // The maqrib time must have the form "HH:mm"; any other form makes the toInt calls or the
        // index 1 lookup throw.
        val maqribTime = prayer[4]!!.split(':')
        val hr = maqribTime[0].toInt()
        val min = maqribTime[1].toInt()
        val am: AlarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        val cal = Calendar.getInstance()
        cal.timeInMillis = System.currentTimeMillis()
        cal.set(Calendar.HOUR_OF_DAY, hr)
        cal.set(Calendar.MINUTE, min)
        cal.set(Calendar.SECOND, 0)
        // If today's maqrib has already passed, the alarm moves to the same clock time tomorrow;
        // at 19:00 with maqrib at 18:12, it is set for 18:12 the next day.
        if (cal.timeInMillis <= System.currentTimeMillis()) cal.add(Calendar.DAY_OF_YEAR, 1)
        am.setExact(AlarmManager.RTC_WAKEUP, cal.timeInMillis, pi)
        Log.d("Dhuvas", "Update widget at ${cal.getTime()}");

    }

    /**
     * Sends only the plain layout chosen by createRemoteViews, so the widget holds just what that
     * layout defines until the next onUpdate draws the text.
     */
    override fun onAppWidgetOptionsChanged(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, widgetInfo: Bundle) {
        appWidgetManager.getAppWidgetOptions(appWidgetId)
        appWidgetManager.updateAppWidget(appWidgetId, createRemoteViews(context))
    }

    companion object {
        @JvmStatic
        fun drawTextBitmap(context: Context, text: String?, size: Float): Bitmap {
            // Converts size from dp to pixels using the display density; at density 2.0 a size of
            // 14 gives 28 px, a border of 3 and a height of 28 / 0.65 = 43 px after truncation.
            var textSize: Int = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    size,
                    context.resources.displayMetrics
            ).toInt()
            val border = textSize / 9
            val paint: Paint = Paint()
            val tf = Typeface.createFromAsset(context.assets, "fonts/mvtyper.ttf")
            paint.isAntiAlias = true
            paint.setTypeface(tf)
            paint.setColor(Color.WHITE)
            paint.textSize = textSize.toFloat()
            paint.setShadowLayer(4f, 3f, 3f, ContextCompat.getColor(context, R.color.shadowColor))
            // The width adds the border on both sides. drawText at x = border and y = textSize
            // puts the baseline one text size down, which leaves the rest of the height for
            // descenders and the shadow offset.
            val text_width: Int = (paint.measureText(text) + 2 * border).toInt()
            val text_height: Int = (textSize / 0.65).toInt()
            val returnedBitmap = Bitmap.createBitmap(text_width, text_height, Bitmap.Config.ARGB_8888);
            val canvas = Canvas(returnedBitmap);
            canvas.drawText(text, border.toFloat(), textSize.toFloat(), paint);
            return returnedBitmap
        }

        @JvmStatic
        fun createRemoteViews(context: Context): RemoteViews {
            val dhuvasPrefs: SharedPreferences
            var widgetCode: Int = 0
            dhuvasPrefs = context.getSharedPreferences("dhuvas.prefs", Context.MODE_PRIVATE)
            widgetCode = dhuvasPrefs.getInt("DHUVAS.PREFS.WIDGET_ID", 0)
            lateinit var widgetView: RemoteViews
            // Unknown codes fall back to the large layout, the same as code 0.
            when (widgetCode) {
                0 -> widgetView = RemoteViews(context.packageName, R.layout.largewidget)
                1 -> widgetView = RemoteViews(context.packageName, R.layout.largewidget_no_arabic)
                2 -> widgetView = RemoteViews(context.packageName, R.layout.smallwidget)
                3 -> widgetView = RemoteViews(context.packageName, R.layout.gregorian_hijri)
                else -> widgetView = RemoteViews(context.packageName, R.layout.largewidget)
            }
            return widgetView
        }
    }
}
