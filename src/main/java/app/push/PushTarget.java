/*
 * Empty marker interface with no methods, implemented by PushDispatcher.
 */
package app.push;

public interface PushTarget {
}
