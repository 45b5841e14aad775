/*
 * Island record, plus the loader that reads every island from the app's assets.
 */
package com.garberex.dhuvas.api.models

import android.content.Context
import org.json.JSONArray

/** One island of assets/islands.json; "atoll name" is its label, e.g. "K. Male'". */
data class Island(
    val island_id: Int,
    val atoll: String,
    val name: String,
    val latitude: Double,
    val longitude: Double
) {
    companion object {
        /** Every island of the data file, in its order. */
        @JvmStatic
        fun load(context: Context): ArrayList<Island> {
            // The whole file is read into one string; use closes the reader even when reading
            // throws.
            val json = context.assets.open("islands.json").bufferedReader().use { it.readText() }
            val records = JSONArray(json)
            val islands = ArrayList<Island>()
            for (i in 0 until records.length()) {
                // The JSON key id fills island_id. A record missing any of the five keys makes
                // getInt, getString or getDouble throw JSONException, which fails the whole load.
                val record = records.getJSONObject(i)
                islands.add(
                    Island(
                        record.getInt("id"), record.getString("atoll"), record.getString("name"),
                        record.getDouble("latitude"), record.getDouble("longitude")
                    )
                )
            }
            return islands
        }
    }
}
