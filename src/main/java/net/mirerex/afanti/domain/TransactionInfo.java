/*
 * String-only bean for one transaction row. Every code stays the string it arrived as, so compare
 * codes with equals, not as numbers; status and times apply only to rows whose costType marks a
 * withdrawal.
 */
package net.mirerex.afanti.domain;

/**
 * 交易记录 (one row of the "profit" list, type "2").
 */
public class TransactionInfo {
    /** "1" income, "2" expense */
    private String type;
    private String content;
    /**
     * Kept as the text received, so any sum or comparison needs parsing first.
     */
    private String price;
    private String time;
    /** withdrawal status: "1" pending, "2" done, "3" failed */
    private String status;
    /** "7" is a withdrawal */
    private String costType;
    /** hours until a pending withdrawal arrives */
    private String times;

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getCostType() { return costType; }
    public void setCostType(String costType) { this.costType = costType; }
    public String getTimes() { return times; }
    public void setTimes(String times) { this.times = times; }
}
