/*
 * Mutable holder for one city: an int id, a name and a list of AreaInfo children, each read and
 * written through a plain getter and setter.
 */
package com.lanvifen.app.widget.pwplace.data;

import java.util.List;

public class CityInfo {
    private int id;
    private String name;
    /**
     * Null until setChild is called, and then the same list reference that was passed in.
     */
    private List<AreaInfo> child;

    public void setName(String name) {
        this.name = name;
    }

    public void setChild(List<AreaInfo> child) {
        this.child = child;
    }

    public String getName() {
        return this.name;
    }

    public List<AreaInfo> getChild() {
        return this.child;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
