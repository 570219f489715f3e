package com.belvaren.yangqu.model;

/**
 * A local menu entry: a name and a drawable resource id; not parsed from JSON.
 */
public class FunctionMenu {

    private String name;

    /**
     * A drawable resource id, not a url. It stays 0 until setPic is called.
     */
    private int pic;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPic() {
        return pic;
    }

    public void setPic(int pic) {
        this.pic = pic;
    }
}
