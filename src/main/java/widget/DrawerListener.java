/*
 * Single-callback interface that hands over two float ratios and a list of FloatImage.ImagesBean
 * items.
 */
package widget;

import com.lorretra.launcher.bean.FloatImage;

import java.util.List;

/**
 * Delivers the server's float images together with the handle's width ratio and size ratio.
 */
public interface DrawerListener {

  void onDataLoaded(float widthRatio, float sizeRatio, List<FloatImage.ImagesBean> data);
}
