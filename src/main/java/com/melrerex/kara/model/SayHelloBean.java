/*
 * Holds a hello reply: the hello_step and next_step ints plus the hello_content and content_extra
 * strings. Both steps are stored as given, and nothing here checks that next_step follows from
 * hello_step.
 */
package com.melrerex.kara.model;

import com.melrerex.kara.net.BaseResponse;

public class SayHelloBean extends BaseResponse {

    /**
     * Defaults to 0, unlike the UserBean.hello_step in MyStatusBean, which starts at -1, so an
     * unset value reads differently in the two types.
     */
    private int hello_step;
    private String hello_content;
    private String content_extra;
    private int next_step;

    public int getHello_step() {
        return hello_step;
    }

    public void setHello_step(int hello_step) {
        this.hello_step = hello_step;
    }

    public String getHello_content() {
        return hello_content;
    }

    public void setHello_content(String hello_content) {
        this.hello_content = hello_content;
    }

    public String getContent_extra() {
        return content_extra;
    }

    public void setContent_extra(String content_extra) {
        this.content_extra = content_extra;
    }

    public int getNext_step() {
        return next_step;
    }

    public void setNext_step(int next_step) {
        this.next_step = next_step;
    }
}
