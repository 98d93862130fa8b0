package com.zaldaren.wq.db;

/**
 * One row of the author table. face is the file name of the author's picture, such as
 * "avtor_face_1.png", which names the drawable avtor_face_1.
 */
public class Author {
    private int id;
    private String name;
    private String who;
    private String wikiPage;
    private String face;
    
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
    
    public String getWho() {
        return who;
    }
    
    public void setWho(String who) {
        this.who = who;
    }
    
    public String getWikiPage() {
        return wikiPage;
    }
    
    public void setWikiPage(String wikiPage) {
        this.wikiPage = wikiPage;
    }
    
    public String getFace() {
        return face;
    }
    
    public void setFace(String face) {
        this.face = face;
    }
}
