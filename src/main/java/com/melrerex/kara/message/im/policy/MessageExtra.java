/*
 * Plain serializable holder for the values carried in an IM message's extra payload. It has no
 * logic of its own: each field is written by its setter and read back unchanged by its getter, so
 * any checking must happen in the code that fills or reads it.
 */
package com.melrerex.kara.message.im.policy;

import com.melrerex.kara.model.Goods;

import java.io.Serializable;
import java.util.List;

public class MessageExtra implements Serializable {
    /**
     * Fixed stream version. Changing it makes instances serialized earlier fail to deserialize
     * with InvalidClassException.
     */
    private static final long serialVersionUID = 5345803772561684783L;
    private long dateId;
    private long endTimgStamp;
    private String extraType;
    /**
     * Serializing this object fails with NotSerializableException if a non-null gift's class does
     * not implement Serializable.
     */
    private Goods gift;
    private String helloContent;
    private int isrbt;
    /**
     * Elements are QuestionOption, which is Serializable, so the list contents do not block
     * serialization as long as the List implementation itself is serializable.
     */
    private List<QuestionOption> replayContent;
    private String replayExtra;
    private long replyid;
    private long sendUserId;
    private String sendUserName;
    private int strategyType;
    /**
     * Boxed, unlike the other numeric fields, so it is null when never set. Unboxing getNextStep()
     * into an int then throws NullPointerException.
     */
    private Integer nextStep;
    private long themeId;
    /**
     * Its accessors are isSeeMail() and setSeeMail(boolean), so bean-style property lookup sees
     * this property as seeMail.
     */
    private boolean isSeeMail;

    public long getDateId() {
        return this.dateId;
    }

    public long getEndTimgStamp() {
        return this.endTimgStamp;
    }

    public String getExtraType() {
        return this.extraType;
    }

    public Goods getGift() {
        return this.gift;
    }

    public String getHelloContent() {
        return this.helloContent;
    }

    public int getIsrbt() {
        return this.isrbt;
    }

    public Integer getNextStep() {
        return nextStep;
    }

    public List<QuestionOption> getReplayContent() {
        return this.replayContent;
    }

    public String getReplayExtra() {
        return this.replayExtra;
    }

    public long getReplyid() {
        return this.replyid;
    }

    public long getSendUserId() {
        return this.sendUserId;
    }

    public String getSendUserName() {
        return this.sendUserName;
    }

    public int getStrategyType() {
        return this.strategyType;
    }

    public long getThemeId() {
        return this.themeId;
    }

    public boolean isSeeMail() {
        return this.isSeeMail;
    }

    public void setDateId(long dateId) {
        this.dateId = dateId;
    }

    public void setEndTimgStamp(long endTimgStamp) {
        this.endTimgStamp = endTimgStamp;
    }

    public void setExtraType(String extraType) {
        this.extraType = extraType;
    }

    public void setGift(Goods gift) {
        this.gift = gift;
    }

    public void setHelloContent(String helloContent) {
        this.helloContent = helloContent;
    }

    public void setIsrbt(int isrbt) {
        this.isrbt = isrbt;
    }

    public void setNextStep(Integer nextStep) {
        this.nextStep = nextStep;
    }

    public void setReplayContent(List<QuestionOption> replayContent) {
        this.replayContent = replayContent;
    }

    public void setReplayExtra(String replayExtra) {
        this.replayExtra = replayExtra;
    }

    public void setReplyid(long replyid) {
        this.replyid = replyid;
    }

    public void setSeeMail(boolean isSeeMail) {
        this.isSeeMail = isSeeMail;
    }

    public void setSendUserId(long sendUserId) {
        this.sendUserId = sendUserId;
    }

    public void setSendUserName(String sendUserName) {
        this.sendUserName = sendUserName;
    }

    public void setStrategyType(int strategyType) {
        this.strategyType = strategyType;
    }

    public void setThemeId(long themeId) {
        this.themeId = themeId;
    }
}
