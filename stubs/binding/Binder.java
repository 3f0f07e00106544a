/* Stand-in for an outside library's binder, a binder.FieldBinder under another name. */
package binding;

public interface Binder extends binder.FieldBinder {
}
