// Stand-in for androidx.databinding.DataBindingComponent (data-binding runtime): no binding adapters are used.
package androidx.databinding;

public interface DataBindingComponent {
}
