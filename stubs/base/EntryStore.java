/* Stand-in for an outside library's multimap entry collection type (only the type is used). */
package base;

public interface EntryStore {}
