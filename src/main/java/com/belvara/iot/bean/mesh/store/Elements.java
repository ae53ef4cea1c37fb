/*
 * Describes one element of a stored node, held in Nodes.elements: an int index, a location string
 * and the list of Models attached to the element, which stays null until set.
 */
package com.belvara.iot.bean.mesh.store;

import java.util.List;

public class Elements {

    public int index;
    public String location;
    public List<Models> models;


    public int getIndex() {
        return index;
    }

    public String getLocation() {
        return location;
    }

    public List<Models> getModels() {
        return models;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setModels(List<Models> models) {
        this.models = models;
    }
}
