package com.belvaren.yangqu.model.newspager;

/**
 * An entry of JournalInfo.detail; no member of it is read.
 */
public class Indicator {
}
