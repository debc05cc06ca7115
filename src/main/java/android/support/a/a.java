/*
 * Holds integer identifiers grouped into nested classes, plus two attribute arrays whose positions
 * are named by index constants. The only code here is static initialization. Each nested class
 * fills its blank finals when the class is first initialized. Fields with inline values are
 * compile-time constants, which the compiler copies into any code that uses them. The index
 * constants name positions in the arrays, so array order and index values have to stay in step.
 */
package android.support.a;

public final class a
{
    /**
     * Pairs two six-entry arrays with index constants. For example, FontFamily_fontProviderCerts =
     * 3 selects the fourth entry of FontFamily, so reordering an array without renumbering its
     * matching constants would read the wrong entry.
     */
    public static final class h
    {
        public static final int FontFamilyFont_android_font;

        public static final int FontFamilyFont_android_fontStyle;

        public static final int FontFamilyFont_android_fontWeight;

        public static final int FontFamilyFont_font;

        public static final int FontFamilyFont_fontStyle;

        public static final int FontFamilyFont_fontWeight;

        public static final int FontFamily_fontProviderAuthority;

        public static final int FontFamily_fontProviderCerts;

        public static final int FontFamily_fontProviderFetchStrategy;

        public static final int FontFamily_fontProviderFetchTimeout;

        public static final int FontFamily_fontProviderPackage;

        public static final int FontFamily_fontProviderQuery;

        /**
         * Each array holds six values in ascending order. Its six index constants together cover
         * positions 0 through 5, each exactly once.
         */
        public static final int FontFamily[];
        public static final int FontFamilyFont[];

        /**
         * Every blank final must be assigned exactly once in this block, or the class does not
         * compile. Because these fields get their values at class initialization, they are not
         * compile-time constants and cannot serve as switch case labels.
         */
        static 
        {
            FontFamilyFont_android_font = 0;
            FontFamilyFont_android_fontStyle = 2;
            FontFamilyFont_android_fontWeight = 1;
            FontFamilyFont_font = 4;
            FontFamilyFont_fontStyle = 3;
            FontFamilyFont_fontWeight = 5;
            FontFamily_fontProviderAuthority = 0;
            FontFamily_fontProviderCerts = 3;
            FontFamily_fontProviderFetchStrategy = 4;
            FontFamily_fontProviderFetchTimeout = 5;
            FontFamily_fontProviderPackage = 1;
            FontFamily_fontProviderQuery = 2;
            FontFamily = (new int[] {
                2130772315, 2130772316, 2130772317, 2130772318, 2130772319, 2130772320
            });
            // Positions 0 to 2 of this array are the ones named by constants with the android_
            // prefix: android_font 0, android_fontWeight 1, android_fontStyle 2. The three larger
            // values follow, which keeps the array ascending.
            FontFamilyFont = (new int[] {
                0x1010532, 0x1010533, 0x101053f, 2130772321, 2130772322, 2130772323
            });
        }
    }

    /**
     * Holds a single value, assigned during static initialization, so callers read it through the
     * field at run time.
     */
    public static final class g
    {
        public static final int status_bar_notification_info_overflow;

        static 
        {
            status_bar_notification_info_overflow = 2131230761;
        }
    }

    /**
     * Mixes both forms. The three fields with inline values are compile-time constants copied into
     * callers, so changing them requires recompiling those callers. The other three are read from
     * this class once it is initialized.
     */
    public static final class f
    {
        public static final int notification_action;
        public static final int notification_action_tombstone;
        public static final int notification_template_custom_big;
        public static final int notification_template_icon_group = 2130903104;
        public static final int notification_template_part_chronometer = 2130903108;
        public static final int notification_template_part_time = 2130903109;

        static 
        {
            notification_action = 2130903095;
            notification_action_tombstone = 2130903096;
            notification_template_custom_big = 2130903103;
        }
    }

    /**
     * Holds a single value assigned in the static block.
     */
    public static final class e
    {
        public static final int status_bar_notification_info_maxnum;

        static 
        {
            status_bar_notification_info_maxnum = 2131558410;
        }
    }

