package androidx.databinding;

/**
 * The component the bindings receive. No binding adapter of this application is an instance
 * method, so it declares no getters.
 */
public interface DataBindingComponent {
}
