/*
 * Holds the draft of a product comment form: product details, the comment text, points, order and
 * terminal codes, a camera file and the selected image paths. The two fill methods do not write
 * this instance's fields; they write the activity's draft object, copying values from either a
 * comment query result or an order comment item. buildPictures turns the draft's image paths into
 * picture objects. Callers therefore see filled data through activity.draft, and it matches this
 * instance only when activity.draft is this object.
 */
package com.lanritia.android.member.activities.mothershop;

import com.lanritia.android.member.activities.mamacircle.widget.photoalbum.ImageItem;
import com.lanritia.android.member.activities.mamashop.domain.OrderCommentBean;
import com.lanritia.android.member.activities.mamashop.domain.QueryPrdCommentRes;
import com.lanritia.android.member.types.share.Y_Picture;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class CommentFormState {

	private File cameraFile;

	private List<ImageItem> imageItems;
	/**
	 * bigImages and imagePaths start as empty lists, so a new instance returns them without null
	 * checks, while imageItems stays null until it is set.
	 */
	private List<String> bigImages = new ArrayList<String>();

	private String prdName;
	private String imgUrl;
	private String price;
	private String modelValue;
	private String content;
	private String prdId;
	
	private String point;
	private String orderId;
	private String termnCode;

	private List<String> imagePaths = new ArrayList<String>();

	public File getCameraFile() {
		return cameraFile;
	}

	public void setCameraFile(File cameraFile) {
		this.cameraFile = cameraFile;
	}

	public List<ImageItem> getImageItems() {
		return imageItems;
	}

	public void setImageItems(List<ImageItem> imageItems) {
		this.imageItems = imageItems;
	}

	public List<String> getBigImages() {
		return bigImages;
	}

	public void setBigImages(List<String> bigImages) {
		this.bigImages = bigImages;
	}

	public String getPrdName() {
		return prdName;
	}

	public void setPrdName(String prdName) {
		this.prdName = prdName;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String img) {
		this.imgUrl = img;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getModelValue() {
		return modelValue;
	}

	public void setModelValue(String modelValue) {
		this.modelValue = modelValue;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public List<String> getImagePaths() {
		return imagePaths;
	}

	public void setImagePaths(List<String> imagePaths) {
		this.imagePaths = imagePaths;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getTermnCode() {
		return termnCode;
	}

	public void setTermnCode(String termnCode) {
		this.termnCode = termnCode;
	}

	public String getPoint() {
		return point;
	}

	public void setPoint(String point) {
		this.point = point;
	}

	public String getPrdId() {
		return prdId;
	}

	public void setPrdId(String prdId) {
		this.prdId = prdId;
	}

	CommentFormState(GoodsCommentDetailActivity activity) {
		this.activity = activity;
	}

	final GoodsCommentDetailActivity activity;

	/**
	 * Copies a comment query result into activity.draft, including the saved image paths and the
	 * content; the image URL and the camera file are left as they were.
	 */
	public void fillFromQueryResult(QueryPrdCommentRes res) {

		activity.draft.setImagePaths(res.getBigImgs());
		
		
		activity.draft.setPrice(res.getPoint());
		activity.draft.setContent(res.getContent());
		
		activity.draft.setPoint(res.getPrice());
		activity.draft.setOrderId(res.getPrdName());
		activity.draft.setTermnCode(res.getImgUrl());
		activity.draft.setPrdId(res.getModelValue());
		
	
		activity.draft.setModelValue(res.getPrdId());
		activity.draft.setPrdName(res.getOrdId());

	}

	/**
	 * Copies an order comment item into activity.draft; unlike the query version it sets the image
	 * URL and leaves the content, price and image paths untouched.
	 */
	public void fillFromOrderComment(OrderCommentBean model) {

		activity.draft.setPoint(model.getPrice());
		activity.draft.setOrderId(model.getPrdName());
		activity.draft.setTermnCode(model.getPrdImg());
		activity.draft.setPrdId(model.getModelValue());
		activity.draft.setModelValue(model.getPrdId());
		activity.draft.setPrdName(model.getOrdId());
		activity.draft.setImgUrl(model.getTermnCode());

	}

	/**
	 * Makes one picture per path in activity.draft's image paths and uses the same path for the
	 * full and small URLs. The emptiness check reads this instance's imagePaths, so an empty local
	 * list gives an empty result whatever the draft holds; the result is never null.
	 */
	public List<Y_Picture> buildPictures() {
		List<Y_Picture> pictureList = new ArrayList<Y_Picture>();
		if (!imagePaths.isEmpty()) {
			Y_Picture picture;
			for (String pic : activity.draft.getImagePaths()) {
				picture = new Y_Picture();
				picture.setImgURL(pic);
				picture.setSmallImgURL(pic);
				pictureList.add(picture);
			}
		}
		return pictureList;
	}
}
