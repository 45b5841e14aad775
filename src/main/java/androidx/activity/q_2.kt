package androidx.activity

import androidx.fragment.app.B_2
import androidx.lifecycle.K_2
import androidx.lifecycle.P_2
import kotlin.jvm.internal.Lambda

/**
 * Tag a picks the action. Tags 0 to 2 run c() and return Unit. Any other tag treats b as a P_2
 * owner and returns its K_2 instance.
 */
class q_2(
    @JvmField val a: Int,
    @JvmField val b: Any?
) : Lambda<Any?>(0), Function0<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (a) {
            0, 1, 2 -> {
                c()
                return Unit
            }
            else -> {
                val owner = b as P_2

                val builder = f.P_2(21)
                val viewModelClass = K_2::class
                (builder.b as MutableList<V.f_2>).add(V.f_2(viewModelClass.java))

                val initializers = (builder.b as List<V.f_2>).toTypedArray()
                // The factory has a single initializer, registered for K_2 only.
                val factory = V.d_2(*initializers)

                val store = owner.d()
                // Owners that supply their own creation extras use them, the rest get the shared default
                val extras = if (owner is androidx.lifecycle.h_2) owner.a() else V.a_2.b

                // The fixed key names the entry that is requested from the owner's store.
                return androidx.activity.result.c_2(store, factory, extras)
                    .h(K_2::class.java, "androidx.lifecycle.internal.SavedStateHandlesVM") as K_2
            }
        }
    }

    fun c() {
        when (a) {
            0 -> {
                (b as x_2).b()
            }
            // Tag 1 only clears dispatcher.c. Tags 0 and others call b() on the dispatcher
            // instead.
            1 -> {
                val dispatcher = b as x_2
                val callbacks = dispatcher.b
                // Last enabled callback; the lookup result is not used further
                val enabledCallback = run findLast@{
                    val iterator = callbacks.listIterator(callbacks.c)
                    while (iterator.hasPrevious()) {
                        val element = iterator.previous()
                        if ((element as B_2).a) return@findLast element
                    }
                    null
                } as B_2?
                dispatcher.c = null
                return
            }
            else -> {
                (b as x_2).b()
                return
            }
        }
    }

}
