/*
 * Holds a nested class of int constants that the dialog code passes to findViewById to reach views
 * in its inflated layouts. Every value is a compile-time constant, so Java copies it into each
 * class that reads it when that class is compiled, and a changed value reaches a caller only after
 * the caller is recompiled. Nothing here runs or checks anything at runtime; the class only names
 * numbers.
 */
package com.example.apkshare;

/**
 * The outer class adds nothing of its own; every caller shown reaches the values through the
 * nested Id class, as in ViewIds.Id.tvTitle.
 */
public final class ViewIds {
    /**
     * Each field is public, static and final with a literal value, so it can be used in switch
     * cases and other constant expressions. There are 224 fields, and the values run without gaps
     * from 2131230720 to 2131230943: 2131230943 minus 2131230720 is 223, plus one for the first
     * value gives 224. Because every value appears once, no two names share a value.
     */
    public static final class Id {
        /**
         * Names are ordered by character code, so the six all-capital names come first. Further
         * down, a digit or capital letter sorts before an underscore, which is why text2 and
         * textSpacerNoButtons come before text_input_password_toggle. Each value is one more than
         * the value on the line above. Placing a new name in this order while keeping the run
         * unbroken would shift every later value up by one.
         */
        public static final int ALT = 2131230720;
        public static final int CTRL = 2131230721;
        public static final int FUNCTION = 2131230722;
        public static final int META = 2131230723;
        public static final int SHIFT = 2131230724;
        public static final int SYM = 2131230725;
        /**
         * The lowercase names begin here at 2131230726. That is six past the first value, one step
         * for each capital name above.
         */
        public static final int action0 = 2131230726;
        public static final int action_bar = 2131230727;
        public static final int action_bar_activity_content = 2131230728;
        public static final int action_bar_container = 2131230729;
        public static final int action_bar_root = 2131230730;
        public static final int action_bar_spinner = 2131230731;
        public static final int action_bar_subtitle = 2131230732;
        public static final int action_bar_title = 2131230733;
        public static final int action_container = 2131230734;
        public static final int action_context_bar = 2131230735;
        public static final int action_divider = 2131230736;
        public static final int action_image = 2131230737;
        public static final int action_menu_divider = 2131230738;
        public static final int action_menu_presenter = 2131230739;
        public static final int action_mode_bar = 2131230740;
        public static final int action_mode_bar_stub = 2131230741;
        public static final int action_mode_close_button = 2131230742;
        public static final int action_text = 2131230743;
        public static final int actions = 2131230744;
        public static final int activity_chooser_view_content = 2131230745;
        public static final int add = 2131230746;
        public static final int alertTitle = 2131230747;
        public static final int all = 2131230748;
        public static final int always = 2131230749;
        public static final int async = 2131230750;
        public static final int auto = 2131230751;
        public static final int barrier = 2131230752;
        public static final int beginning = 2131230753;
        public static final int blocking = 2131230754;
        public static final int bottom = 2131230755;
        public static final int buttonPanel = 2131230756;
        public static final int cancel_action = 2131230757;
        public static final int cbApp = 2131230758;
        public static final int center = 2131230759;
        public static final int center_horizontal = 2131230760;
        public static final int center_vertical = 2131230761;
        public static final int chains = 2131230762;
        public static final int checkAll = 2131230763;
        public static final int checkbox = 2131230764;
        public static final int chronometer = 2131230765;
        public static final int clApp = 2131230766;
        public static final int clItem = 2131230767;
        public static final int clip_horizontal = 2131230768;
        public static final int clip_vertical = 2131230769;
        public static final int collapseActionView = 2131230770;
        public static final int constraintLayout = 2131230771;
        public static final int container = 2131230772;
        public static final int content = 2131230773;
        public static final int contentPanel = 2131230774;
        public static final int coordinator = 2131230775;
        public static final int custom = 2131230776;
        public static final int customPanel = 2131230777;
        public static final int decor_content_parent = 2131230778;
        public static final int default_activity_button = 2131230779;
        public static final int design_bottom_sheet = 2131230780;
        public static final int design_menu_item_action_area = 2131230781;
        public static final int design_menu_item_action_area_stub = 2131230782;
        public static final int design_menu_item_text = 2131230783;
        public static final int design_navigation_view = 2131230784;
        public static final int dimensions = 2131230785;
        public static final int direct = 2131230786;
        public static final int disableHome = 2131230787;
        public static final int edit_query = 2131230788;
        public static final int end = 2131230789;
        public static final int end_padder = 2131230790;
        public static final int enterAlways = 2131230791;
        public static final int enterAlwaysCollapsed = 2131230792;
        public static final int exitUntilCollapsed = 2131230793;
        public static final int expand_activities_button = 2131230794;
        public static final int expanded_menu = 2131230795;
        public static final int fabShare = 2131230796;
        public static final int fill = 2131230797;
        public static final int fill_horizontal = 2131230798;
        public static final int fill_vertical = 2131230799;
        public static final int filled = 2131230800;
        public static final int fixed = 2131230801;
        public static final int forever = 2131230802;
        public static final int ghost_view = 2131230803;
        public static final int gone = 2131230804;
        public static final int group_divider = 2131230805;
        public static final int groups = 2131230806;
        public static final int home = 2131230807;
        public static final int homeAsUp = 2131230808;
        public static final int icon = 2131230809;
        public static final int icon_group = 2131230810;
        public static final int ifRoom = 2131230811;
        public static final int image = 2131230812;
        public static final int info = 2131230813;
        public static final int invisible = 2131230814;
        public static final int italic = 2131230815;
        public static final int item_touch_helper_previous_elevation = 2131230816;
        public static final int ivApp = 2131230817;
        public static final int ivRate = 2131230818;
        public static final int ivSort = 2131230819;
        public static final int labeled = 2131230820;
        public static final int largeLabel = 2131230821;
        public static final int left = 2131230822;
        public static final int line1 = 2131230823;
        public static final int line3 = 2131230824;
        public static final int listMode = 2131230825;
        public static final int list_item = 2131230826;
        public static final int masked = 2131230827;
        public static final int media_actions = 2131230828;
        public static final int message = 2131230829;
        public static final int middle = 2131230830;
        public static final int mini = 2131230831;
        public static final int mtrl_child_content_container = 2131230832;
        public static final int mtrl_internal_children_alpha_tag = 2131230833;
        public static final int multiply = 2131230834;
        public static final int navigation_header_container = 2131230835;
        public static final int never = 2131230836;
        public static final int none = 2131230837;
        public static final int normal = 2131230838;
        public static final int notification_background = 2131230839;
        public static final int notification_main_column = 2131230840;
        public static final int notification_main_column_container = 2131230841;
        public static final int outline = 2131230842;
        public static final int packed = 2131230843;
        public static final int parallax = 2131230844;
        public static final int parent = 2131230845;
        public static final int parentPanel = 2131230846;
        public static final int parent_matrix = 2131230847;
        public static final int percent = 2131230848;
        public static final int pin = 2131230849;
        public static final int progressBar = 2131230850;
        public static final int progress_circular = 2131230851;
        public static final int progress_horizontal = 2131230852;
        public static final int radio = 2131230853;
        /**
         * The sort dialog's adapter reads this to check or uncheck the button in each row. Its
         * value, 2131230854, is 134 steps after ALT. If a row holds no view with this id,
         * findViewById returns null, and the cast-and-call in the adapter's else branch then
         * throws a NullPointerException.
         */
        public static final int radioButton = 2131230854;
        public static final int right = 2131230855;
        public static final int right_icon = 2131230856;
        public static final int right_side = 2131230857;
        public static final int rvInstalledApp = 2131230858;
        /**
         * Used twice in the dialog's onCreate, once to set the adapter and once to set the layout
         * manager. Both lookups return the same view because they search the same content view for
         * the same value. If the view were missing, the Kotlin null check after each lookup would
         * throw with the name rvList.
         */
        public static final int rvList = 2131230859;
        public static final int save_image_matrix = 2131230860;
        public static final int save_non_transition_alpha = 2131230861;
        public static final int save_scale_type = 2131230862;
        public static final int screen = 2131230863;
        public static final int scroll = 2131230864;
        public static final int scrollIndicatorDown = 2131230865;
        public static final int scrollIndicatorUp = 2131230866;
        public static final int scrollView = 2131230867;
        public static final int scrollable = 2131230868;
        public static final int searchView = 2131230869;
        public static final int search_badge = 2131230870;
        public static final int search_bar = 2131230871;
        public static final int search_button = 2131230872;
        public static final int search_close_btn = 2131230873;
        public static final int search_edit_frame = 2131230874;
        public static final int search_go_btn = 2131230875;
        public static final int search_mag_icon = 2131230876;
        public static final int search_plate = 2131230877;
        public static final int search_src_text = 2131230878;
        public static final int search_voice_btn = 2131230879;
        public static final int select_dialog_listview = 2131230880;
        public static final int selected = 2131230881;
        public static final int shortcut = 2131230882;
        public static final int showCustom = 2131230883;
        public static final int showHome = 2131230884;
        public static final int showTitle = 2131230885;
        public static final int smallLabel = 2131230886;
        public static final int snackbar_action = 2131230887;
        public static final int snackbar_text = 2131230888;
        public static final int snap = 2131230889;
        public static final int snapMargins = 2131230890;
        public static final int spacer = 2131230891;
        public static final int split_action_bar = 2131230892;
        public static final int spread = 2131230893;
        public static final int spread_inside = 2131230894;
        public static final int src_atop = 2131230895;
        public static final int src_in = 2131230896;
        public static final int src_over = 2131230897;
        public static final int standard = 2131230898;
        public static final int start = 2131230899;
        public static final int status_bar_latest_event_content = 2131230900;
        public static final int stretch = 2131230901;
        public static final int submenuarrow = 2131230902;
        public static final int submit_area = 2131230903;
        public static final int switchType = 2131230904;
        public static final int tabMode = 2131230905;
        public static final int tag_transition_group = 2131230906;
        public static final int tag_unhandled_key_event_manager = 2131230907;
        public static final int tag_unhandled_key_listeners = 2131230908;
        public static final int text = 2131230909;
        public static final int text2 = 2131230910;
        public static final int textSpacerNoButtons = 2131230911;
        public static final int textSpacerNoTitle = 2131230912;
        public static final int textStart = 2131230913;
        public static final int text_input_password_toggle = 2131230914;
        public static final int textinput_counter = 2131230915;
        public static final int textinput_error = 2131230916;
        public static final int textinput_helper_text = 2131230917;
        public static final int time = 2131230918;
        public static final int title = 2131230919;
        public static final int titleDividerNoCustom = 2131230920;
        public static final int title_template = 2131230921;
        public static final int top = 2131230922;
        public static final int topPanel = 2131230923;
        public static final int touch_outside = 2131230924;
        public static final int transition_current_scene = 2131230925;
        public static final int transition_layout_save = 2131230926;
        public static final int transition_position = 2131230927;
        public static final int transition_scene_layoutid_cache = 2131230928;
        public static final int transition_transform = 2131230929;
        public static final int tvAppName = 2131230930;
        public static final int tvAppSizeVersionName = 2131230931;
        /**
         * Looked up on each row view the adapter binds, to show the option text for that position.
         * A recycled row has its text replaced on every bind, so old text does not linger.
         */
        public static final int tvData = 2131230932;
        public static final int tvLoading = 2131230933;
        /**
         * Set once per onCreate from the title passed to the dialog's constructor. Its value,
         * 2131230934, is 214 steps after ALT, which matches its place as the 215th name in the
         * list.
         */
        public static final int tvTitle = 2131230934;
        public static final int uniform = 2131230935;
        public static final int unlabeled = 2131230936;
        public static final int up = 2131230937;
        public static final int useLogo = 2131230938;
        public static final int view_offset_helper = 2131230939;
        public static final int visible = 2131230940;
        public static final int withText = 2131230941;
        public static final int wrap = 2131230942;
        /**
         * This is the last and largest value, 2131230943. A new name added after it in order would
         * take 2131230944 to keep the run unbroken.
         */
        public static final int wrap_content = 2131230943;
    }
}
