/*
 * A LitePal record holding one scan's result text; the id field has only a getter, as LitePal sets
 * it.
 */
package com.fensazo.takingphotos.bean;

import org.litepal.crud.DataSupport;

/**
 * A saved scan result.
 */
public class ScanHistoryBean extends DataSupport {
    private long id;
    private String result;

    public long getId() {
        return id;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
