/*
 * Serializable record whose id is stored as text but read back as an int; the other five fields
 * are returned as the strings that were set.
 */
package net.mirerex.afanti.domain;

import java.io.Serializable;

public class PaiLiangInfo implements Serializable {

    private static final long serialVersionUID = -1465535636314218873L;
    private String id;
    private String logoUrl;
    private String name;
    private String pailiang;
    private String chanDi;
    private String year;

    public String getChanDi() {
        return chanDi;
    }

    /**
     * Parses id on every call with Integer.parseInt: "42" gives 42, while null, "", "4a" and
     * values beyond int range such as "3000000000" all throw NumberFormatException.
     */
    public int getId() {
        return Integer.parseInt(id);
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getName() {
        return name;
    }

    public String getPailiang() {
        return pailiang;
    }

    public String getYear() {
        return year;
    }

    public void setChanDi(String chanDi) {
        this.chanDi = chanDi;
    }

    /**
     * No check is made here, so a bad id is only detected when getId is called.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPailiang(String pailiang) {
        this.pailiang = pailiang;
    }

    public void setYear(String year) {
        this.year = year;
    }

}
