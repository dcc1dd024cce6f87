/*
 * Answers a message pull with only a list of message type beans, marked @Expose and reached
 * through a plain getter and setter.
 */
package com.lanritia.android.member.domain.message;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.bean.message.ClassifyMessageTypeBean;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.List;

/**
 * ClassDescription : pull message 的回应
 */
public class ClassifyMessageTypeRes extends BaseRes {
    @Expose
    private List<ClassifyMessageTypeBean> typeItemList;

    public List<ClassifyMessageTypeBean> getTypeItemList() {
        return typeItemList;
    }

    public void setTypeItemList(List<ClassifyMessageTypeBean> typeItemList) {
        this.typeItemList = typeItemList;
    }
}
