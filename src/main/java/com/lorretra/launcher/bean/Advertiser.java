/*
 * Plain holder for one advertiser record: an int time plus the adversiter, displaytime, offercount
 * and backup strings.
 */
package com.lorretra.launcher.bean;

public class Advertiser {

    private int time;
    private String adversiter;
    /**
     * displaytime and offercount are kept as strings, so any numeric use needs parsing and a guard
     * against null or non-numeric text.
     */
    private String displaytime;
    private String offercount;

    private String backup;

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getAdversiter() {
        return adversiter;
    }

    public void setAdversiter(String adversiter) {
        this.adversiter = adversiter;
    }

    public String getDisplaytime() {
        return displaytime;
    }

    public void setDisplaytime(String displaytime) {
        this.displaytime = displaytime;
    }

    public String getOffercount() {
        return offercount;
    }

    public void setOffercount(String offercount) {
        this.offercount = offercount;
    }

    public String getBackup() {
        return backup;
    }

    public void setBackup(String backup) {
        this.backup = backup;
    }

    /**
     * Prints only adversiter, displaytime and offercount; time and backup are left out.
     */
    @Override
    public String toString() {
        return "Advertiser{" +
                "adversiter='" + adversiter + '\'' +
                ", displaytime='" + displaytime + '\'' +
                ", offercount='" + offercount + '\'' +
                '}';
    }
}
