package com.talnenix.commonsdk;

public final class R {
    public static final class xml {
        public static final int file_paths_jp=2131558401;
    }

    public static final class drawable {
        public static final int talnenix_splash_cn_land=2130837665;
        public static final int talnenix_splash_cn_port=2130837666;
        public static final int talnenix_splash_inter_land=2130837667;
        public static final int talnenix_splash_inter_port=2130837668;
        public static final int uparpu_core_icon_close=2130837832;
        public static final int uparpu_core_loading=2130837833;
        public static final int uparpu_plugin_banner_ad_bg=2130837834;
        public static final int uparpu_plugin_banner_cta_bg=2130837835;
        public static final int uparpu_plugin_banner_icon_close=2130837836;
        public static final int uparpu_plugin_splash_ad_bg=2130837837;
        public static final int uparpu_plugin_splash_ad_logo=2130837838;
        public static final int uparpu_plugin_splash_btn=2130837839;
        public static final int uparpu_plugin_splash_btn_bg=2130837840;
        public static final int uparpu_plugin_splash_default_bg=2130837841;
        public static final int uparpu_plugin_splash_skip_bg=2130837842;
        public static final int uparpu_plugin_splash_star=2130837843;
        public static final int uparpu_plugin_splash_star_gray=2130837844;
    }

    public static final class layout {
        public static final int activity_splash=2130968623;
        public static final int uparpu_plugin_banner_320x50=2130968685;
        public static final int uparpu_plugin_banner_640x150=2130968686;
        public static final int uparpu_plugin_banner_auto=2130968687;
        public static final int uparpu_plugin_splash_ad_layout=2130968688;
        public static final int uparpu_plugin_splash_view_layout=2130968689;
        public static final int uparpu_privace_policy_layout=2130968690;
    }

    public static final class id {
        public static final int fl_splash=2131427489;
        public static final int iv_splash=2131427490;
        public static final int uparpu_gdpr_btn_area=2131427772;
        public static final int uparpu_plugin_320_banner_adchoice_icon=2131427738;
        public static final int uparpu_plugin_320_banner_adfrom_view=2131427739;
        public static final int uparpu_plugin_320_banner_cta=2131427735;
        public static final int uparpu_plugin_320_banner_desc=2131427737;
        public static final int uparpu_plugin_320_banner_icon=2131427734;
        public static final int uparpu_plugin_320_banner_title=2131427736;
        public static final int uparpu_plugin_640_banner_adchoice_icon=2131427745;
        public static final int uparpu_plugin_640_banner_adfrom_view=2131427746;
        public static final int uparpu_plugin_640_banner_cta=2131427741;
        public static final int uparpu_plugin_640_banner_desc=2131427743;
        public static final int uparpu_plugin_640_banner_from=2131427744;
        public static final int uparpu_plugin_640_banner_title=2131427742;
        public static final int uparpu_plugin_640_image_area=2131427740;
        public static final int uparpu_plugin_auto_banner_adchoice_icon=2131427751;
        public static final int uparpu_plugin_auto_banner_adfrom_view=2131427752;
        public static final int uparpu_plugin_auto_banner_cta=2131427748;
        public static final int uparpu_plugin_auto_banner_desc=2131427750;
        public static final int uparpu_plugin_auto_banner_icon=2131427747;
        public static final int uparpu_plugin_auto_banner_title=2131427749;
        public static final int uparpu_plugin_rating_view=2131427755;
        public static final int uparpu_plugin_splash_ad_content_image_area=2131427758;
        public static final int uparpu_plugin_splash_ad_from=2131427760;
        public static final int uparpu_plugin_splash_ad_install_btn=2131427756;
        public static final int uparpu_plugin_splash_ad_logo=2131427761;
        public static final int uparpu_plugin_splash_ad_title=2131427754;
        public static final int uparpu_plugin_splash_bg=2131427753;
        public static final int uparpu_plugin_splash_desc=2131427757;
        public static final int uparpu_plugin_splash_native=2131427763;
        public static final int uparpu_plugin_splash_right_area=2131427762;
        public static final int uparpu_plugin_splash_self_ad_logo=2131427759;
        public static final int uparpu_plugin_splash_skip=2131427764;
        public static final int uparpu_policy_agree_view=2131427770;
        public static final int uparpu_policy_close_view=2131427765;
        public static final int uparpu_policy_content_view=2131427767;
        public static final int uparpu_policy_loading_view=2131427766;
        public static final int uparpu_policy_reject_view=2131427769;
        public static final int uparpu_policy_webview_area=2131427771;
        public static final int uparpu_tips=2131427768;
        public static final int uparpu_tips_area=2131427773;
    }

    public static final class string {
        public static final int app_name=2131099712;
        public static final int uparpu_plugin_splash_skip_text=2131099735;
    }
}
