package android.support.v4.app;

/**
 * Stand-in for the pre-AndroidX support library's Fragment type, which ARouter's annotation
 * processor looks up by name; the app's fragments are AndroidX ones.
 */
public class Fragment {
}
