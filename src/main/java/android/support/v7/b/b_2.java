/*
 * Holds a table of named int constants in one final class that has no methods and no instance
 * state. Most fields get their number where they are declared, which makes them compile-time
 * constants that javac copies into every class that reads them. The rest are blank finals that the
 * static initializer fills in once, when the class is initialized, so readers fetch those at run
 * time. Being final, the fields can only be read, for example as b_2.colorPrimary.
 */
package android.support.v7.b;

/**
 * No constructor is declared, so Java supplies a public no-argument one. An instance carries no
 * data, since every field is static.
 */
public final class b_2 {
	/**
	 * A field given its value on the same line is a constant variable under Java's rules. javac
	 * copies the number into each class that uses it, so a changed value here reaches callers only
	 * after they are recompiled. Such a field can also be used as a switch case label or an
	 * annotation value.
	 */
	public static final int actionBarDivider = 2130772040;
	public static final int actionBarItemBackground = 2130772041;
	/**
	 * Declared without a value, so the static block below must assign it exactly once. Such a
	 * field is not a compile-time constant: readers load it at run time, and it cannot serve as a
	 * switch case label.
	 */
	public static final int actionBarPopupTheme;
	public static final int actionBarSize;
	/**
	 * Numbers do not follow name order. This field is 2130772036, while actionBarStyle, declared
	 * next, gets 2130772035 in the static block, one lower.
	 */
	public static final int actionBarSplitStyle = 2130772036;
	public static final int actionBarStyle;
	/**
	 * 2130772030 sits between actionBarTabStyle (2130772029) and actionBarTabTextStyle
	 * (2130772031), which are both set in the static block. One run of consecutive numbers is
	 * therefore split between the two styles of declaration.
	 */
	public static final int actionBarTabBarStyle = 2130772030;
	public static final int actionBarTabStyle;
	public static final int actionBarTabTextStyle;
	public static final int actionBarTheme = 2130772037;
	public static final int actionBarWidgetTheme = 2130772038;
	public static final int actionButtonStyle = 2130772067;
	public static final int actionDropDownStyle;
	public static final int actionLayout = 2130772191;
	public static final int actionMenuTextAppearance = 2130772042;
    public static final int actionMenuTextColor = 2130772043;
	public static final int actionModeBackground = 2130772046;
	public static final int actionModeCloseButtonStyle = 2130772045;
	public static final int actionModeCloseDrawable = 2130772048;
	public static final int actionModeCopyDrawable = 2130772050;
	public static final int actionModeCutDrawable = 2130772049;
	public static final int actionModeFindDrawable = 2130772054;
	public static final int actionModePasteDrawable = 2130772051;
	public static final int actionModePopupWindowStyle = 2130772056;
	public static final int actionModeSelectAllDrawable = 2130772052;
	public static final int actionModeShareDrawable = 2130772053;
	public static final int actionModeSplitBackground = 2130772047;
	public static final int actionModeStyle;
	public static final int actionModeWebSearchDrawable = 2130772055;
	public static final int actionOverflowButtonStyle;
	public static final int actionOverflowMenuStyle;
	public static final int actionProviderClass = 2130772193;
	public static final int actionViewClass = 2130772192;
	public static final int activityChooserViewStyle = 2130772075;
	public static final int alertDialogButtonGroupStyle = 2130772111;
	public static final int alertDialogCenterButtons = 2130772112;
	public static final int alertDialogStyle = 2130772110;
	public static final int alertDialogTheme = 2130772113;
	public static final int allowStacking = 2130772135;
	/**
	 * A read of this blank final from another class first triggers class initialization, which
	 * runs the static block and assigns 2130772153. Until that block runs, the field holds the int
	 * default 0.
	 */
	public static final int alpha;
	public static final int arrowHeadLength = 2130772174;
	public static final int arrowShaftLength = 2130772175;
	public static final int autoCompleteTextViewStyle;
	public static final int background = 2130771980;
	public static final int backgroundSplit = 2130771982;
	public static final int backgroundStacked = 2130771981;
	public static final int backgroundTint = 2130772283;
	public static final int backgroundTintMode = 2130772284;
	public static final int barLength = 2130772176;
	public static final int borderlessButtonStyle = 2130772072;
	public static final int buttonBarButtonStyle = 2130772069;
	public static final int buttonBarNegativeButtonStyle = 2130772116;
	public static final int buttonBarNeutralButtonStyle = 2130772117;
	public static final int buttonBarPositiveButtonStyle = 2130772115;
	public static final int buttonBarStyle = 2130772068;
	public static final int buttonGravity = 2130772272;
	public static final int buttonPanelSideLayout = 2130772004;
	public static final int buttonStyle = 2130772119;
	public static final int buttonStyleSmall = 2130772120;
	public static final int buttonTint = 2130772154;
	public static final int buttonTintMode = 2130772155;
	public static final int checkboxStyle = 2130772121;
	public static final int checkedTextViewStyle = 2130772122;
	public static final int closeIcon = 2130772214;
	public static final int closeItemLayout = 2130771998;
	public static final int collapseContentDescription = 2130772274;
	public static final int collapseIcon = 2130772273;
	/**
	 * Short names such as color, background, height and title can clash when other classes with
	 * same-named statics are imported statically. Qualifying them as b_2.color avoids an ambiguous
	 * reference.
	 */
	public static final int color = 2130772170;
	/**
	 * The color fields, with controlBackground and colorBackgroundFloating, use the consecutive
	 * values 2130772100 to 2130772109. The order runs colorPrimary 100, colorPrimaryDark 101,
	 * colorAccent 102 and on to colorBackgroundFloating 109, which does not match the order of the
	 * names.
	 */
	public static final int colorAccent;
	public static final int colorBackgroundFloating = 2130772109;
	public static final int colorButtonNormal;
	public static final int colorControlActivated;
	public static final int colorControlHighlight;
	public static final int colorControlNormal;
	public static final int colorPrimary;
	public static final int colorPrimaryDark = 2130772101;
	public static final int colorSwitchThumbNormal = 2130772107;
	public static final int commitIcon = 2130772219;
	public static final int contentInsetEnd = 2130771991;
	public static final int contentInsetEndWithActions = 2130771995;
	public static final int contentInsetLeft = 2130771992;
	public static final int contentInsetRight = 2130771993;
	public static final int contentInsetStart = 2130771990;
	public static final int contentInsetStartWithNavigation = 2130771994;
	public static final int controlBackground = 2130772108;
	public static final int customNavigationLayout = 2130771983;
	public static final int defaultQueryHint = 2130772213;
	public static final int dialogPreferredPadding = 2130772061;
	public static final int dialogTheme = 2130772060;
	public static final int displayOptions = 2130771973;
	public static final int divider = 2130771979;
	public static final int dividerHorizontal = 2130772074;
	public static final int dividerPadding = 2130772186;
	public static final int dividerVertical = 2130772073;
	public static final int drawableSize = 2130772172;
	/**
	 * drawerArrowStyle holds the lowest value here, 2130771968, and backgroundTintMode the
	 * highest, 2130772284. Every other value falls between them.
	 */
	public static final int drawerArrowStyle = 2130771968;
	public static final int dropDownListViewStyle;
	public static final int dropdownListPreferredItemHeight = 2130772064;
	public static final int editTextBackground = 2130772081;
	public static final int editTextColor = 2130772080;
	public static final int editTextStyle = 2130772123;
	public static final int elevation = 2130771996;
	public static final int expandActivityOverflowButtonDrawable = 2130772000;
	public static final int gapBetweenBars = 2130772173;
	public static final int goIcon = 2130772215;
	public static final int height = 2130771969;
	public static final int hideOnContentScroll = 2130771989;
	public static final int homeAsUpIndicator = 2130772066;
	public static final int homeLayout = 2130771984;
	public static final int icon = 2130771977;
	public static final int iconifiedByDefault = 2130772211;
	public static final int imageButtonStyle = 2130772082;
	public static final int indeterminateProgressStyle = 2130771986;
	public static final int initialActivityCount = 2130771999;
	public static final int isLightTheme = 2130771970;
	public static final int itemPadding = 2130771988;
	public static final int layout = 2130772210;
	public static final int listChoiceBackgroundIndicator = 2130772099;
	public static final int listDividerAlertDialog = 2130772062;
	public static final int listItemLayout = 2130772008;
	public static final int listLayout = 2130772005;
	public static final int listMenuViewStyle;
	public static final int listPopupWindowStyle;
	public static final int listPreferredItemHeight = 2130772087;
	public static final int listPreferredItemHeightLarge = 2130772089;
	public static final int listPreferredItemHeightSmall = 2130772088;
	public static final int listPreferredItemPaddingLeft = 2130772090;
	public static final int listPreferredItemPaddingRight = 2130772091;
	public static final int logo = 2130771978;
	public static final int logoDescription = 2130772277;
	public static final int maxButtonHeight = 2130772271;
	public static final int measureWithLargestChild = 2130772184;
	public static final int multiChoiceItemLayout = 2130772006;
	public static final int navigationContentDescription = 2130772276;
	public static final int navigationIcon = 2130772275;
	public static final int navigationMode = 2130771972;
	public static final int overlapAnchor = 2130772202;
	public static final int paddingEnd = 2130772281;
	public static final int paddingStart = 2130772280;
	public static final int panelBackground = 2130772096;
	public static final int panelMenuListTheme = 2130772098;
	public static final int panelMenuListWidth = 2130772097;
	public static final int popupMenuStyle = 2130772078;
	public static final int popupTheme = 2130771997;
	public static final int popupWindowStyle = 2130772079;
	public static final int preserveIconSpacing = 2130772194;
	public static final int progressBarPadding = 2130771987;
	public static final int progressBarStyle = 2130771985;
	public static final int queryBackground = 2130772221;
	public static final int queryHint = 2130772212;
	public static final int radioButtonStyle = 2130772124;
	public static final int ratingBarStyle = 2130772125;
	public static final int ratingBarStyleIndicator = 2130772126;
	public static final int ratingBarStyleSmall = 2130772127;
	public static final int searchHintIcon = 2130772217;
	public static final int searchIcon = 2130772216;
	public static final int searchViewStyle = 2130772086;
	public static final int seekBarStyle = 2130772128;
	public static final int selectableItemBackground = 2130772070;
	public static final int selectableItemBackgroundBorderless = 2130772071;
	public static final int showAsAction = 2130772190;
	public static final int showDividers = 2130772185;
	public static final int showText = 2130772237;
	public static final int singleChoiceItemLayout = 2130772007;
	public static final int spinBars = 2130772171;
	public static final int spinnerDropDownItemStyle = 2130772065;
	public static final int spinnerStyle = 2130772129;
	public static final int splitTrack = 2130772236;
	public static final int srcCompat = 2130772014;
	public static final int state_above_anchor = 2130772203;
	public static final int subMenuArrow = 2130772195;
	public static final int submitBackground = 2130772222;
	public static final int subtitle = 2130771974;
	public static final int subtitleTextAppearance = 2130772264;
	public static final int subtitleTextColor = 2130772279;
	public static final int subtitleTextStyle = 2130771976;
	public static final int suggestionRowLayout = 2130772220;
	public static final int switchMinWidth = 2130772234;
	public static final int switchPadding = 2130772235;
	public static final int switchStyle = 2130772130;
	public static final int switchTextAppearance = 2130772233;
	public static final int textAllCaps = 2130772018;
	public static final int textAppearanceLargePopupMenu = 2130772057;
	public static final int textAppearanceListItem = 2130772094;
	public static final int textAppearanceListItemSmall = 2130772095;
	public static final int textAppearancePopupMenuHeader = 2130772059;
	public static final int textAppearanceSearchResultSubtitle = 2130772084;
	public static final int textAppearanceSearchResultTitle = 2130772083;
	public static final int textAppearanceSmallPopupMenu = 2130772058;
	public static final int textColorAlertDialogListItem = 2130772114;
	/**
	 * This blank final gets 2130772085 in the static block. That puts it between
	 * textAppearanceSearchResultSubtitle (2130772084) and searchViewStyle (2130772086).
	 */
	public static final int textColorSearchUrl;
	public static final int theme = 2130772282;
	public static final int thickness = 2130772177;
	public static final int thumbTextPadding = 2130772232;
	public static final int thumbTint = 2130772227;
	public static final int thumbTintMode = 2130772228;
	public static final int tickMark = 2130772015;
	public static final int tickMarkTint = 2130772016;
	public static final int tickMarkTintMode = 2130772017;
	public static final int title = 2130771971;
	public static final int titleMargin = 2130772265;
	public static final int titleMarginBottom = 2130772269;
	public static final int titleMarginEnd = 2130772267;
	public static final int titleMarginStart = 2130772266;
	public static final int titleMarginTop = 2130772268;
	public static final int titleMargins = 2130772270;
	public static final int titleTextAppearance = 2130772263;
	public static final int titleTextColor = 2130772278;
	public static final int titleTextStyle = 2130771975;
	public static final int toolbarNavigationButtonStyle;
	public static final int toolbarStyle;
	public static final int track = 2130772229;
	public static final int trackTint = 2130772230;
	public static final int trackTintMode = 2130772231;
	public static final int voiceIcon = 2130772218;
	/**
	 * The window fields take the consecutive values 2130772019 to 2130772028, starting with
	 * windowActionBar and windowNoTitle (2130772020). The next number, 2130772029, goes to
	 * actionBarTabStyle.
	 */
	public static final int windowActionBar = 2130772019;
	public static final int windowActionBarOverlay = 2130772021;
	public static final int windowActionModeOverlay = 2130772022;
	public static final int windowFixedHeightMajor = 2130772026;
	public static final int windowFixedHeightMinor = 2130772024;
	public static final int windowFixedWidthMajor = 2130772023;
	public static final int windowFixedWidthMinor = 2130772025;
	public static final int windowMinWidthMajor = 2130772027;
	public static final int windowMinWidthMinor = 2130772028;
	public static final int windowNoTitle = 2130772020;
	static {
		// Assigns the 23 fields declared above without a value, one line each. Removing a line, or
		// assigning the same field twice, is a compile error. No line reads another field, so the
		// order of these lines has no effect.
		actionBarPopupTheme = 2130772034;
		actionBarSize = 2130772039;
		actionBarStyle = 2130772035;
		actionBarTabStyle = 2130772029;
		actionBarTabTextStyle = 2130772031;
		actionDropDownStyle = 2130772063;
		actionModeStyle = 2130772044;
		actionOverflowButtonStyle = 2130772032;
		actionOverflowMenuStyle = 2130772033;
		alpha = 2130772153;
		autoCompleteTextViewStyle = 2130772118;
		colorAccent = 2130772102;
		colorButtonNormal = 2130772106;
		colorControlActivated = 2130772104;
		colorControlHighlight = 2130772105;
		colorControlNormal = 2130772103;
		colorPrimary = 2130772100;
		dropDownListViewStyle = 2130772092;
		listMenuViewStyle = 2130772131;
		listPopupWindowStyle = 2130772093;
		textColorSearchUrl = 2130772085;
		toolbarNavigationButtonStyle = 2130772077;
		toolbarStyle = 2130772076;
	}
	
}
