/*
 * Holds a single video name string, read and written through a getter and setter.
 */
package com.ObneLio.Model;

public class ModelVideoName {
    String vname;

    public String getVname() {
        return vname;
    }

    public void setVname(String vname) {
        this.vname = vname;
    }
}
