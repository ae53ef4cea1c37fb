/*
 * Stand-in for the jaaksi pickerview library's OptionDataSet (org.jaaksi.pickerview, not served), the item type of
 * an OptionPicker; the members the app doesn't call are left out.
 */
package org.jaaksi.pickerview.dataset;

public interface OptionDataSet {
}
