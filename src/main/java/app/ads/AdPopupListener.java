/*
 * Three callbacks, one per popup kind. The picker calls the one matching what it chose and passes
 * that popup's data.
 */
package app.ads;

import com.lorretra.launcher.bean.AdPopBean;

/**
 * Takes the popup ads AdManager2 picks: an image popup from the market server, an app ad card or a
 * white-listed package.
 */
public interface AdPopupListener {

    void onBeanReady(AdPopBean.AppBean bean);

    void onAppAdReady(AdItem ad);

    void onWhitelistAdReady(String packageName);
}
