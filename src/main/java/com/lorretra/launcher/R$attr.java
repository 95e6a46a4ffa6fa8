/*
 * Maps attribute names to IDs with type byte 0x04, which Android uses to find attribute values in
 * a view's styled XML attributes. The fields are public static but not final, so they are not
 * constant expressions: they cannot be switch case labels or annotation values, and each use reads
 * the field at run time. Fields are listed in name order, and the IDs rise in that same order.
 */
package com.lorretra.launcher;

public final class R$attr {
    /**
     * The private constructor stops code outside the class from creating an instance, so the class
     * only carries static fields.
     */
    private R$attr () {}

    /**
     * Entry indices are not contiguous: 0x7f040005 is followed by 0x7f040007, so an ID cannot be
     * worked out from a field's place in this list and must be read from its field.
     */
    public static int bottomLeftRadius = 0x7f040004;
    public static int bottomRightRadius = 0x7f040005;
    public static int cellCountX = 0x7f040007;
    public static int cellCountY = 0x7f040008;
    public static int cellHeight = 0x7f040009;
    public static int cellWidth = 0x7f04000a;
    public static int className = 0x7f04000c;
    public static int clingFocusedX = 0x7f04000d;
    public static int clingFocusedY = 0x7f04000e;
    public static int container = 0x7f040010;
    /**
     * cornerRadius (entry 0x13) and corner_radius (entry 0x14) are separate attributes with
     * separate IDs, so a value set under one name is not found by a lookup of the other. The same
     * holds for glowColor and glow_color, strokeColor and stroke_color, and strokeWidth and
     * stroke_width below.
     */
    public static int cornerRadius = 0x7f040013;
    public static int corner_radius = 0x7f040014;
    public static int defaultScreen = 0x7f040015;
    public static int direction = 0x7f040016;
    /**
     * The donut_ attributes fill the unbroken run of entries 0x17 to 0x28, eighteen IDs in a row.
     */
    public static int donut_background_color = 0x7f040017;
    public static int donut_circle_starting_degree = 0x7f040018;
    public static int donut_finished_color = 0x7f040019;
    public static int donut_finished_stroke_width = 0x7f04001a;
    public static int donut_inner_bottom_text = 0x7f04001b;
    public static int donut_inner_bottom_text_color = 0x7f04001c;
    public static int donut_inner_bottom_text_size = 0x7f04001d;
    public static int donut_inner_drawable = 0x7f04001e;
    public static int donut_max = 0x7f04001f;
    public static int donut_prefix_text = 0x7f040020;
    public static int donut_progress = 0x7f040021;
    public static int donut_show_text = 0x7f040022;
    public static int donut_suffix_text = 0x7f040023;
    public static int donut_text = 0x7f040024;
    public static int donut_text_color = 0x7f040025;
    public static int donut_text_size = 0x7f040026;
    public static int donut_unfinished_color = 0x7f040027;
    public static int donut_unfinished_stroke_width = 0x7f040028;
    public static int fbtitle = 0x7f04002e;
    /**
     * The gl_ attributes run without a gap from entry 0x3c to 0x49. glcorner_radius, at 0x4a,
     * sorts after them because the underscore comes before lowercase letters in character order.
     */
    public static int gl_backgroundColor = 0x7f04003c;
    public static int gl_cornerRadius = 0x7f04003d;
    public static int gl_glowColor = 0x7f04003e;
    public static int gl_glowVisible = 0x7f04003f;
    public static int gl_glowWidth = 0x7f040040;
    public static int gl_gradientColor = 0x7f040041;
    public static int gl_gradientMode = 0x7f040042;
    public static int gl_leftBottomCorner = 0x7f040043;
    public static int gl_leftTopCorner = 0x7f040044;
    public static int gl_rightBottomCorner = 0x7f040045;
    public static int gl_rightTopCorner = 0x7f040046;
    public static int gl_strokeColor = 0x7f040047;
    public static int gl_strokeVisible = 0x7f040048;
    public static int gl_strokeWidth = 0x7f040049;
    public static int glcorner_radius = 0x7f04004a;
    /**
     * glowColor (0x4b) sorts before glow_color (0x4e) because uppercase letters come before the
     * underscore in character order, so the name ordering is case-sensitive.
     */
    public static int glowColor = 0x7f04004b;
    public static int glowRadius = 0x7f04004c;
    public static int glowStrokeWidth = 0x7f04004d;
    public static int glow_color = 0x7f04004e;
    public static int glow_radius = 0x7f04004f;
    public static int heightGap = 0x7f040050;
    public static int icon = 0x7f040051;
    public static int innerStrokeColor = 0x7f040054;
    public static int innerStrokeWidth = 0x7f040055;
    public static int key = 0x7f040057;
    public static int loading_color = 0x7f040061;
    public static int loading_speed = 0x7f040062;
    public static int loading_width = 0x7f040063;
    public static int max = 0x7f040065;
    public static int maxAppCellCountX = 0x7f040066;
    public static int maxAppCellCountY = 0x7f040067;
    public static int maxGap = 0x7f040068;
    public static int min = 0x7f04006f;
    public static int packageName = 0x7f040071;
    public static int pageIndicator = 0x7f040072;
    public static int pageLayoutHeightGap = 0x7f040073;
    public static int pageLayoutPaddingBottom = 0x7f040074;
    public static int pageLayoutPaddingLeft = 0x7f040075;
    public static int pageLayoutPaddingRight = 0x7f040076;
    public static int pageLayoutPaddingTop = 0x7f040077;
    public static int pageLayoutWidthGap = 0x7f040078;
    public static int pageSpacing = 0x7f040079;
    /**
     * The rollviewpager_ attributes fill entries 0x7d to 0x85 without a gap.
     */
    public static int rollviewpager_hint_alpha = 0x7f04007d;
    public static int rollviewpager_hint_color = 0x7f04007e;
    public static int rollviewpager_hint_gravity = 0x7f04007f;
    public static int rollviewpager_hint_mode = 0x7f040080;
    public static int rollviewpager_hint_paddingBottom = 0x7f040081;
    public static int rollviewpager_hint_paddingLeft = 0x7f040082;
    public static int rollviewpager_hint_paddingRight = 0x7f040083;
    public static int rollviewpager_hint_paddingTop = 0x7f040084;
    public static int rollviewpager_play_delay = 0x7f040085;
    public static int screen = 0x7f040087;
    public static int shadow_position = 0x7f040088;
    public static int sourceImageViewId = 0x7f04008a;
    public static int sourceViewId = 0x7f04008b;
    public static int spanX = 0x7f04008d;
    public static int spanY = 0x7f04008e;
    public static int stateHotwordOn = 0x7f040090;
    public static int strokeColor = 0x7f040092;
    public static int strokeTextColor = 0x7f040093;
    public static int strokeWidth = 0x7f040094;
    public static int stroke_color = 0x7f040095;
    public static int stroke_width = 0x7f040096;
    public static int topLeftRadius = 0x7f040097;
    public static int topOffset = 0x7f040098;
    public static int topRightRadius = 0x7f040099;
    public static int uri = 0x7f04009b;
    public static int value = 0x7f04009c;
    public static int widgetCellHeightGap = 0x7f04009d;
    public static int widgetCellWidthGap = 0x7f04009e;
    public static int widgetCountX = 0x7f04009f;
    public static int widgetCountY = 0x7f0400a0;
    public static int widthGap = 0x7f0400a1;
    public static int windowSize = 0x7f0400a2;
    public static int workspace = 0x7f0400a3;
    /**
     * x and y hold the two highest entries in this class, 0xa4 and 0xa5.
     */
    public static int x = 0x7f0400a4;
    public static int y = 0x7f0400a5;
}
