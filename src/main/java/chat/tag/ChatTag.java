package chat.tag;

/**
 * A tag the help centre put on a chat answer (name and id), sent back with the next request.
 */
public class ChatTag {
    public String name;
    public Integer id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
