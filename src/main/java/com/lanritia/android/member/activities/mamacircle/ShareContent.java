/*
 * Mutable holder for one share. ShareDialogHelper's prepare task fills the text, link and image
 * fields, and its update step reads them for the chosen channel and then recycles the bitmap. The
 * report task later reads the channel, title and image URL.
 */
package com.lanritia.android.member.activities.mamacircle;

import android.graphics.Bitmap;

import java.io.File;

	public class ShareContent {
		
		/**
		 * Holds one of ShareDialogHelper's SHARE_MODE_ constants and stays 0 until a channel is
		 * chosen.
		 */
		private int shareMode;
		
		/**
		 * The tag sent with the share report; it is set only after a successful WeChat share of a
		 * gathering.
		 */
		private String channel;
		
        private File imageFile;
        
        private String title;
        private String content;
        private String imageUrl;
        private String linkUrl;
        /**
         * The helper recycles this bitmap and sets it to null after each share attempt, so it is
         * valid only between the prepare and send steps.
         */
        Bitmap bitmap;
        
        final ShareDialogHelper controller;
        
		public ShareContent(ShareDialogHelper shareDialogHelper) {
			this.controller = shareDialogHelper;
		}
		
		public String getChannel() {
			return channel;
		}
		
		public void setChannel(String channel) {
			this.channel = channel;
		}
		
		public int getShareMode() {
			return shareMode;
		}
		
		public void setShareMode(int shareMode) {
			this.shareMode = shareMode;
		}
		
		public Bitmap getBitmap() {
			return bitmap;
		}
		public void setBitmap(Bitmap bitmap) {
			this.bitmap = bitmap;
		}
		public File getImageFile() {
			return imageFile;
		}
		public void setImageFile(File imageFile) {
			this.imageFile = imageFile;
		}
		public String getTitle() {
			return title;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public String getContent() {
			return content;
		}
		public void setContent(String content) {
			this.content = content;
		}
		public String getImageUrl() {
			return imageUrl;
		}
		public void setImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
		}
		public String getLinkUrl() {
			return linkUrl;
		}
		public void setLinkUrl(String linkUrl) {
			this.linkUrl = linkUrl;
	}

}
