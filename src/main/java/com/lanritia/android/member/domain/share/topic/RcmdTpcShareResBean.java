/*
 * Reuses every field and accessor of TopicShareBaseBean unchanged and adds nothing of its own.
 */
package com.lanritia.android.member.domain.share.topic;

public class RcmdTpcShareResBean extends TopicShareBaseBean {
}
