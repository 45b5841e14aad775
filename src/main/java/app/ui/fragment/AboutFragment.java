package app.ui.fragment;

import kotlin.jvm.internal.Intrinsics;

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
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        final View inflate = layoutInflater.inflate(R.layout.fragment_about, viewGroup, false);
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
                    Intrinsics.checkNotNullExpressionValue(binding.root, "getRoot(...)");
                    return (View)binding.root;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(n)));
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((TextView)this.binding.versionText).setText((CharSequence)"Version: 2.1.5");
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((Button)this.binding.developerButton).setOnClickListener((View.OnClickListener)new StoreLinkListener(this, 0));
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((Button)this.binding.rateButton).setOnClickListener((View.OnClickListener)new StoreLinkListener(this, 1));
    }

    static {
        DEFAULT_ARG = 0;
    }
}
