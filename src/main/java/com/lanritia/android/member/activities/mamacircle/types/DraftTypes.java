/*
 * Holds only string constants for the draft box: directory segments and names for subject and
 * face-to-face drafts. DRAFT_FILEPATH, DRAFT_IMAGEPATH and DRAFT_CONFIGPATH start with a slash,
 * while DRAFT_SUBJECT_FILEPATH and DRAFT_FTF_FILEPATH do not. DRAFT_FILE_SUBJECT_CONTENT,
 * DRAFT_FILE_COMMENT_NAME and DRAFT_FILE_TOPIC_NAME end in an underscore, unlike the rest, so
 * anything appended to them stays separated.
 */
package com.lanritia.android.member.activities.mamacircle.types;

/**
 * Each field is a compile-time constant, so Java copies its value into the classes that use it,
 * and a changed value reaches them only when they are recompiled.
 */
public class DraftTypes {
    /**
     * 草稿箱目录
     */
    public static final String DRAFT_FILEPATH = "/draft";
    /**
     * 草稿箱图片目录
     */
    public static final String DRAFT_IMAGEPATH = "/image";
    /**
     * -----------话题文件目录
     */
    public static final String DRAFT_SUBJECT_FILEPATH = "subject";
    /**
     * 话题文件
     */
    public static final String DRAFT_FILE_SUBJECT_NAME = "DRAFT_FILE_SUBJECT";
    /**
     * 话题文件中话题内容
     */
    public static final String DRAFT_FILE_SUBJECT_CONTENT = "DRAFT_FILE_SUBJECT_CONTENT_";
    /**
     * 话题文件中评论内容
     */
    public static final String DRAFT_FILE_COMMENT_CONTENT = "DRAFT_FILE_COMMENT_CONTENT";
    /**
     * 话题文件中评论人
     */
    public static final String DRAFT_FILE_COMMENT_NAME = "DRAFT_FILE_COMMENT_NAME_";
    /**
     * 话题文件中话题话题
     */
    public static final String DRAFT_FILE_TOPIC_NAME = "DRAFT_FILE_TOPIC_";
    /**
     * 话题文件中话题配图
     */
    public static final String DRAFT_FILE_SUBJECT_IMAGEPATH = "DRAFT_FILE_SUBJECT_IMAGEPATH";
    /**
     * -----------话题文件目录 end
     * -----------face to face 目录
     */
    public static final String DRAFT_FTF_FILEPATH = "ftf";
    
    public static final String DRAFT_FILE_FTF_NAME = "DRAFT_FILE_FTF";
    /**
     * 面对面文件中配图
     */
    public static final String DRAFT_FILE_FTF_IMAGEPATH = "DRAFT_FILE_FTF_IMAGEPATH";
    
    public static final String DRAFT_FILE_FTF_TITLE = "DRAFT_FILE_FTF_TITLE";
    
    public static final String DRAFT_FILE_FTF_DESCRIPTION = "DRAFT_FILE_FTF_DESCRIPTION";
    
    public static final String DRAFT_FILE_FTF_JOINNUM = "DRAFT_FILE_FTF_JOINNUM";
    
    public static final String DRAFT_FILE_FTF_CITY = "DRAFT_FILE_FTF_CITY";
    
    /**
     * DRAFT_FILE_FTF_CITY is a prefix of this value, so any match by prefix finds both.
     */
    public static final String DRAFT_FILE_FTF_CITY_CODE = "DRAFT_FILE_FTF_CITY_CODE";
    
    public static final String DRAFT_FILE_FTF_ADRESS = "DRAFT_FILE_FTF_ADRESS";
    
    public static final String DRAFT_FILE_FTF_BEGINTIME = "DRAFT_FILE_FTF_BEGINTIME";
    
    public static final String DRAFT_FILE_FTF_ENDTIME = "DRAFT_FILE_FTF_ENDTIME";
    
    public static final String DRAFT_FILE_FTF_COUPON = "DRAFT_FILE_FTF_COUPON";
    /**
     * 存放草稿箱设置的文件路径
     */
    public static final String DRAFT_CONFIGPATH = "/config";

}
