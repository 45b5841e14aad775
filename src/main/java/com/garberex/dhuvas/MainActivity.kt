/*
 * Activity that stacks the widget style, settings and about screens, each in its own container of
 * activity_main.
 */
package com.garberex.dhuvas

import android.app.Activity
import android.os.Bundle
import app.ui.fragment.AboutFragment
import app.ui.fragment.CardGridFragment
import app.ui.fragment.SettingsFragment

/** The launcher activity and the widget's tap target: widget style, settings and about, one below the other. */
class MainActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // A recreated activity gets its fragments back from the saved state.
        if (savedInstanceState == null) {
            // commitNow runs the three adds at once instead of queueing them.
            fragmentManager.beginTransaction()
                .add(R.id.cardGridContainer, CardGridFragment())
                .add(R.id.settingsContainer, SettingsFragment())
                .add(R.id.aboutContainer, AboutFragment())
                .commitNow()
        }
    }
}
