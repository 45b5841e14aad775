package androidx.activity

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.SavedStateHandlesVM
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.InitializerViewModelFactory
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import androidx.lifecycle.viewmodel.ViewModelInitializer
import kotlin.jvm.internal.Lambda

/**
 * Tag a picks the action. Tags 0 to 2 run c() and return Unit. Any other tag treats b as a
 * ViewModelStoreOwner and returns its SavedStateHandlesVM.
 */
class q_2(
    @JvmField val a: Int,
    @JvmField val b: Any?
) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        when (a) {
            0, 1, 2 -> {
                c()
                return Unit
            }
            else -> {
                val owner = b as ViewModelStoreOwner

                val builder = InitializerViewModelFactoryBuilder()
                val viewModelClass = SavedStateHandlesVM::class
                builder.initializers.add(ViewModelInitializer(viewModelClass.java))

                val initializers = builder.initializers.toTypedArray()
                // The factory has a single initializer, registered for SavedStateHandlesVM only.
                val factory = InitializerViewModelFactory(*initializers)

                val store = owner.viewModelStore
                // Owners that supply their own creation extras use them, the rest get the shared default
                val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty

                // The fixed key names the entry that is requested from the owner's store.
                return ViewModelProvider(store, factory, extras)
                    .get("androidx.lifecycle.internal.SavedStateHandlesVM", SavedStateHandlesVM::class.java) as SavedStateHandlesVM
            }
        }
    }

    fun c() {
        when (a) {
            0 -> {
                (b as OnBackPressedDispatcher).onBackPressed()
            }
            // Tag 1 only clears the callback in progress. Tags 0 and others call onBackPressed() on the dispatcher
            // instead.
            1 -> {
                val dispatcher = b as OnBackPressedDispatcher
                val callbacks = dispatcher.onBackPressedCallbacks
                // Last enabled callback; the lookup result is not used further
                val enabledCallback = run findLast@{
                    val iterator = callbacks.listIterator(callbacks.size)
                    while (iterator.hasPrevious()) {
                        val element = iterator.previous()
                        if (element.isEnabled) return@findLast element
                    }
                    null
                }
                dispatcher.inProgressCallback = null
                return
            }
            else -> {
                (b as OnBackPressedDispatcher).onBackPressed()
                return
            }
        }
    }

}
