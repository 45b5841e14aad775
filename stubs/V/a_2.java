package V;

/** Stand-in for androidx.lifecycle.viewmodel's CreationExtras; b is the shared empty one. */
public class a_2 {
    public static final a_2 b = new a_2();
}
