package com.belvaren.yangqu.model.newspager;

/**
 * Payload item of the newspaper node list; no member of it is read.
 */
public class NewsPaperNode {
}
