package com.zaldaren.wq.db;

/**
 * One row of the quote table, with its category and author read in full.
 */
public class Quote {
    private int id;
    private Category category;
    private Author author;
    private String text;
    
    public int getId() {
        return id;
    }
    
    public void setId(int id) {
        this.id = id;
    }
    
    public void setCategory(Category category) {
        this.category = category;
    }
    
    public Author getAuthor() {
        return author;
    }
    
    public void setAuthor(Author author) {
        this.author = author;
    }
    
    public String getText() {
        return text;
    }
    
    public void setText(String text) {
        this.text = text;
    }
}
