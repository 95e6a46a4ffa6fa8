/*
 * Starts one float-image request per call. On an answer, it fetches every image's bitmap one after
 * another on a new thread, then posts a single callback with the ratios and the images to the main
 * thread. A null body, a null image list or a failed request never reaches the listener. The
 * context argument is not read.
 */
package manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lorretra.launcher.bean.FloatImage;

import app.network.MarketApi;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import widget.DrawerListener;

/**
 * Registers a view that shows the server's float images: loads them (action getfloatimage), downloads
 * each image's bitmap off the main thread and hands them to the listener on the main thread.
 */
public abstract class ViewRegistry {

    public static void add(Context context, final DrawerListener listener) {
        MarketApi.loadFloatImage(new Callback<FloatImage>() {
            @Override
            public void onResponse(Call<FloatImage> call, Response<FloatImage> response) {
                final FloatImage floatImage = response.body();
                if (floatImage == null || floatImage.getImages() == null) return;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        for (FloatImage.ImagesBean image : floatImage.getImages()) {
                            // Each image keeps whatever loadBitmap returns, so the listener should
                            // expect images whose bitmap is missing.
                            image.setBitmap(MarketApi.loadBitmap(image.getImageurl()));
                        }
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onDataLoaded(floatImage.getWidthRatio(), floatImage.getSizeRatio(),
                                        floatImage.getImages());
                            }
                        });
                    }
                }).start();
            }

            @Override
            public void onFailure(Call<FloatImage> call, Throwable t) {
            }
        });
    }
}
