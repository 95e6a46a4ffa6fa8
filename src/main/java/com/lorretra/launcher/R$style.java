/*
 * Gives each style resource name an int ID, for use wherever the platform takes a style or theme
 * resource ID, held as static fields with no methods.
 */
package com.lorretra.launcher;

public final class R$style {
   /**
    * Values climb strictly down the list, from 2131820544 to 2131820626 on searchDialog, so each
    * name maps to a distinct ID. They are non-final statics and so not compile-time constants.
    */
   public static int AdAttribution = 2131820544;
   public static int AdDialogAnim = 2131820545;
   public static int AdDialogAnimStyle = 2131820546;
   public static int AdDialogStyle = 2131820547;
   public static int AdDialogTheme = 2131820548;
   public static int CustomClingText = 2131820550;
   public static int CustomClingTitleText = 2131820551;
   public static int DialogTheme = 2131820552;
   public static int DropTargetButton = 2131820553;
   public static int DropTargetButtonContainer = 2131820554;
   public static int FullHeightDialog = 2131820555;
   public static int FullScreen = 2131820556;
   public static int GuideTheme = 2131820557;
   public static int MarketButton = 2131820560;
   public static int QSBBar = 2131820561;
   public static int RadingStyle = 2131820562;
   public static int SearchButton = 2131820563;
   public static int SearchDropTargetBar = 2131820564;
   public static int TabIndicator = 2131820566;
   public static int TabIndicator_AppsCustomize = 2131820567;
   /**
    * Theme (2131820578) and Theme_WallpaperCropper (2131820580) are separate IDs; the shared name
    * prefix does not derive one field from the other.
    */
   public static int Theme = 2131820578;
   public static int Theme_WallpaperCropper = 2131820580;
   public static int WallpaperCropperActionBar = 2131820581;
   public static int WorkspaceIcon = 2131820585;
   public static int WorkspaceIcon_AppsCustomize = 2131820586;
   public static int WorkspaceIcon_Landscape = 2131820587;
   public static int WorkspaceIcon_Portrait = 2131820588;
   public static int XYSDKHintDialogTransparent = 2131820589;
   public static int dialog = 2131820617;
   public static int launcherDialog = 2131820618;
   public static int popmenu_animation = 2131820624;
   public static int ratingBarTheme = 2131820625;
   public static int searchDialog = 2131820626;

   private R$style() {
   }
}
