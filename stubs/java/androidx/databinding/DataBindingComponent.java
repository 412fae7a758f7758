/*
 * Stand-in for the data-binding runtime (androidx.databinding), which is not served here: a small
 * replacement written from the project's callers. Binding adapters take no component here.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
