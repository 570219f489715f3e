package com.belvaren.yangqu.model.active;

import android.widget.EditText;

/**
 * A local form row: the EditText, its label and the flag sent as the field key.
 */
public class EdittextBean {

    /**
     * Holds the view itself, not its text, which is why this bean cannot be Serializable. Read the
     * value from the EditText when it is needed.
     */
    private EditText editText;

    private String name;

    private String tag;

    public EditText getEditText() {
        return editText;
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
