/*
 * Holds one message with its feedback, four text fields that Gson fills from same-named keys;
 * feedback and feedbackTime are null when the JSON omits them.
 */
package com.lanvifen.app.api.data.personcenter;

import java.io.Serializable;

/**
 * 接口返回的数据(Gson 按字段名填充)
 */
public class MyMessage implements Serializable {

    private String content;

    public String getContent() {
        return content;
    }

    private String createTime;

    public String getCreateTime() {
        return createTime;
    }

    private String feedback;

    public String getFeedback() {
        return feedback;
    }

    private String feedbackTime;

    public String getFeedbackTime() {
        return feedbackTime;
    }
}
