/*
 * Stand-in for the speaker cloud SDK (com.quavador.dca): ContactsResult, a bean of its JSON.
 */
package com.quavador.dca.entity.contacts;

import java.util.List;

public class ContactsResult {
    private List<ContactsBean> contacts;

    public List<ContactsBean> getContacts() {
        return contacts;
    }

    public void setContacts(List<ContactsBean> contacts) {
        this.contacts = contacts;
    }
}
