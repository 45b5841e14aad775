package c1;

/** Stand-in for a Kotlin lambda base class: kotlin.jvm.internal.Lambda with the given arity. */
public abstract class f_2 extends kotlin.jvm.internal.Lambda<Object> {
    public f_2(int arity) {
        super(arity);
    }
}
