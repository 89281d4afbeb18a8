package androidx.databinding;

/**
 * Stands in for the interface that the data binding plugin generates. It is empty because every
 * binding adapter of the app is static.
 */
public interface DataBindingComponent {
}
