package androidx.databinding;

/**
 * Instances of the app's binding adapters; the app's adapters are all static, so it has none.
 */
public interface DataBindingComponent {
}
