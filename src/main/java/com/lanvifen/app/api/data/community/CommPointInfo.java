/*
 * Plain holder for a point record: an int count and an int record type, stored and returned
 * without conversion and defaulting to 0.
 */
package com.lanvifen.app.api.data.community;

public class CommPointInfo {

    private int counts;
    private int recordType;

    public void setCounts(int counts) {
        this.counts = counts;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public int getCounts() {
        return counts;
    }

    public int getRecordType() {
        return recordType;
    }
}