    /**
     * Six values are inline constants and the remaining twenty are assigned in the static block.
     * Only the inline six can be used as case labels in a switch over these values.
     */
    public static final class d
    {
        public static final int async = 2131689603;
        public static final int blocking = 2131689604;
        public static final int forever = 2131689605;
        public static final int icon_group = 2131689747;
        public static final int italic = 2131689606;
        public static final int normal = 2131689575;
        public static final int action_container;
        public static final int action_divider;
        public static final int action_image;
        public static final int action_text;
        public static final int actions;
        public static final int chronometer;
        public static final int icon;
        public static final int info;
        public static final int line1;
        public static final int line3;
        public static final int notification_background;
        public static final int notification_main_column;
        public static final int notification_main_column_container;
        public static final int right_icon;
        public static final int right_side;
        public static final int tag_transition_group;
        public static final int text;
        public static final int text2;
        public static final int time;
        public static final int title;

        static 
        {
            action_container = 2131689730;
            action_divider = 2131689737;
            action_image = 2131689731;
            action_text = 2131689732;
            actions = 2131689746;
            chronometer = 2131689742;
            icon = 2131689641;
            info = 2131689743;
            line1 = 2131689499;
            line3 = 2131689500;
            notification_background = 2131689745;
            notification_main_column = 2131689739;
            notification_main_column_container = 2131689738;
            right_icon = 2131689744;
            right_side = 2131689740;
            tag_transition_group = 2131689516;
            text = 2131689517;
            text2 = 2131689518;
            time = 2131689741;
            title = 2131689522;
        }
    }

    /**
     * Seven fields are inline compile-time constants, and five get their values in the static
     * block.
     */
    public static final class c
    {
        public static final int notification_action_background = 2130837657;
        public static final int notification_bg_low_normal = 2130837660;
        public static final int notification_bg_low_pressed = 2130837661;
        public static final int notification_bg_normal = 2130837662;
        public static final int notification_bg_normal_pressed = 2130837663;
        public static final int notification_tile_bg = 2130837665;
        public static final int notify_panel_notification_icon_bg = 2130837666;
        public static final int notification_bg;
        public static final int notification_bg_low;
        public static final int notification_icon_background;
        public static final int notification_template_icon_bg;
        public static final int notification_template_icon_low_bg;

        static 
        {
            notification_bg = 2130837658;
            notification_bg_low = 2130837659;
            notification_icon_background = 2130837664;
            notification_template_icon_bg = 2130837683;
            notification_template_icon_low_bg = 2130837684;
        }
    }

    /**
     * Twelve fields are inline compile-time constants, and eight are assigned during static
     * initialization.
     */
    public static final class b
    {
        public static final int compat_button_inset_horizontal_material = 2131361899;
        public static final int compat_button_inset_vertical_material = 2131361900;
        public static final int compat_button_padding_horizontal_material = 2131361901;
        public static final int compat_button_padding_vertical_material = 2131361902;
        public static final int compat_control_corner_material = 2131361903;
        public static final int notification_action_icon_size = 2131361965;
        public static final int notification_action_text_size = 2131361966;
        public static final int notification_content_margin_start = 2131361820;
        public static final int notification_large_icon_height = 2131361968;
        public static final int notification_main_column_padding_top = 2131361821;
        public static final int notification_media_narrow_margin = 2131361822;
        public static final int notification_right_side_padding_top = 2131361818;
        public static final int notification_big_circle_margin;
        public static final int notification_large_icon_width;
        public static final int notification_right_icon_size;
        public static final int notification_small_icon_background_padding;
        public static final int notification_small_icon_size_as_large;
        public static final int notification_subtext_size;
        public static final int notification_top_pad;
        public static final int notification_top_pad_large_text;

        static 
        {
            notification_big_circle_margin = 2131361967;
            notification_large_icon_width = 2131361969;
            notification_right_icon_size = 2131361970;
            notification_small_icon_background_padding = 2131361971;
            notification_small_icon_size_as_large = 2131361972;
            notification_subtext_size = 2131361973;
            notification_top_pad = 2131361974;
            notification_top_pad_large_text = 2131361975;
        }
    }

    /**
     * Three fields are inline constants, and notification_action_color_filter alone is set in the
     * static block.
     */
    public static final class a_2
    {
        public static final int notification_icon_bg_color = 2131624171;
        public static final int ripple_material_light = 2131624239;
        public static final int secondary_text_default_material_light = 2131624241;
        public static final int notification_action_color_filter;

        static 
        {
            notification_action_color_filter = 2131623936;
        }
    }
}
