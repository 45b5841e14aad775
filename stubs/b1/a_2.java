package b1;

/** Stand-in for Kotlin's no-argument function (Function0): a() returns its result. */
public interface a_2 {
    Object a();
}
