package com.quametra;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int anim_enter = 2130771980;
        public static final int anim_exit = 2130771981;
        public static final int anim_frag_fade_in = 2130771982;
        public static final int anim_frag_fade_out = 2130771983;
        public static final int anim_pop_enter = 2130771984;
        public static final int anim_pop_exit = 2130771985;
        public static final int slide_in_from_left = 2130772018;
        public static final int slide_in_from_rigth = 2130772019;
        public static final int slide_out_to_left = 2130772020;
        public static final int slide_out_to_right = 2130772021;

        private anim() {
        }
    }

    public static final class array {
        public static final int layer_colors = 2130903042;

        private array() {
        }
    }

    public static final class color {
        public static final int colorAccent = 2131099704;
        public static final int colorPrimary = 2131099705;
        public static final int colorPrimaryDark = 2131099706;
        public static final int ic_launcher_background = 2131099774;
        public static final int player_buffer_progress = 2131100429;
        public static final int player_controls = 2131100430;
        public static final int player_progress = 2131100431;

        private color() {
        }
    }

    public static final class dimen {
        public static final int audio_image_size = 2131166026;
        public static final int bubble_size = 2131166029;
        public static final int count_size = 2131166041;
        public static final int footer_height = 2131166131;
        public static final int name_size = 2131166758;
        public static final int time_size = 2131166781;
        public static final int video_image_height_size = 2131166790;
        public static final int video_image_width_size = 2131166791;
        public static final int wave_height = 2131166792;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int background_text_duration = 2131230843;
        public static final int ic_add = 2131230959;
        public static final int ic_launcher_foreground = 2131230970;
        public static final int ic_music_default = 2131230978;
        public static final int ic_play = 2131230979;
        public static final int ic_queue_music = 2131230980;
        public static final int ic_screen_rotation_button = 2131230981;
        public static final int ic_songs = 2131230983;
        public static final int ic_video = 2131230984;
        public static final int ic_video_default = 2131230985;

        private drawable() {
        }
    }

    public static final class id {
        public static final int adView = 2131361863;
        public static final int atv_no_data = 2131361879;
        public static final int fab = 2131362038;
        public static final int fl_container = 2131362053;
        public static final int id_music_playlist = 2131362083;
        public static final int id_position = 2131362084;
        public static final int include_no_data = 2131362090;
        public static final int include_progress_loader = 2131362091;
        public static final int include_progress_loader_with_no_data = 2131362092;
        public static final int iv_image = 2131362100;
        public static final int pb_progress_loader = 2131362226;
        public static final int player_control_view = 2131362230;
        public static final int player_view = 2131362231;
        public static final int rate_us = 2131362238;
        public static final int root = 2131362247;
        public static final int search = 2131362260;
        public static final int share = 2131362274;
        public static final int tabLayout = 2131362317;
        public static final int toolbar = 2131362355;
        public static final int tv_count = 2131362367;
        public static final int tv_name = 2131362368;
        public static final int tv_play = 2131362369;
        public static final int tv_time = 2131362370;
        public static final int visualizer_view = 2131362386;
        public static final int vp_files = 2131362387;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_home = 2131558428;
        public static final int activity_music_player = 2131558429;
        public static final int activity_play_list = 2131558430;
        public static final int activity_video_player = 2131558431;
        public static final int adapter_media_files = 2131558432;
        public static final int adapter_media_item = 2131558433;
        public static final int adapter_play_list_item = 2131558434;
        public static final int adapter_video_item = 2131558435;
        public static final int exo_playback_control_view = 2131558457;
        public static final int fragment_tracks = 2131558468;
        public static final int include_no_data = 2131558471;
        public static final int include_progress_loader = 2131558472;
        public static final int include_progress_loader_with_no_data = 2131558473;

        private layout() {
        }
    }

    public static final class menu {
        public static final int menu_player = 2131689472;

        private menu() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131755008;
        public static final int ic_launcher_round = 2131755009;

        private mipmap() {
        }
    }

    public static final class plurals {
        public static final int tracks = 2131820547;

        private plurals() {
        }
    }

    public static final class string {
        public static final int add = 2131951643;
        public static final int app_ad = 2131951645;
        public static final int app_channelId = 2131951646;
        public static final int app_channel_description = 2131951647;
        public static final int app_name = 2131951648;
        public static final int audio_tracks = 2131951650;
        public static final int banner_ad_unit_id_add_playlist_member = 2131951652;
        public static final int banner_ad_unit_id_music_file = 2131951653;
        public static final int default_web_client_id = 2131951690;
        public static final int firebase_database_url = 2131951752;
        public static final int gcm_defaultSenderId = 2131951753;
        public static final int google_api_key = 2131951754;
        public static final int google_app_id = 2131951755;
        public static final int google_crash_reporting_api_key = 2131951756;
        public static final int google_storage_bucket = 2131951757;
        public static final int no_data = 2131951864;
        public static final int player = 2131951880;
        public static final int playlist = 2131951881;
        public static final int project_id = 2131951882;
        public static final int rate_us = 2131951883;
        public static final int share = 2131951895;
        public static final int songs = 2131951898;
        public static final int video_tracks = 2131951900;
        public static final int videos = 2131951901;

        private string() {
        }
    }

    public static final class style {
        public static final int AppTheme = 2132017163;
        public static final int CustomTabText = 2132017450;
        public static final int ThemeToolbar = 2132017941;

        private style() {
        }
    }
}
