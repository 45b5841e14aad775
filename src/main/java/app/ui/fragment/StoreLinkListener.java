/*
 * Opens a store page when an about screen button is clicked, with the action chosen at
 * construction picking which page.
 */
package app.ui.fragment;

import util.Checks;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class StoreLinkListener implements View.OnClickListener {
    /**
     * 0 targets the developer page; any other value targets this app's own page, built from the
     * context's package name.
     */
    public final int action;
    public final AboutFragment fragment;

    public StoreLinkListener(final AboutFragment fragment, final int action) {
        this.action = action;
        this.fragment = fragment;
    }

    // Opens the store app, or the web store when no store app can handle the link.
    @Override
    public final void onClick(final View view) {
        switch (this.action) {
            case 0: {
                Checks.checkNotNullParameter("this$0", (Object)this.fragment);
                // A market: URI needs an installed app that handles it; without one,
                // ActivityNotFoundException switches to the matching https page.
                try {
                    this.fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://developer?id=ExampleStudio")));
                }
                catch (ActivityNotFoundException ex) {
                    this.fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/developer?id=ExampleStudio")));
                }
                return;
            }
            default: {
                Checks.checkNotNullParameter("this$0", (Object)this.fragment);
                try {
                    // The package name comes from requireContext, so the click must arrive while
                    // the fragment is attached. For example, package com.example.app gives
                    // details?id=com.example.app.
                    this.fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + this.fragment.requireContext().getPackageName())));
                }
                catch (ActivityNotFoundException ex2) {
                    this.fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + this.fragment.requireContext().getPackageName())));
                }
                return;
            }
        }
    }
}
