/*
 * Declares, for each custom view, an array of R.attr ids together with int constants giving each
 * attribute's position in that array, the layout used to read values returned by
 * Context.obtainStyledAttributes. Each constant must equal the index of its attribute in the array
 * with the matching prefix. The constants are listed alphabetically, so their values do not run in
 * order.
 */
package net.mirerex.afanti;

public final class StyleableIds {
    public static final int Alp_42447968_LockPatternView_alp_42447968_aspect = 0;
    public static final int Alp_42447968_LockPatternView_alp_42447968_errorColor = 3;
    public static final int Alp_42447968_LockPatternView_alp_42447968_pathColor = 1;
    public static final int Alp_42447968_LockPatternView_alp_42447968_regularColor = 2;
    public static final int Alp_42447968_LockPatternView_alp_42447968_successColor = 4;
    /**
     * The order here fixes the constants above: aspect 0, pathColor 1, regularColor 2, errorColor
     * 3, successColor 4, so errorColor = 3 reads the fourth entry.
     */
    public static final int[] Alp_42447968_LockPatternView = new int[] {
        R.attr.alp_42447968_aspect,
        R.attr.alp_42447968_pathColor,
        R.attr.alp_42447968_regularColor,
        R.attr.alp_42447968_errorColor,
        R.attr.alp_42447968_successColor,
    };
    public static final int DotView_dot_radius = 0;
    public static final int DotView_dot_selected_color = 3;
    public static final int DotView_dot_span = 1;
    public static final int DotView_dot_unselected_color = 2;
    /**
     * dot_selected_color is last, at index 3, matching DotView_dot_selected_color; inserting an
     * entry before it would shift it and break that constant.
     */
    public static final int[] DotView = new int[] {
        R.attr.dot_radius,
        R.attr.dot_span,
        R.attr.dot_unselected_color,
        R.attr.dot_selected_color,
    };
    public static final int ImgListView_headimage = 0;
    /**
     * Single-entry arrays such as this one have only index 0.
     */
    public static final int[] ImgListView = new int[] {
        R.attr.headimage,
    };
    public static final int MoreActionView_more_action_dot_color = 2;
    public static final int MoreActionView_more_action_dot_radius = 0;
    public static final int MoreActionView_more_action_dot_span = 1;
    public static final int[] MoreActionView = new int[] {
        R.attr.more_action_dot_radius,
        R.attr.more_action_dot_span,
        R.attr.more_action_dot_color,
    };
    public static final int PtrClassicHeader_ptr_rotate_ani_time = 0;
    public static final int[] PtrClassicHeader = new int[] {
        R.attr.ptr_rotate_ani_time,
    };
    public static final int PtrFrameLayout_ptr_content = 1;
    public static final int PtrFrameLayout_ptr_duration_to_close = 4;
    public static final int PtrFrameLayout_ptr_duration_to_close_header = 5;
    public static final int PtrFrameLayout_ptr_header = 0;
    public static final int PtrFrameLayout_ptr_keep_header_when_refresh = 7;
    public static final int PtrFrameLayout_ptr_pull_to_fresh = 6;
    public static final int PtrFrameLayout_ptr_ratio_of_header_height_to_refresh = 3;
    public static final int PtrFrameLayout_ptr_resistance = 2;
    /**
     * Eight entries with indices 0 to 7; ptr_keep_header_when_refresh is the last, so its constant
     * is 7, while ptr_header stays at 0.
     */
    public static final int[] PtrFrameLayout = new int[] {
        R.attr.ptr_header,
        R.attr.ptr_content,
        R.attr.ptr_resistance,
        R.attr.ptr_ratio_of_header_height_to_refresh,
        R.attr.ptr_duration_to_close,
        R.attr.ptr_duration_to_close_header,
        R.attr.ptr_pull_to_fresh,
        R.attr.ptr_keep_header_when_refresh,
    };
    public static final int RoundImageView_borderRadius = 0;
    public static final int RoundImageView_type = 1;
    /**
     * borderRadius precedes type, matching RoundImageView_borderRadius = 0 and RoundImageView_type
     * = 1.
     */
    public static final int[] RoundImageView = new int[] {
        R.attr.borderRadius,
        R.attr.type,
    };
    public static final int ScrollHeaderFrame_scrollheaderframe_conent_container = 1;
    public static final int ScrollHeaderFrame_scrollheaderframe_disable = 3;
    public static final int ScrollHeaderFrame_scrollheaderframe_footer = 2;
    public static final int ScrollHeaderFrame_scrollheaderframe_header = 0;
    /**
     * The entry spelled scrollheaderframe_conent_container sits at index 1, the value of the
     * constant with the same spelling.
     */
    public static final int[] ScrollHeaderFrame = new int[] {
        R.attr.scrollheaderframe_header,
        R.attr.scrollheaderframe_conent_container,
        R.attr.scrollheaderframe_footer,
        R.attr.scrollheaderframe_disable,
    };
    public static final int SliderBanner_slider_banner_indicator = 0;
    public static final int SliderBanner_slider_banner_pager = 1;
    public static final int SliderBanner_slider_banner_time_interval = 2;
    /**
     * slider_banner_time_interval is the third entry, hence
     * SliderBanner_slider_banner_time_interval = 2.
     */
    public static final int[] SliderBanner = new int[] {
        R.attr.slider_banner_indicator,
        R.attr.slider_banner_pager,
        R.attr.slider_banner_time_interval,
    };
    public static final int dashedline_lineColor = 0;
    public static final int[] dashedline = new int[] {
        R.attr.lineColor,
    };
    public static final int gridPasswordView_gridColor = 2;
    public static final int gridPasswordView_lineWidth = 3;
    public static final int gridPasswordView_passwordLength = 4;
    public static final int gridPasswordView_passwordTransformation = 5;
    public static final int gridPasswordView_passwordType = 6;
    public static final int gridPasswordView_textColor = 0;
    public static final int gridPasswordView_textSize = 1;
    /**
     * Seven entries: textColor and textSize come first at 0 and 1 although their constants are
     * declared last, and passwordType closes the array at 6.
     */
    public static final int[] gridPasswordView = new int[] {
        R.attr.textColor,
        R.attr.textSize,
        R.attr.gridColor,
        R.attr.lineWidth,
        R.attr.passwordLength,
        R.attr.passwordTransformation,
        R.attr.passwordType,
    };
}
