/*
 * Mutable pair of a page title and a count; this class does not interpret the count, so how it is
 * shown is up to the code that reads getCounts.
 */
package com.lanvifen.app.widget.indicator;

/**
 * 带红点的页签：标题和红点数（1 显示红点）
 */
public class PagerPointInfo {

    private String title;
    private int counts;

    public PagerPointInfo(String title, int counts) {
        this.title = title;
        this.counts = counts;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCounts() {
        return counts;
    }

    public void setCounts(int counts) {
        this.counts = counts;
    }
}
