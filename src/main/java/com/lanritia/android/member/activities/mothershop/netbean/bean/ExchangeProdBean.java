/*
 * Holds a product id, name, quantity and point cost, all as strings for Gson. ObjectToBean copies
 * these values from a Y_Product.
 */
package com.lanritia.android.member.activities.mothershop.netbean.bean;

import com.google.gson.annotations.Expose;
import com.lanritia.android.member.activities.mamashop.bean.Y_Product;

public class ExchangeProdBean {

    @Expose
    private String prodId;

    @Expose
    private String prodName;

    @Expose
    private String quty;

    @Expose
    private String consumePoint;

    public String getConsumePoint() {
        return consumePoint;
    }

    public void setConsumePoint(String consumePoint) {
        this.consumePoint = consumePoint;
    }

    public String getProdId() {
        return prodId;
    }

    public void setProdId(String prodId) {
        this.prodId = prodId;
    }

    public String getQuty() {
        return quty;
    }

    public void setQuty(String quty) {
        this.quty = quty;
    }

    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    /**
     * A null prod yields a bean whose four fields are all null rather than an exception.
     */
    public static ExchangeProdBean ObjectToBean(Y_Product prod){
        ExchangeProdBean eb = new ExchangeProdBean();
        if(prod!=null){
        	eb.setProdId(prod.getId());
        	eb.setConsumePoint(prod.getConsumePoint());
        	eb.setProdName(prod.getName());
        	// String concatenation turns the amount into text, so an amount of 3 becomes "3". The
        	// quantity is never stored as a number.
        	eb.setQuty(""+prod.getBuyAmount());
        }
        return eb;
    }
}
