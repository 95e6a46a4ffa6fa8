/*
 * Shows one launcher shortcut as a text view, with its icon as the top compound drawable and extra
 * overlays drawn in onDraw: a darkened copy of the icon clipped by download progress, a dot beside
 * the title and a count badge at the icon's top right. applyFromShortcutInfo or applyQrIcon builds
 * the icon, the overlay and the title from a ShortcutInfo and the download state, then stores the
 * item as the tag. Touch and focus changes build an outlined snapshot of the icon area in
 * pressedOrFocusedBitmap. updateParentIcon then hands this view to the enclosing CellLayout, or
 * null once that snapshot is cleared. draw paints the stored background itself and doubles the
 * text shadow.
 */
package com.lorretra.launcher;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorretra.launcher.download.DownloadManager;

import config.AppConfig;
import app.launcher.CornerDrawableMapper;
import app.launcher.PackageUtils;
import app.elrenia.BitmapScaler;

@SuppressLint("AppCompatCustomView")
public class BubbleTextView extends TextView implements View.OnHoverListener {
    /**
     * Icon bitmap from the last applyFromShortcutInfo call, before any corner is added.
     */
    Bitmap iconBitmap;
    /**
     * Whether the view was already pressed at ACTION_DOWN; if so, drawableStateChanged skips a
     * second parent update.
     */
    private boolean pressedDown;
    /**
     * Outlined snapshot of the icon area, larger than the view by iconCache.extraPadding; null
     * means there is nothing to highlight. Whether it is null decides what updateParentIcon
     * reports.
     */
    public Bitmap pressedOrFocusedBitmap;
    private int focusOutlineColor;
    private int focusShadowColor;
    private int pressOutlineColor;
    private int pressShadowColor;
    private int textColor;
    private boolean textVisible;
    /**
     * Set by setFrame when the bounds change, so draw resizes iconBackground only once per change.
     */
    private boolean backgroundDirty;

    private Drawable iconBackground;
    private IconManager iconCache;
    private PressHelper pressHelper;

