package com.belvaren.yangqu.model.event;

/**
 * 用 来 标 记 是 否 修 改 了 名 字
 */
public class ChangeNameEvent {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isNameChange() {
        return nameChange;
    }

    public void setNameChange(boolean nameChange) {
        this.nameChange = nameChange;
    }

    private boolean nameChange;
}
