package androidx.databinding;

/**
 * The app's data-binding component, as the data-binding compiler generates it: the program's
 * layouts use no binding adapter that needs an instance, so it declares no getter.
 */
public interface DataBindingComponent {
}
