/*
 * A plain bean of an int id and a name, and CategoryAdapter shows the name as a row's text.
 */
package com.zaldaren.wq.db;

/**
 * One row of the category table.
 */
public class Category {
    private int id;
    private String name;
    
    public int getId() {
        return id;
    }
    
    public void setId(int id) {
        this.id = id;
    }
    
    public String getName() {
        return name;
    }
    
    public void setName(String name) {
        this.name = name;
    }
}
