package androidx.databinding;

/**
 * The build's data-binding step would generate this interface; this app's layouts use no binding
 * adapters of their own, so it declares nothing.
 */
public interface DataBindingComponent {
}
