/*
 * Pairs each attribute list, an int array of attribute IDs, with int constants giving each
 * attribute's position in that array. When an array such as CellLayout is passed to the platform's
 * obtainStyledAttributes, the returned TypedArray follows the array's order, so the CellLayout_
 * constants index it. Every non-empty array lists its IDs in ascending order, and the constants
 * count positions in that order. A constant is therefore meaningful only for the array that shares
 * its prefix.
 */
package com.lorretra.launcher;

public final class R$styleable {
   /**
    * Index constants restart at 0 for each prefix, so the same number means different attributes
    * in different groups: 0 is clingFocusedX in AppsCustomizePagedView but cellHeight in
    * CellLayout.
    */
   public static int AppsCustomizePagedView_clingFocusedX = 0;
   public static int AppsCustomizePagedView_clingFocusedY = 1;
   public static int AppsCustomizePagedView_maxAppCellCountX = 2;
   public static int AppsCustomizePagedView_maxAppCellCountY = 3;
   public static int AppsCustomizePagedView_widgetCellHeightGap = 4;
   public static int AppsCustomizePagedView_widgetCellWidthGap = 5;
   public static int AppsCustomizePagedView_widgetCountX = 6;
   public static int AppsCustomizePagedView_widgetCountY = 7;
   /**
    * CellLayout_cellWidth = 1 selects the second element of CellLayout, 2130968586. Used with
    * another array it would read that array's second attribute instead.
    */
   public static int CellLayout_cellHeight = 0;
   public static int CellLayout_cellWidth = 1;
   public static int CellLayout_heightGap = 2;
   public static int CellLayout_maxGap = 3;
   public static int CellLayout_widthGap = 4;
   /**
    * DonutProgress_donut_progress is 10, the eleventh slot, which holds ID 2130968609. Inserting
    * an attribute earlier in the array would shift this and every later constant.
    */
   public static int DonutProgress_donut_background_color = 0;
   public static int DonutProgress_donut_circle_starting_degree = 1;
   public static int DonutProgress_donut_finished_color = 2;
   public static int DonutProgress_donut_finished_stroke_width = 3;
   public static int DonutProgress_donut_inner_bottom_text = 4;
   public static int DonutProgress_donut_inner_bottom_text_color = 5;
   public static int DonutProgress_donut_inner_bottom_text_size = 6;
   public static int DonutProgress_donut_inner_drawable = 7;
   public static int DonutProgress_donut_max = 8;
   public static int DonutProgress_donut_prefix_text = 9;
   public static int DonutProgress_donut_progress = 10;
   public static int DonutProgress_donut_show_text = 11;
   public static int DonutProgress_donut_suffix_text = 12;
   public static int DonutProgress_donut_text = 13;
   public static int DonutProgress_donut_text_color = 14;
   public static int DonutProgress_donut_text_size = 15;
   public static int DonutProgress_donut_unfinished_color = 16;
   public static int DonutProgress_donut_unfinished_stroke_width = 17;
   public static int DrawableStateProxyView_sourceViewId = 0;
   /**
    * Extra has two slots, key at 0 and value at 1, matching the IDs 2130968663 and 2130968732 in
    * that order.
    */
   public static int Extra_key = 0;
   public static int Extra_value = 1;
   /**
    * Favorite_ constants cover positions 0 through 10, one for each of the 11 IDs in the Favorite
    * array. Favorite_y = 10 reads the last one, 2130968741.
    */
   public static int Favorite_className = 0;
   public static int Favorite_container = 1;
   public static int Favorite_fbtitle = 2;
   public static int Favorite_icon = 3;
   public static int Favorite_packageName = 4;
   public static int Favorite_screen = 5;
   public static int Favorite_spanX = 6;
   public static int Favorite_spanY = 7;
   public static int Favorite_uri = 8;
   public static int Favorite_x = 9;
   public static int Favorite_y = 10;
   /**
    * GlButton_ and GlLayout_ use the same nine names and indexes, and their arrays hold the same
    * IDs, so an index from either group reads the same attribute from either array.
    */
   public static int GlButton_gl_backgroundColor = 0;
   public static int GlButton_gl_glowColor = 1;
   public static int GlButton_gl_glowVisible = 2;
   public static int GlButton_gl_glowWidth = 3;
   public static int GlButton_gl_gradientColor = 4;
   public static int GlButton_gl_gradientMode = 5;
   public static int GlButton_gl_strokeColor = 6;
   public static int GlButton_gl_strokeVisible = 7;
   public static int GlButton_gl_strokeWidth = 8;
   /**
    * GlCutButton_ and GlCutLayout_ match in the same way: four corner attributes at 0 to 3 over
    * identical IDs 2130968643 to 2130968646.
    */
   public static int GlCutButton_gl_leftBottomCorner = 0;
   public static int GlCutButton_gl_leftTopCorner = 1;
   public static int GlCutButton_gl_rightBottomCorner = 2;
   public static int GlCutButton_gl_rightTopCorner = 3;
   public static int GlCutLayout_gl_leftBottomCorner = 0;
   public static int GlCutLayout_gl_leftTopCorner = 1;
   public static int GlCutLayout_gl_rightBottomCorner = 2;
   public static int GlCutLayout_gl_rightTopCorner = 3;
   public static int GlLayout_gl_backgroundColor = 0;
   public static int GlLayout_gl_glowColor = 1;
   public static int GlLayout_gl_glowVisible = 2;
   public static int GlLayout_gl_glowWidth = 3;
   public static int GlLayout_gl_gradientColor = 4;
   public static int GlLayout_gl_gradientMode = 5;
   public static int GlLayout_gl_strokeColor = 6;
   public static int GlLayout_gl_strokeVisible = 7;
   public static int GlLayout_gl_strokeWidth = 8;
   /**
    * Single-element groups such as this one, GlRoundLayout_, DrawableStateProxyView, Include and
    * PageIndicator only ever use index 0.
    */
   public static int GlRoundButton_gl_cornerRadius = 0;
   public static int GlRoundLayout_gl_cornerRadius = 0;
   public static int GlowBorderView_glcorner_radius = 0;
   public static int GlowBorderView_glow_color = 1;
   public static int GlowBorderView_glow_radius = 2;
   public static int GlowBorderView_stroke_color = 3;
   public static int GlowBorderView_stroke_width = 4;
   public static int HolographicLinearLayout_sourceImageViewId = 0;
   public static int HolographicLinearLayout_stateHotwordOn = 1;
   /**
    * Similar names do not share attribute IDs. glowColor here is index 1 of HotseatGlowBorderView,
    * ID 2130968651, while glow_color is index 1 of GlowBorderView, a different ID, 2130968654.
    */
   public static int HotseatGlowBorderView_cornerRadius = 0;
   public static int HotseatGlowBorderView_glowColor = 1;
   public static int HotseatGlowBorderView_glowRadius = 2;
   public static int HotseatGlowBorderView_glowStrokeWidth = 3;
   public static int HotseatGlowBorderView_innerStrokeColor = 4;
   public static int HotseatGlowBorderView_innerStrokeWidth = 5;
   /**
    * Hotseat and Workspace begin with the same two IDs, 2130968583 and 2130968584, so cellCountX
    * and cellCountY sit at 0 and 1 in both.
    */
   public static int Hotseat_cellCountX = 0;
   public static int Hotseat_cellCountY = 1;
   public static int Include_workspace = 0;
   public static int MultiDirectionSlidingDrawer_direction = 0;
   public static int MultiDirectionSlidingDrawer_topOffset = 1;
   /**
    * NumberPreference puts max at 0 and min at 1, following ascending ID order (2130968677 before
    * 2130968687); swapping the constants would read the wrong bound.
    */
   public static int NumberPreference_max = 0;
   public static int NumberPreference_min = 1;
   public static int PageIndicator_windowSize = 0;
   public static int PagedView_pageIndicator = 0;
   public static int PagedView_pageLayoutHeightGap = 1;
   public static int PagedView_pageLayoutPaddingBottom = 2;
   public static int PagedView_pageLayoutPaddingLeft = 3;
   public static int PagedView_pageLayoutPaddingRight = 4;
   public static int PagedView_pageLayoutPaddingTop = 5;
   public static int PagedView_pageLayoutWidthGap = 6;
   public static int PagedView_pageSpacing = 7;
   /**
    * RollViewPager_ runs 0 through 8 over nine IDs, with play_delay last at 8.
    */
   public static int RollViewPager_rollviewpager_hint_alpha = 0;
   public static int RollViewPager_rollviewpager_hint_color = 1;
   public static int RollViewPager_rollviewpager_hint_gravity = 2;
   public static int RollViewPager_rollviewpager_hint_mode = 3;
   public static int RollViewPager_rollviewpager_hint_paddingBottom = 4;
   public static int RollViewPager_rollviewpager_hint_paddingLeft = 5;
   public static int RollViewPager_rollviewpager_hint_paddingRight = 6;
   public static int RollViewPager_rollviewpager_hint_paddingTop = 7;
   public static int RollViewPager_rollviewpager_play_delay = 8;
   public static int RotateLoading_loading_color = 0;
   public static int RotateLoading_loading_speed = 1;
   public static int RotateLoading_loading_width = 2;
   public static int RotateLoading_shadow_position = 3;
   /**
    * corner_radius sits at 2, between the bottom and top corner radii, because ID 2130968596 falls
    * between 2130968581 and 2130968727 in ascending order.
    */
   public static int RoundedImageView_bottomLeftRadius = 0;
   public static int RoundedImageView_bottomRightRadius = 1;
   public static int RoundedImageView_corner_radius = 2;
   public static int RoundedImageView_topLeftRadius = 3;
   public static int RoundedImageView_topRightRadius = 4;
   public static int StrokedTextView_strokeColor = 0;
   public static int StrokedTextView_strokeTextColor = 1;
   public static int StrokedTextView_strokeWidth = 2;
   public static int Workspace_cellCountX = 0;
   public static int Workspace_cellCountY = 1;
   public static int Workspace_defaultScreen = 2;
   /**
    * The arrays are non-final and mutable, and every reader shares the same instance, so an
    * element written at runtime would change attribute lookups everywhere that array is used.
    */
   public static int[] AppsCustomizePagedView = new int[]{2130968589, 2130968590, 2130968678, 2130968679, 2130968733, 2130968734, 2130968735, 2130968736};
   public static int[] CellLayout = new int[]{2130968585, 2130968586, 2130968656, 2130968680, 2130968737};
   /**
    * CustomClingText and CustomClingTitleText are empty and have no index constants; a TypedArray
    * obtained with either holds no attribute slots.
    */
   public static int[] CustomClingText = new int[]{};
   public static int[] CustomClingTitleText = new int[]{};
   /**
    * The 18 DonutProgress IDs run consecutively from 2130968599 to 2130968616, matching constants
    * 0 to 17.
    */
   public static int[] DonutProgress = new int[]{2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968612, 2130968613, 2130968614, 2130968615, 2130968616};
   public static int[] DrawableStateProxyView = new int[]{2130968715};
   public static int[] Extra = new int[]{2130968663, 2130968732};
   public static int[] Favorite = new int[]{2130968588, 2130968592, 2130968622, 2130968657, 2130968689, 2130968711, 2130968717, 2130968718, 2130968731, 2130968740, 2130968741};
   /**
    * The GlButton and GlLayout arrays are equal element for element but are two separate array
    * objects, as are GlCutButton and GlCutLayout.
    */
   public static int[] GlButton = new int[]{2130968636, 2130968638, 2130968639, 2130968640, 2130968641, 2130968642, 2130968647, 2130968648, 2130968649};
   public static int[] GlCutButton = new int[]{2130968643, 2130968644, 2130968645, 2130968646};
   public static int[] GlCutLayout = new int[]{2130968643, 2130968644, 2130968645, 2130968646};
   public static int[] GlLayout = new int[]{2130968636, 2130968638, 2130968639, 2130968640, 2130968641, 2130968642, 2130968647, 2130968648, 2130968649};
   public static int[] GlRoundButton = new int[]{2130968637};
   public static int[] GlRoundLayout = new int[]{2130968637};
   public static int[] GlowBorderView = new int[]{2130968650, 2130968654, 2130968655, 2130968725, 2130968726};
   public static int[] HolographicLinearLayout = new int[]{2130968714, 2130968720};
   public static int[] Hotseat = new int[]{2130968583, 2130968584};
   public static int[] HotseatGlowBorderView = new int[]{2130968595, 2130968651, 2130968652, 2130968653, 2130968660, 2130968661};
   public static int[] Include = new int[]{2130968739};
   public static int[] MultiDirectionSlidingDrawer = new int[]{2130968598, 2130968728};
   public static int[] NumberPreference = new int[]{2130968677, 2130968687};
   public static int[] PageIndicator = new int[]{2130968738};
   public static int[] PagedView = new int[]{2130968690, 2130968691, 2130968692, 2130968693, 2130968694, 2130968695, 2130968696, 2130968697};
   public static int[] RollViewPager = new int[]{2130968701, 2130968702, 2130968703, 2130968704, 2130968705, 2130968706, 2130968707, 2130968708, 2130968709};
   public static int[] RotateLoading = new int[]{2130968673, 2130968674, 2130968675, 2130968712};
   public static int[] RoundedImageView = new int[]{2130968580, 2130968581, 2130968596, 2130968727, 2130968729};
   public static int[] StrokedTextView = new int[]{2130968722, 2130968723, 2130968724};
   /**
    * Workspace repeats Hotseat's two IDs and then adds 2130968597 for defaultScreen at index 2.
    */
   public static int[] Workspace = new int[]{2130968583, 2130968584, 2130968597};

   /**
    * The private constructor blocks instantiation outside the class, leaving the static fields as
    * the only access.
    */
   private R$styleable() {
   }
}
