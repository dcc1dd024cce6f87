/*
 * Marker interface that adds no members beyond those of UploadCallback.
 */
package com.easemob.chat;

import com.easemob.cloud.UploadCallback;

public interface ChatEventListener
    extends UploadCallback
{
}
