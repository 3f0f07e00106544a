/* Stand-in for an outside library's encoding binder, an Encoder under another name. */
package encoding;

public interface Binder extends Encoder {
}
