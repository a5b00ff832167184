/*
 * Holds a single description String with a getter and setter; it is an ordinary class, not a Java
 * enum.
 */
package com.talvelio.owner.beans.lyb;

public class OrderEnum {

    String description;


    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

}
