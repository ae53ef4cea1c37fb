/*
 * View contract with one callback that receives a ContactsResult.
 */
package app.camera.listener;

import com.quavador.dca.entity.contacts.ContactsResult;

import app.ui.base.ViewContract;

public interface ContactsListener extends ViewContract {
    void showContacts(ContactsResult result);
}
