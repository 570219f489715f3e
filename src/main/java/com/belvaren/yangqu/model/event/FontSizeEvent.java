package com.belvaren.yangqu.model.event;

/**
 * Posted when the reader picks another text size.
 */
public class FontSizeEvent {

    /**
     * Stays 0 unless setFontSize is called before the event is posted.
     */
    private int fontSize;

    public int getFontSize() {
        return fontSize;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }
}
