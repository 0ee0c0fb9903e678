/*
 * Pairs an id with a count stored as text; getCounts parses it to int, giving 0 when null or
 * empty, and setCounts stores the number's text.
 */
package com.lanvifen.app.api.data.community;

import android.text.TextUtils;

public class CommunityCounts {

    private String counts;
    private String id;

    public int getCounts() {
        return TextUtils.isEmpty(counts) ? 0 : Integer.parseInt(counts);
    }

    public void setCounts(int counts) {
        this.counts = String.valueOf(counts);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
