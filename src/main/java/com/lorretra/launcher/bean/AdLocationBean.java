/*
 * Holds the ad configuration as a list of modules, each naming its module and the ordered list of
 * sources it draws ads from. The classes only store and return values, and getAdvertisers hands
 * back the stored list itself.
 */
package com.lorretra.launcher.bean;

import java.util.ArrayList;

/**
 * Where each ad module takes its ads from: the market's advertiser configuration.
 */
public class AdLocationBean {

    /**
     * Has no setter, so getAdvertisers returns null until something outside these methods fills
     * it.
     */
    private ArrayList<AdModel> advertisers;

    public ArrayList<AdModel> getAdvertisers() {
        return advertisers;
    }

    public static class AdModel {

        private String admodule;
        private ArrayList<ADSources> adsources;

        public String getAdmodule() {
            return admodule;
        }

        public void setAdmodule(String admodule) {
            this.admodule = admodule;
        }

        public ArrayList<ADSources> getAdsources() {
            return adsources;
        }

        public void setAdsources(ArrayList<ADSources> adsources) {
            this.adsources = adsources;
        }
    }

    /** One ad source of a module; the same fields as an Advertiser. */
    public static class ADSources extends Advertiser {
    }
}
