/*
 * Holds a moderator's permissions as a list of (tagId, type) pairs, where type is one of the
 * POWER_ constants. The four tag-scoped hasPower4 helpers answer whether a given list grants one
 * action on one tag. They take that list as an argument instead of reading the instance.
 * hasPower4StopAsk instead reads a previously cached response from the shared cache and ignores
 * tags.
 */
package com.lanritia.android.member.activities.mamaknow.netbean.resbean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.activities.mothershop.util.Mama100CacheUtil;
import com.lanritia.android.member.domain.base.BaseRes;

import java.util.List;

/**
 * <p>内容摘要： 版主权限响应类，每条权限为某标签下的一种操作</p>
 */
public class KnowModeratorPowerRes extends BaseRes {

    /**
     * 屏蔽问答
     */
    public static final int POWER_STOP_VIEW = 1;
    /**
     * 置顶问答
     */
    public static final int POWER_SET_TOP = 2;
    /**
     * 更改问题分类
     */
    public static final int POWER_CHANGE_CLASSIFY = 3;
    /**
     * 设为精华
     */
    public static final int POWER_ESSENCE = 4;
    /**
     * 禁言用户
     */
    public static final int POWER_STOP_ASK = 5;

    /**
     * 版主在某个标签下的一项权限
     */
    public static class Power {
        @Expose
        private int tagId;
        @Expose
        private int type;

        public int getTagId() {
            return tagId;
        }

        public void setTagId(int tagId) {
            this.tagId = tagId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * 权限列表
     */
    @Expose
    private List<Power> powerList;

    public List<Power> getPowerList() {
        return powerList;
    }

    public void setPowerList(List<Power> powerList) {
        this.powerList = powerList;
    }

    /**
     * Linear scan for an entry that matches both tag and type; a null list matches nothing, and
     * null entries are skipped. With powers [{tagId 7, type 2}], asking for tag 7 and type 2 gives
     * true, while tag 8 or type 4 gives false.
     */
    private static boolean hasPower(int tagId, int type, List<Power> powers) {
        if (powers == null)
            return false;
        for (Power power : powers) {
            if (power != null && power.getTagId() == tagId && power.getType() == type)
                return true;
        }
        return false;
    }

    public static boolean hasPower4StopView(int tagId, List<Power> powers) {
        return hasPower(tagId, POWER_STOP_VIEW, powers);
    }

    public static boolean hasPower4SetTop(int tagId, List<Power> powers) {
        return hasPower(tagId, POWER_SET_TOP, powers);
    }

    public static boolean hasPower4ChangeClassify(int tagId, List<Power> powers) {
        return hasPower(tagId, POWER_CHANGE_CLASSIFY, powers);
    }

    public static boolean hasPower4Essence(int tagId, List<Power> powers) {
        return hasPower(tagId, POWER_ESSENCE, powers);
    }

    /**
     * 按缓存的版主权限判断能否禁言用户（禁言不限标签）
     */
    public static boolean hasPower4StopAsk() {
        // Returns false when nothing has been cached under this key and owner, so the result
        // depends on an earlier step having stored the moderator response there.
        KnowModeratorPowerRes res = Mama100CacheUtil.get("KnowTopicityRightRes",
                KnowModeratorPowerRes.class, "MamaKnowHomeActivity");
        if (res == null || res.getPowerList() == null)
            return false;
        for (Power power : res.getPowerList()) {
            if (power != null && power.getType() == POWER_STOP_ASK)
                return true;
        }
        return false;
    }
}
