package com.belvaren.yangqu.model.zhengwu;

/**
 * A local row of the result screen: a title and its value.
 */
public class ChengjiItemBean {

    private String title;

    private String content;

    /**
     * Both values are kept as given, with no null check, and neither field is ever reassigned.
     */
    public ChengjiItemBean(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
