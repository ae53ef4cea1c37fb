/*
 * Stand-in for a multi-level picker library's item type (not served), named as the app's code names it.
 */
package j.a.a.f;

public interface a_2 {
}
