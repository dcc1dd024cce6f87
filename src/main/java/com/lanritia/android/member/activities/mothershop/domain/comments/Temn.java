/*
 * Store record that accepts two spellings of its name and code pair, temnName/termName and
 * temnCode/termCode, so either JSON key fills it. When a getter's own field is null, it falls back
 * to its twin and writes the twin's value into its own field. A read can therefore change the
 * object's state.
 */
package com.lanritia.android.member.activities.mothershop.domain.comments;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class Temn implements Serializable {
    
    @Expose
    private String temnName;
    @Expose
    private String addr;
    @Expose
    private String phone;
    @Expose
    private String phoneView;
    @Expose
    private String temnCode;
    @Expose
    private String termCode;
    @Expose
    private String termName;
    
    
    
    /**
     * Example: with only termName "A" set, the first call stores "A" in temnName. A later
     * setTermName("B") leaves this getter still returning "A", because temnName is no longer null.
     */
    public String getTemnName() {
        if(temnName==null)
            temnName = termName;
        return temnName;
    }
    public void setTemnName(String temnName) {
        this.temnName = temnName;
    }
    public String getAddr() {
        return addr;
    }
    public void setAddr(String addr) {
        this.addr = addr;
    }
    public String getPhone() {
        return phone;
    }
    public void setPhone(String phone) {
        this.phone = phone;
    }
    public String getPhoneView() {
        return phoneView;
    }
    public void setPhoneView(String phoneView) {
        this.phoneView = phoneView;
    }
    /**
     * Same fallback as getTemnName, using termCode. If both fields are null, it returns null and
     * nothing is stored.
     */
    public String getTemnCode() {
        if(temnCode==null)
            temnCode = termCode;
        return temnCode;
    }
    public void setTemnCode(String temnCode) {
        this.temnCode = temnCode;
    }
    
    public String getTermName() {
        if(termName==null)
            termName = temnName;
        return termName;
    }
    public void setTermName(String termName) {
        this.termName = termName;
    }
    public String getTermCode() {
        if(termCode==null)
            termCode = temnCode;
        return termCode;
    }
    public void setTermCode(String termCode) {
        this.termCode = termCode;
    }
    
    
}
