/*
 * Builds the promo overlay in code: a full-size image with a close label over its top-end corner.
 * setData must come before show(), because show() loads the image from the url and a tap on the
 * image opens that same url. Both a tap on the image and a tap on close ask FloatingBallManager to
 * remove the overlay, and show() asks it to add the overlay.
 */
package floatball;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorretra.launcher.R;
import com.lorretra.launcher.point.ModuleConstant;
import com.lorretra.launcher.point.PointEventUtils;

import app.network.MarketApi;

/**
 * The promo overlay: the promo's image, which opens its url when tapped, and a close button. The
 * manager places it at the bottom of the screen and removes it again.
 */
public class PromoWindow extends FrameLayout {

    private final ImageView image;
    private String id;
    private String url;

    public PromoWindow(Context context) {
        super(context);
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        image.setOnClickListener(v -> {
            // The click point carries the promo's id. The view is opened as a new task because the
            // overlay's context need not be an activity, and the overlay is removed after the url
            // is opened.
            MarketApi.reportHeader(PointEventUtils.getClickHeader(ModuleConstant.LAUNCHER_FLOATINGBALL, id));
            Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(it);
            FloatingBallManager.removePromoView(getContext());
        });
        TextView close = new TextView(context);
        close.setText(R.string.ad_close);
        close.setTextColor(Color.WHITE);
        // Semi-transparent black behind the white label, so the label reads over any image.
        close.setBackgroundColor(0x99000000);
        close.setGravity(Gravity.CENTER);
        close.setOnClickListener(v -> FloatingBallManager.removePromoView(getContext()));
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public void setData(String id, String url) {
        this.id = id;
        this.url = url;
    }

    public void show() {
        Glide.with(getContext()).load(url).into(image);
        FloatingBallManager.addPromoView(getContext());
    }
}
