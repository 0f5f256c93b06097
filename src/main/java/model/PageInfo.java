/*
 * Mutable holder for a page's numeric id, title and name, with public fields and matching getters
 * and setters; nothing validates the values.
 */
package model;

public class PageInfo {

    public int id;
    public String title;
    public String name;

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setName(String mName) {
        this.name = mName;
    }

    public String getName() {
        return name;
    }
}
