package androidx.lifecycle;

import androidx.lifecycle.viewmodel.CreationExtras;

/** Stand-in for androidx.lifecycle's HasDefaultViewModelProviderFactory: an owner's own creation extras. */
public interface HasDefaultViewModelProviderFactory {
    /**
     * Abstract here; androidx's default returns CreationExtras.Empty.
     */
    CreationExtras getDefaultViewModelCreationExtras();
}
