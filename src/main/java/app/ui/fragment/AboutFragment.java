/*
 * Builds the about screen. onCreateView inflates the layout and binds three required child views,
 * throwing if any is absent. onViewCreated fills in the version text and wires two buttons to
 * StoreLinkListener. The binding stored by onCreateView is what onViewCreated reads, so the two
 * must run in that order.
 */
package app.ui.fragment;

import util.Checks;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import com.garberex.dhuvas.R;

import viewbinding.AboutBinding;

public final class AboutFragment extends Fragment {
    public AboutBinding binding;
    public static final int DEFAULT_ARG;

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle savedInstanceState) {
        Checks.checkNotNullParameter("inflater", (Object)layoutInflater);
        final View inflate = layoutInflater.inflate(R.layout.fragment_about, viewGroup, false);
        // n holds the ID currently being looked up, so the exception below names the first missing
        // view. For example, if developerButton is found but rateButton is absent, n is left at
        // rateButton.
        int n = R.id.developerButton;
        final Button developerButton = ViewBindings.findChildViewById(inflate, R.id.developerButton);
        if (developerButton != null) {
            n = R.id.rateButton;
            final Button rateButton = ViewBindings.findChildViewById(inflate, R.id.rateButton);
            if (rateButton != null) {
                n = R.id.versionText;
                final TextView textView = ViewBindings.findChildViewById(inflate, R.id.versionText);
                if (textView != null) {
                    final AboutBinding binding = new AboutBinding();
                    binding.root = (FrameLayout)inflate;
                    binding.developerButton = developerButton;
                    binding.rateButton = rateButton;
                    binding.versionText = textView;
                    this.binding = binding;
                    Checks.checkNotNullExpressionValue("getRoot(...)", (Object)binding.root);
                    return binding.root;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(n)));
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        Checks.checkNotNullParameter("view", (Object)view);
        // binding is assigned only by onCreateView, and each read of it is preceded by this guard,
        // which reports the property by name through Checks.
        if (this.binding == null) {
            Checks.throwUninitializedProperty("binding");
            throw null;
        }
        this.binding.versionText.setText("Version: 2.1.5");
        if (this.binding == null) {
            Checks.throwUninitializedProperty("binding");
            throw null;
        }
        // Action 0 opens the developer page and action 1 opens this app's own store page.
        this.binding.developerButton.setOnClickListener(new StoreLinkListener(this, 0));
        if (this.binding == null) {
            Checks.throwUninitializedProperty("binding");
            throw null;
        }
        this.binding.rateButton.setOnClickListener(new StoreLinkListener(this, 1));
    }

    static {
        DEFAULT_ARG = 0;
    }
}
