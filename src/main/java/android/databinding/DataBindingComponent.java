package android.databinding;

/**
 * What the data binding compiler generates for an app that declares no instance binding
 * adapters: an empty component, which ViewDataBinding and DataBindingUtil name.
 */
public interface DataBindingComponent {
}