    private Drawable iconDrawable;
    /**
     * Source bitmap of the progress overlay and its clip wrapper; while the wrapper is null,
     * onDraw draws no overlay.
     */
    private BitmapDrawable bitmapDrawable;
    private ClipDrawable progressDrawable;
    /**
     * Keeps the snapshot alive across a release; drawableStateChanged clears the snapshot only
     * while this is false.
     */
    public boolean stayPressed;
    /**
     * Reused by every createPressedBitmap call; its bitmap is detached after each use.
     */
    private final Canvas scratchCanvas = new Canvas();
    private final Rect drawingRect = new Rect();
    private boolean shadowsEnabled = true;
    /**
     * SRC_ATOP paint: source pixels land only where the destination is already opaque, so an
     * overlay takes the shape of the icon beneath it.
     */
    public Paint maskPaint;
    /**
     * Any message received starts the launcher's pending task, on the thread whose looper this
     * handler was created with.
     */
    private Handler launchHandler = new Handler() {
        @Override // android.os.Handler
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Launcher.getInstance().pendingTask.start();
        }
    };
    Paint tipsPaint = new Paint();
    /**
     * Starts hidden; setOpened decides it for each item.
     */
    private boolean openedMarkHidden = true;
    private boolean recommended = false;
    /**
     * Badge count; zero or less draws no badge.
     */
    private int tipsCount = 0;

    public BubbleTextView(Context context) {
        super(context);
        initialize();
    }

    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    /**
     * Maps a resource id through CornerDrawableMapper; a mapped id of 0 means no corner and
     * returns null without decoding anything.
     */
    private Bitmap loadResourceBitmap(int cornerResId) {
        int cornerId = CornerDrawableMapper.getCornerDrawable(cornerResId);
        if (cornerId == 0) {
            return null;
        }
        return BitmapFactory.decodeResource(getResources(), cornerId);
    }

    /**
     * The view must be laid out, since drawToCanvas reads the first text line. Each call returns a
     * new bitmap holding the view drawn with a half-padding margin on every side, then outlined by
     * the icon cache. Example: a 100x120 view with extraPadding 8 gives a 108x128 bitmap with the
     * view drawn at 4,4.
     */
    private Bitmap createPressedBitmap(Canvas scratchCanvas, int shadowColor, int outlineColor) {
        int extraPadding = this.iconCache.extraPadding;
        int width = getWidth() + extraPadding;
        int height = getHeight() + extraPadding;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        scratchCanvas.setBitmap(bitmap);
        drawToCanvas(scratchCanvas, extraPadding);
        this.iconCache.applyOutline(bitmap, scratchCanvas, outlineColor, shadowColor);
        // Unbinding keeps the shared scratch canvas from holding on to the returned snapshot.
        scratchCanvas.setBitmap(null);
        return bitmap;
    }

    private void drawToCanvas(Canvas scratchCanvas, int bitmapOffset) {
        Rect drawingRect = this.drawingRect;
        getDrawingRect(drawingRect);
        // Cuts the clip 3 px above the first text line, so only the icon region lands in the
        // snapshot and the title does not.
        drawingRect.bottom = (getExtendedPaddingTop() - 3) + getLayout().getLineTop(0);
        scratchCanvas.save();
        // Scales about the centre of the padded bitmap, so a scaled view stays centred in it.
        scratchCanvas.scale(getScaleX(), getScaleY(), (getWidth() + bitmapOffset) / 2, (bitmapOffset + getHeight()) / 2);
        // Undoes scrolling and shifts by half the padding, which matches
        // getPressedOrFocusedBackgroundPadding.
        scratchCanvas.translate((-getScrollX()) + (bitmapOffset / 2), (-getScrollY()) + (bitmapOffset / 2));
        scratchCanvas.clipRect(drawingRect);
        draw(scratchCanvas);
        scratchCanvas.restore();
    }

    private void initialize() {
        pressHelper = new PressHelper(this);
        // Keeps the inflated background so that draw can paint it with its own bounds handling.
        iconBackground = getBackground();
        iconCache = IconManager.getInstance(getContext());
        Resources res = getContext().getResources();
        // All four outline and shadow colors come from one resource, so pressed and focused
        // highlights look the same.
        int outlineColor = res.getColor(R.color.outline_color);
        pressShadowColor = outlineColor;
        pressOutlineColor = outlineColor;
        focusShadowColor = outlineColor;
        focusOutlineColor = outlineColor;
        // Same shadow as the first pass in draw; draw applies it again on every frame because it
        // can be cleared.
        setShadowLayer(4.0f, 0.0f, 2.0f, -587202560);
        if (maskPaint == null) {
            // Flag 1 is Paint.ANTI_ALIAS_FLAG.
            maskPaint = new Paint(1);
            maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        }
    }

    /**
     * Creates the SRC_ATOP paint lazily; both icon builders call it before composing an overlay,
     * so maskPaint is set when the overlay is drawn.
     */
    private void ensurePaint() {
        if (maskPaint == null) {
            maskPaint = new Paint(1);
            maskPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
            maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        }
    }


    public void applyFromShortcutInfo(ShortcutInfo item, IconCache caches, boolean actionMode) {
        Bitmap bitmap = loadIconBitmap(item, caches);
        iconBitmap = bitmap;
        // Must come before the corner step below, which reads the recommended flag that this call
        // sets.
        setOpened(item);
        ensurePaint();
        // The cover is iconWidth by iconHeight, but overlayBitmap stretches both inputs into an
        // iconWidth square.
        Bitmap cover = Bitmap.createBitmap(LauncherUtils.iconWidth, LauncherUtils.iconHeight, Bitmap.Config.ARGB_8888);
        Canvas mCanvas = new Canvas(cover);
        mCanvas.drawColor(Color.parseColor("#b3000000"));
        // In this argument order the icon is the base and the dark cover is the masked layer, so
        // the result is the icon darkened only where it is opaque.
        Bitmap b = overlayBitmap(bitmap, cover);

        bitmapDrawable = new BitmapDrawable(getResources(), b);
        // Gravity 80 is Gravity.BOTTOM and 2 is ClipDrawable.VERTICAL, so the level decides how
        // much of the darkened icon shows, kept from the bottom up.
        progressDrawable = new ClipDrawable(bitmapDrawable, 80, 2);
        GridSettings p = LauncherHolder.getInstance().getGridSettings();

        if (item.intent.getComponent().getPackageName().equals("com.lorretra.market") && !AppConfig.getChannel().equals("d41dd41d")) {
            AppConfig.getChannel().equals("7c8b0000");
        }

        // Corners are added to bitmap only after the overlay was built, so the progress overlay
        // never shows a corner.
        boolean recom = recommended;
        if (recom && !LauncherApplication.isSpecialChannel) {
            Bitmap recomCorner = BitmapFactory.decodeResource(getResources(), R.drawable.xyp_recom_corner);
            if (recomCorner != null) {
                bitmap = LauncherUtils.addCorner(bitmap, recomCorner);
            }
        } else if (recom && LauncherApplication.isSpecialChannel) {
            Integer rid;
            // With no corner map, or no entry for this package, no corner is drawn.
            if (Launcher.getInstance().cornerDrawableIds != null) {
                rid = Launcher.getInstance().cornerDrawableIds.get(item.intent.getComponent().getPackageName());
            } else {
                rid = null;
            }
            Bitmap recomCorner = null;
            if (rid != null) {
                recomCorner = loadResourceBitmap(rid);
            }
            if (recomCorner != null) {
                bitmap = LauncherUtils.addCorner(bitmap, recomCorner);

            }
        }

        Drawable d = LauncherUtils.createIconDrawable(bitmap, getContext());
        setCompoundDrawables(null, d, null, null);
        // Example: cellSize 96 and iconSize 72 give 12 + 3 = 15 px between the icon and the title.
        setCompoundDrawablePadding((int) ((p.cellSize - p.iconSize) / 2.0f) + 3);
        iconDrawable = d;
        // An installed package always counts as installed, whatever the download state. States wait
        // to installing show a status text instead of the title. item.status is written only for
        // downloading, paused and installing.
        int appState = PackageUtils.isPackageInstalled(item.getIntent().getComponent().getPackageName()) ? DownloadManager.STATUS_INSTALLED : DownloadManager.getInstance(getContext()).getAppStatus(item.getIntent().getComponent().getPackageName());
        switch (appState) {
            case DownloadManager.STATUS_WAIT:
                setText(R.string.xyaz_ad_wait);
                break;
            case DownloadManager.STATUS_DOWNLOADING:
                setText(R.string.xyaz_ad_downloading);
                item.status = DownloadManager.STATUS_DOWNLOADING;
                break;
            case DownloadManager.STATUS_PAUSED:
                setText(R.string.xyaz_ad_pause);
                item.status = DownloadManager.STATUS_PAUSED;
                break;
            case DownloadManager.STATUS_INSTALLING:
                setText(R.string.xyaz_ad_installing);
                item.status = DownloadManager.STATUS_INSTALLING;
                break;
            default:
                setText(item.title);
                break;
        }
        // setTag checks the item through LauncherModel before storing it.
        setTag(item);
    }

    /**
     * Drops the snapshot and tells the parent there is nothing to highlight.
     */
    void clearPressedBackground() {
        pressedOrFocusedBitmap = null;
        updateParentIcon();
    }

    /**
     * Whatever the parameter names say, the first argument is drawn as the base and the second on
     * top with maskPaint. Both are stretched to an iconWidth square, so a non-square input is
     * distorted.
     */
    public Bitmap overlayBitmap(Bitmap cover, Bitmap first) {
        Bitmap b = Bitmap.createBitmap(LauncherUtils.iconWidth, LauncherUtils.iconWidth, Bitmap.Config.ARGB_8888);
        Canvas mCanvas = new Canvas(b);
        mCanvas.drawBitmap(cover, null, new Rect(0, 0, LauncherUtils.iconWidth, LauncherUtils.iconWidth), null);
        mCanvas.drawBitmap(first, null, new Rect(0, 0, LauncherUtils.iconWidth, LauncherUtils.iconWidth), maskPaint);
        return b;
    }

    @Override // android.view.View
    public void cancelLongPress() {
        super.cancelLongPress();
        pressHelper.cancelLongPress();
    }

    /**
     * The inset offset matches the shrink in applyQrIcon: 6 px smaller at 3,3 or 2 px smaller
     * at 1,1. Example: iconWidth 72 gives a 66x66 image framed by 3 px of the opaque white cover.
     */
    public Bitmap overlayWithOffset(Bitmap cover, Bitmap first) {
        Bitmap b = Bitmap.createBitmap(LauncherUtils.iconWidth, LauncherUtils.iconWidth, Bitmap.Config.ARGB_8888);
        Canvas mCanvas = new Canvas(b);
        mCanvas.drawBitmap(cover, 0, 0, null);
        if (LauncherUtils.iconWidth > 62) {
            mCanvas.drawBitmap(first, 3, 3, maskPaint);
        } else {
            mCanvas.drawBitmap(first, 1, 1, maskPaint);
        }
        return b;
    }

    @Override // android.widget.TextView, android.view.View
    public void draw(Canvas canvas) {
        // With shadows off, both the manual background and the shadow passes are skipped.
        if (!this.shadowsEnabled) {
            super.draw(canvas);
            return;
        }
        Drawable background = this.iconBackground;
        if (background != null) {
            int scrollX = getScrollX();
            int scrollY = getScrollY();
            if (this.backgroundDirty) {
                // Bounds are reset only when setFrame saw new bounds, not on every frame.
                background.setBounds(0, 0, getRight() - getLeft(), getBottom() - getTop());
                this.backgroundDirty = false;
            }
            // The canvas is already shifted by the scroll; shifting it back keeps the background
            // fixed to the visible area of the view.
            if ((scrollX | scrollY) == 0) {
                background.draw(canvas);
            } else {
                canvas.translate(scrollX, scrollY);
                background.draw(canvas);
                canvas.translate(-scrollX, -scrollY);
            }
        }
        // Hidden text (see setTextVisibility) is drawn once with no shadow, so no shadow of the
        // invisible text is left behind.
        if (getCurrentTextColor() == getResources().getColor(android.R.color.transparent)) {
            getPaint().clearShadowLayer();
            super.draw(canvas);
            return;
        }
        // Two passes: the whole view gets a soft offset shadow, then the area below the top
        // padding, which is the title, is drawn again with a tight shadow. The title gets both
        // shadows and the icon gets one.
        getPaint().setShadowLayer(4.0f, 0.0f, 2.0f, -587202560);
        super.draw(canvas);
        canvas.save();
        canvas.clipRect(getScrollX(), getScrollY() + getExtendedPaddingTop(), getScrollX() + getWidth(), getScrollY() + getHeight(), Region.Op.INTERSECT);
        getPaint().setShadowLayer(1.75f, 0.0f, 0.0f, -872415232);
        super.draw(canvas);
        canvas.restore();
    }

    @Override // android.widget.TextView, android.view.View
    protected void drawableStateChanged() {
        // While pressed, the parent is updated here only if ACTION_DOWN had not already done it.
        if (isPressed()) {
            if (!this.pressedDown) {
                updateParentIcon();
            }
        } else {
            // True when there was no snapshot before this state change.
            boolean oldPressed = this.pressedOrFocusedBitmap == null;
            if (!this.stayPressed) {
                this.pressedOrFocusedBitmap = null;
            }
            if (isFocused()) {
                // A focused view with no text layout cannot be snapshot, since drawToCanvas reads
                // the first line.
                if (getLayout() == null) {
                    this.pressedOrFocusedBitmap = null;
                } else {
                    this.pressedOrFocusedBitmap = createPressedBitmap(scratchCanvas, focusShadowColor, focusOutlineColor);
                }
                this.stayPressed = false;
                updateParentIcon();
            }
            boolean newPressed = this.pressedOrFocusedBitmap == null;
            // Tells the parent when a snapshot existed and has just been cleared, so a stale
            // highlight goes away.
            if (!oldPressed && newPressed) {
                updateParentIcon();
            }
        }
        Drawable d = this.iconBackground;
        if (d != null && d.isStateful()) {
            // Lets a stateful background follow the pressed and focused states.
            d.setState(getDrawableState());
        }
        super.drawableStateChanged();
    }

    Bitmap getPressedOrFocusedBackground() {
        return this.pressedOrFocusedBitmap;
    }

    int getPressedOrFocusedBackgroundPadding() {
        // Half the extra padding is the margin that drawToCanvas leaves on each side of the
        // snapshot.
        return this.iconCache.extraPadding / 2;
    }


    /**
     * A fixed set of package names get bundled drawables, and every other item loads its icon
     * through the icon cache. Two of the packages share the install drawable.
     */
    public Bitmap loadIconBitmap(ShortcutInfo item, IconCache iconCache) {

        String pname = item.intent.getComponent().getPackageName();
        if ("com.android.settings".equals(pname)) {
            return BitmapFactory.decodeResource(getResources(), R.drawable.setting);
        } else if ("com.lorretra.guide".equals(pname)) {
            return BitmapFactory.decodeResource(getResources(), R.drawable.tips);
        } else if ("com.android.browser".equals(pname)) {
            return BitmapFactory.decodeResource(getResources(), R.drawable.browser);
        } else if ("com.lorretra.installer".equals(pname)) {
            return BitmapFactory.decodeResource(getResources(), R.drawable.google);
        } else if ("com.android.gallery3d".equals(pname)) {
            return BitmapFactory.decodeResource(getResources(), R.drawable.photo);
        } else if ("com.android.documentsui".equals(pname)) {
            return BitmapFactory.decodeResource(getResources(), R.drawable.install);
        } else if ("com.android.providers.downloads.ui".equals(pname)) {
            return BitmapFactory.decodeResource(getResources(), R.drawable.install);
        } else if ("com.android.contacts".equals(pname)) {
            return BitmapFactory.decodeResource(getResources(), R.drawable.contact);
        } else if ("com.android.calendar".equals(pname)) {
            return BitmapFactory.decodeResource(getResources(), R.drawable.calendar);
        } else if ("com.lorretra.market".equals(pname)) {
            return BitmapFactory.decodeResource(getResources(), R.drawable.market);
        } else if ("com.android.camera".equals(pname)) {
            return BitmapFactory.decodeResource(getResources(), R.drawable.camera);
        } else if ("com.cyanogenmod.filemanager".equals(pname)) {
            return BitmapFactory.decodeResource(getResources(), R.drawable.file);
        } else if ("com.android.dialer".equals(pname)) {
            return BitmapFactory.decodeResource(getResources(), R.drawable.dialer);
        } else {
            return item.loadIcon(iconCache);
        }
    }

    /**
     * Drops the progress overlay so onDraw stops drawing it, and puts back the icon from the last
     * apply call.
     */
    public void restoreIcon() {
        bitmapDrawable = null;
        progressDrawable = null;
        GridSettings n = LauncherHolder.getInstance().getGridSettings();
        setCompoundDrawables(null, this.iconDrawable, null, null);
        setCompoundDrawablePadding((int) ((n.cellSize - n.iconSize) / 2.0f) + 3);
    }

    /**
     * Always rebuilds the snapshot with the pressed colors, even if one already exists.
     */
    public void refreshPressedBitmap() {
        pressedOrFocusedBitmap = createPressedBitmap(scratchCanvas, pressShadowColor, pressOutlineColor);
    }



    /**
     * Only a view inside a WorkspacePage reports. The page's parent is cast to CellLayout, which
     * receives this view while a snapshot exists and null otherwise.
     */
    public void updateParentIcon() {
        if (getParent() instanceof WorkspacePage) {
            ViewGroup parent = (WorkspacePage) getParent();
            if (parent != null) {
                ((CellLayout) parent.getParent()).setPressedOrFocusedIcon(this.pressedOrFocusedBitmap == null ? null : this);
            }
        }
    }

    /**
     * Frames the given bitmap on an opaque white square instead of darkening an icon. The framed
     * result serves as both the displayed icon and the source of the progress overlay, and the
     * title is left unchanged.
     */
    public void applyQrIcon(ShortcutInfo item, Bitmap bitmap) {
        setOpened(item);
        ensurePaint();
        Bitmap cover = Bitmap.createBitmap(LauncherUtils.iconWidth, LauncherUtils.iconHeight, Bitmap.Config.ARGB_8888);
        Canvas mCanvas = new Canvas(cover);
        // An opaque cover makes the SRC_ATOP draw in overlayWithOffset show the whole scaled
        // image.
        mCanvas.drawColor(Color.parseColor("#ffffffff"));
        Bitmap b;
        if (LauncherUtils.iconWidth > 62) {
            b = BitmapScaler.scaleBitmapTo(bitmap, LauncherUtils.iconWidth - 6, LauncherUtils.iconHeight - 6);
        } else {
            b = BitmapScaler.scaleBitmapTo(bitmap, LauncherUtils.iconWidth - 2, LauncherUtils.iconHeight - 2);
        }
        b = overlayWithOffset(cover, b);

        bitmapDrawable = new BitmapDrawable(getResources(), b);
        progressDrawable = new ClipDrawable(bitmapDrawable, 80, 2);
        GridSettings n = LauncherHolder.getInstance().getGridSettings();
        iconDrawable = LauncherUtils.createDrawable(b);
        setCompoundDrawables(null, iconDrawable, null, null);
        setCompoundDrawablePadding((int) ((n.cellSize - n.iconSize) / 2.0f) + 3);
        setTag(item);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (iconBackground != null) {
            // Lets the background's invalidations reach this view, which verifyDrawable accepts;
            // the callback is cleared on detach so the drawable stops calling a detached view.
            iconBackground.setCallback(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (iconBackground != null) {
            iconBackground.setCallback(null);
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        if (progressDrawable != null) {
            GridSettings n = LauncherHolder.getInstance().getGridSettings();
            // Centres the overlay horizontally with 1 px extra on the left, and ends it 3 px above
            // the icon's lower edge, which is derived from the top compound padding and the grid's
            // icon top padding.
            int iLeft = (getMeasuredWidth() / 2) - (LauncherUtils.iconWidth / 2) - 1;
            int iTop = (getCompoundPaddingTop() - n.iconPaddingTop) - LauncherUtils.iconHeight;
            int iTop2 = iTop - 3;
            Rect rect = new Rect(iLeft, iTop2, LauncherUtils.iconWidth + iLeft + 1, LauncherUtils.iconHeight + iTop2);
            progressDrawable.setBounds(rect);
            progressDrawable.draw(canvas);
        }

        if (!openedMarkHidden) {
            Paint.FontMetrics metrics = getPaint().getFontMetrics();
            float textLen = getPaint().measureText(getText().toString());
            float textHeight = metrics.bottom - metrics.top;
            int distanceText = getResources().getDimensionPixelSize(R.dimen.opened_mark_offset);
            int radiusSize = getResources().getDimensionPixelSize(R.dimen.opened_mark_radius);
            float x;
            // Titles over 8 characters are placed from the layout's first glyph position, since
            // ellipsizing fills the line; shorter titles are centred by their measured width.
            // Either way the dot sits opened_mark_offset to the left of the text.
            if (getText().toString().length() > 8) {
                android.text.Layout layout = getLayout();
                android.graphics.Rect lineBound = new android.graphics.Rect();
                int line = layout.getLineForOffset(0);
                layout.getLineBounds(line, lineBound);
                x = layout.getPrimaryHorizontal(0) - distanceText;
            } else {
                x = (getMeasuredWidth() / 2) - (textLen / 2) - distanceText;
            }
            // Centres the dot vertically on the first text line, 1 px lower.
            float y = getCompoundPaddingTop() + (textHeight / 2) + 1;

            getPaint().setColor(getResources().getColor(R.color.opened_point));
            canvas.drawCircle(x, y, radiusSize, getPaint());
        }

        if (tipsCount > 0) {
            tipsPaint.setAntiAlias(true);
            tipsPaint.setColor(getResources().getColor(R.color.opened_point));
            tipsPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.icon_corner_number_text_size));
            android.graphics.Rect rect = new android.graphics.Rect();
            int radius = getResources().getDimensionPixelSize(R.dimen.icon_corner_number);

            // Badge centre: right edge of the icon plus half the radius, less 4 px; y sits half a
            // radius below the top padding.
            int x = (getWidth() / 2 + LauncherUtils.iconWidth / 2) + radius / 2 - 4;
            int y = radius / 2 + getPaddingTop();

            // Counts above 99 show "99+". Example: 150 gives "99+" and 7 gives "7".
            String mTipsCount = tipsCount <= 99 ? String.valueOf(tipsCount) : "99+";

            // Text of more than one character gets a pill widened by the width of its characters
            // after the first; a single character gets a plain circle.
            if (mTipsCount.length() > 1) {
                tipsPaint.getTextBounds(mTipsCount, 1, mTipsCount.length(), rect);
                int textW = rect.width();

                RectF rectF = new RectF(x - (textW / 2) - radius, y - radius
                        , x + (textW / 2) + radius,
                        y + radius);
                canvas.drawRoundRect(rectF, radius * 2, radius * 2, tipsPaint);
            } else {

                canvas.drawCircle(x, y, radius, tipsPaint);
            }
            tipsPaint.setColor(getResources().getColor(R.color.white));
            // Centres the white text on x and y using its full bounds.
            tipsPaint.getTextBounds(mTipsCount, 0, mTipsCount.length(), rect);
            canvas.drawText(mTipsCount, x - (rect.width() / 2 + 1), y
                    + rect.height() / 2, tipsPaint);
        }

        canvas.restore();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP; titles are kept to one ellipsized line.
        setTextSize(2, LauncherHolder.getInstance().getGridSettings().iconTextSize);
        setTextColor(getResources().getColor(R.color.workspace_icon_text_color));
        setLines(1);
        setEllipsize(TextUtils.TruncateAt.END);
        setOnHoverListener(this);
    }

    @Override
    public boolean onHover(View view, MotionEvent motionEvent) {
        ShortcutInfo info = (ShortcutInfo) getTag();
        // Only installed items swap their title on hover. Returning false leaves the event
        // unconsumed.
        if (info != null && info.status == DownloadManager.STATUS_INSTALLED) {
            int action = motionEvent.getAction();
            switch (action) {
                case MotionEvent.ACTION_HOVER_ENTER:
                    setText(getResources().getString(R.string.xyaz_ad_hover_title));
                    break;
                case MotionEvent.ACTION_HOVER_EXIT:
                    setText(info.title);
                    break;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Super runs first so that isPressed below reflects this event.
        boolean result = super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Builds the snapshot at most once per press; a snapshot kept by stayPressed or by
                // focus is reused.
                if (pressedOrFocusedBitmap == null) {
                    pressedOrFocusedBitmap = createPressedBitmap(scratchCanvas, pressShadowColor, pressOutlineColor);
                }
                if (isPressed()) {
                    pressedDown = true;
                    updateParentIcon();
                } else {
                    pressedDown = false;
                }
                // The posted check is cancelled on release, on cancel, or through cancelLongPress.
                pressHelper.postCheckForLongPress();
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A view that is still pressed after the event keeps its snapshot.
                if (!isPressed()) {
                    pressedOrFocusedBitmap = null;
                }
                pressHelper.cancelLongPress();
                break;
        }
        return result;
    }

    @Override
    protected boolean setFrame(int left, int top, int right, int bottom) {
        // Any change in position or size makes draw resize the background.
        if (getLeft() != left || getRight() != right || getTop() != top || getBottom() != bottom) {
            backgroundDirty = true;
        }
        return super.setFrame(left, top, right, bottom);
    }


    public void setOpened(ShortcutInfo result) {
        // Non-preset items show the dot for launchType 1 wechatGame packages, or for launchType 1
        // with status download or installed or the guide package. Preset items show it only for
        // launchType 1 with status download.
        if (!result.preset) {
            if (result.launchType == 1 && result.getIntent().getComponent().getPackageName().contains("com.lorretra.wechatGame")) {
                openedMarkHidden = false;
            } else if (result.launchType == 1 && (result.status == DownloadManager.STATUS_DOWNLOAD || result.status == DownloadManager.STATUS_INSTALLED || result.getIntent().getComponent().getPackageName().equals("com.lorretra.guide"))) {
                openedMarkHidden = false;
            } else {
                openedMarkHidden = true;
            }
        } else if (result.launchType == 1 && result.status == DownloadManager.STATUS_DOWNLOAD) {
            openedMarkHidden = false;
        } else {
            openedMarkHidden = true;
        }

        // applyFromShortcutInfo reads this flag to decide the corner badge.
        if (result.itemType == ItemInfo.ITEM_TYPE_RECOMMEND) {
            recommended = true;
        } else {
            recommended = false;
        }
        // postInvalidate can be called from any thread, so the dot redraws even when this runs off
        // the UI thread.
        postInvalidate();
    }

    public void setProgress(int progress) {
        // Turns progress into a ClipDrawable level from 0 to 10000. Progress 30 gives 7000, so 70
        // percent of the darkened icon stays visible; progress 100 removes it and progress 0
        // covers the icon fully.
        int level = (100 - progress) * 100;
        if (progressDrawable == null) {
            // Before any apply call, or after restoreIcon, there is no overlay and the level is
            // ignored.
            return;
        }
        progressDrawable.setLevel(level);
    }


    public void setShadowsEnabled(boolean enabled) {
        this.shadowsEnabled = enabled;
        // Clears the paint's shadow so that super.draw renders text without one; when shadows are
        // on, draw sets it again on every frame.
        getPaint().clearShadowLayer();
        invalidate();
    }

    public void setStayPressed(boolean stayPressed) {
        this.stayPressed = stayPressed;
        // Turning stayPressed off drops the snapshot; the parent is told in either case.
        if (!stayPressed) {
            this.pressedOrFocusedBitmap = null;
        }
        updateParentIcon();
    }

    @Override
    public void setTag(Object tag) {
        if (tag != null) {
            // Any non-null tag must be an ItemInfo, or the cast throws ClassCastException.
            LauncherModel.checkItemInfo((ItemInfo) tag);
        }
        super.setTag(tag);
    }


    @Override
    public void setTextColor(int color) {
        // Remembered so that setTextVisibility can restore it after hiding the text.
        this.textColor = color;
        super.setTextColor(color);
    }

    public void setTextVisibility(boolean visible) {
        Resources res = getResources();
        if (visible) {

            super.setTextColor(textColor);
        } else {

            // Transparent text also makes draw skip its shadows; calling super directly leaves the
            // remembered color untouched.
            super.setTextColor(res.getColor(android.R.color.transparent));
        }
        textVisible = visible;
    }

    public void setTipsCount(int count) {
        this.tipsCount = count;
        // Redraws so that onDraw shows or removes the badge.
        postInvalidate();
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // Accepting iconBackground lets its invalidations, enabled in onAttachedToWindow, redraw
        // this view.
        return who == iconBackground || super.verifyDrawable(who);
    }
}
