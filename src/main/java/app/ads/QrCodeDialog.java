/*
 * Shows a URL as a QR code image in a full-screen dialog with a close button. showQrCode inflates
 * the layout once, draws the QR bitmap at a size taken from a dimension resource, then calls show,
 * which resizes the window to the display size captured in init.
 */
package app.ads;

import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorretra.launcher.R;

import app.elrenia.AppMarketHelper;

/**
 * 二维码弹窗
 */
public class QrCodeDialog extends Dialog {
    private View rootView;
    private LayoutInflater inflater;
    private ImageView qrImageView;
    private DisplayMetrics metrics;

    public QrCodeDialog(Context context) {
        this(context, R.style.searchDialog);
        init(context);
    }

    public QrCodeDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    private void init(Context context) {
        this.inflater = LayoutInflater.from(context);

        if (context instanceof Service) {
            getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        } else if (context instanceof Application) {
            getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        }

        setCanceledOnTouchOutside(true);

        // Captured once here and reused by every show call.
        metrics = context.getResources().getDisplayMetrics();
    }


    private void inflateViews() {
        // The layout is inflated only on the first call; the views are looked up again each time
        // and the close handler is reattached.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.qr_code_dialog, null);
            setContentView(rootView);
        }

        this.qrImageView = findViewById(R.id.iv_image);
        TextView closeButton = findViewById(R.id.btn_close);
        closeButton.setOnClickListener(this::onCloseClicked);
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    public void showQrCode(String url) {
        inflateViews();

        // With a null or empty URL the image is left as it was, but the dialog is still shown.
        if (!TextUtils.isEmpty(url)) {
            Context ctx = qrImageView.getContext();
            Bitmap image = AppMarketHelper.createQrBitmap(url,
                    (int) (ctx.getResources().getDimension(R.dimen.new_view_qr_code_icon_size)));
            qrImageView.setImageBitmap(image);
        }

        show();
    }

    @Override
    public void show() {
        super.show();

        // Each time the dialog is shown, the window is resized to the full stored width and
        // height.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = metrics.widthPixels;
        lp.height = metrics.heightPixels;
        getWindow().setAttributes(lp);
    }
}
