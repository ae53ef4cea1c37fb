/*
 * A ViewRef bound to a ContactsListener view; it adds no members of its own.
 */
package app.account.base;

import app.camera.listener.ContactsListener;
import app.ui.base.ViewRef;

public class AccountPresenterHolder extends ViewRef<ContactsListener> {
}
