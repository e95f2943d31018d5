/*
 * Serializable holder for one option of a question, with its content, id and title; it is the
 * element type of MessageExtra's replayContent list.
 */
package com.melrerex.kara.message.im.policy;

import java.io.Serializable;

public class QuestionOption implements Serializable {
    private static final long serialVersionUID = 6148925019047995166L;
    private String optionContent;
    /**
     * Boxed Long, so an option may have a null id.
     */
    private Long optionId;
    private String title;

    public String getOptionContent() {
        return this.optionContent;
    }

    public Long getOptionId() {
        return this.optionId;
    }

    public String getTitle() {
        return this.title;
    }

    public void setOptionContent(String optionContent) {
        this.optionContent = optionContent;
    }

    public void setOptionId(Long optionId) {
        this.optionId = optionId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
