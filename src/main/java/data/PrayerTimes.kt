/*
 * Computes one island's daily prayer times with the adhan library. It looks the island up by id,
 * builds its coordinates and the date, and formats each time as text.
 */
package data

import android.content.Context
import com.batoulapps.adhan.CalculationMethod
import com.batoulapps.adhan.Coordinates
import com.batoulapps.adhan.Madhab
import com.batoulapps.adhan.data.DateComponents
import com.garberex.dhuvas.api.models.Island
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class PrayerTimes(private val context: Context) {

    /**
     * The island's fajr, sunrise, dhuhr, asr, maqrib and isha as "HH:mm" on the device's clock,
     * for today, or for tomorrow when nextDay is set. Muslim World League angles, Shafi asr.
     */
    fun getTimes(islandId: Int, nextDay: Boolean): Array<String?> {
        // first throws NoSuchElementException when no island has this id.
        val island = Island.load(context).first { it.island_id == islandId }
        // Starts from now in the device's time zone; adding a day keeps the time of day while
        // moving to the next date.
        val day = Calendar.getInstance()
        if (nextDay) day.add(Calendar.DAY_OF_YEAR, 1)
        val parameters = CalculationMethod.MUSLIM_WORLD_LEAGUE.parameters
        parameters.madhab = Madhab.SHAFI
        val times = com.batoulapps.adhan.PrayerTimes(
            Coordinates(island.latitude, island.longitude), DateComponents.from(day.time), parameters
        )
        // Formats on the 24-hour clock in the device's time zone, so the same instant reads
        // differently in other zones; for example, 18:05.
        val format = SimpleDateFormat("HH:mm", Locale.getDefault())
        val all = arrayOf(times.fajr, times.sunrise, times.dhuhr, times.asr, times.maghrib, times.isha)
        // The output keeps the order of all: index 0 is fajr and index 5 is isha.
        return Array(all.size) { format.format(all[it]) }
    }
}
