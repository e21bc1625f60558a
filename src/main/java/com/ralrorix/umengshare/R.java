package com.ralrorix.umengshare;

public final class R {
	
	public static final class color {
		public static final int umeng_socialize_color_group = 0x7f0b00a0;
		public static final int umeng_socialize_comments_bg = 0x7f0b00a1;
		public static final int umeng_socialize_divider = 0x7f0b00a2;
		public static final int umeng_socialize_edit_bg = 0x7f0b00a3;
		public static final int umeng_socialize_grid_divider_line = 0x7f0b00a4;
		public static final int umeng_socialize_list_item_bgcolor = 0x7f0b00a5;
		public static final int umeng_socialize_list_item_textcolor = 0x7f0b00a6;
		public static final int umeng_socialize_shareactivity = 0x7f0b00a7;
		public static final int umeng_socialize_shareactivitydefault = 0x7f0b00a8;
		public static final int umeng_socialize_text_friends_list = 0x7f0b00a9;
		public static final int umeng_socialize_text_share_content = 0x7f0b00aa;
		public static final int umeng_socialize_text_time = 0x7f0b00ab;
		public static final int umeng_socialize_text_title = 0x7f0b00ac;
		public static final int umeng_socialize_text_ucenter = 0x7f0b00ad;
		public static final int umeng_socialize_ucenter_bg = 0x7f0b00ae;
		public static final int umeng_socialize_web_bg = 0x7f0b00af;
	}
	public static final class dimen {
		public static final int alphabet_size = 0x7f080050;
		public static final int umeng_socialize_pad_window_height = 0x7f0800ae;
		public static final int umeng_socialize_pad_window_width = 0x7f0800af;
	}
	public static final class drawable {
		public static final int retry_btn_default = 0x7f0201ed;
		public static final int retry_btn_press = 0x7f0201ee;
		public static final int retry_btn_selector = 0x7f0201ef;
		public static final int umeng_socialize_back_icon = 0x7f020219;
		public static final int umeng_socialize_btn_bg = 0x7f02021a;
		public static final int umeng_socialize_copy = 0x7f02021b;
		public static final int umeng_socialize_copyurl = 0x7f02021c;
		public static final int umeng_socialize_delete = 0x7f02021d;
		public static final int umeng_socialize_edit_bg = 0x7f02021e;
		public static final int umeng_socialize_fav = 0x7f02021f;
		public static final int umeng_socialize_menu_default = 0x7f020220;
		public static final int umeng_socialize_more = 0x7f020221;
		public static final int umeng_socialize_qq = 0x7f020222;
		public static final int umeng_socialize_qzone = 0x7f020223;
		public static final int umeng_socialize_share_music = 0x7f020224;
		public static final int umeng_socialize_share_video = 0x7f020225;
		public static final int umeng_socialize_share_web = 0x7f020226;
		public static final int umeng_socialize_sina = 0x7f020227;
		public static final int umeng_socialize_wechat = 0x7f020228;
		public static final int umeng_socialize_wxcircle = 0x7f020229;
		public static final int weibosdk_common_shadow_top = 0x7f020231;
		public static final int weibosdk_empty_failed = 0x7f020232;
	}
	public static final class id {
		public static final int progress_bar_parent = 0x7f0c020e;
		public static final int root = 0x7f0c020f;
		public static final int socialize_image_view = 0x7f0c01e5;
		public static final int socialize_text_view = 0x7f0c01e6;
		public static final int umeng_back = 0x7f0c0209;
		public static final int umeng_del = 0x7f0c0217;
		public static final int umeng_image_edge = 0x7f0c0214;
		public static final int umeng_share_btn = 0x7f0c020a;
		public static final int umeng_share_icon = 0x7f0c0215;
		public static final int umeng_socialize_follow = 0x7f0c020b;
		public static final int umeng_socialize_follow_check = 0x7f0c020c;
		public static final int umeng_socialize_share_bottom_area = 0x7f0c0213;
		public static final int umeng_socialize_share_edittext = 0x7f0c0211;
		public static final int umeng_socialize_share_titlebar = 0x7f0c0210;
		public static final int umeng_socialize_share_word_num = 0x7f0c0212;
		public static final int umeng_socialize_titlebar = 0x7f0c0207;
		public static final int umeng_title = 0x7f0c0208;
		public static final int umeng_web_title = 0x7f0c0216;
		public static final int webView = 0x7f0c020d;
	}
	public static final class layout {
		public static final int socialize_share_menu_item = 0x7f04007c;
		public static final int umeng_socialize_oauth_dialog = 0x7f040088;
		public static final int umeng_socialize_share = 0x7f040089;
	}
	public static final class string {
		public static final int app_name = 0x7f070027;
		public static final int umeng_example_home_btn_plus = 0x7f0701ad;
		public static final int umeng_socialize_cancel_btn_str = 0x7f0701ae;
		public static final int umeng_socialize_content_hint = 0x7f0701af;
		public static final int umeng_socialize_female = 0x7f0701b0;
		public static final int umeng_socialize_mail = 0x7f0701b1;
		public static final int umeng_socialize_male = 0x7f0701b2;
		public static final int umeng_socialize_send_btn_str = 0x7f0701b3;
		public static final int umeng_socialize_share = 0x7f0701b4;
		public static final int umeng_socialize_sharetodouban = 0x7f0701b5;
		public static final int umeng_socialize_sharetolinkin = 0x7f0701b6;
		public static final int umeng_socialize_sharetorenren = 0x7f0701b7;
		public static final int umeng_socialize_sharetosina = 0x7f0701b8;
		public static final int umeng_socialize_sharetotencent = 0x7f0701b9;
		public static final int umeng_socialize_sharetotwitter = 0x7f0701ba;
		public static final int umeng_socialize_sina = 0x7f0701bb;
		public static final int umeng_socialize_sms = 0x7f0701bc;
		public static final int umeng_socialize_text_add_custom_platform = 0x7f0701bd;
		public static final int umeng_socialize_text_alipay_key = 0x7f0701be;
		public static final int umeng_socialize_text_copy_url = 0x7f0701bf;
		public static final int umeng_socialize_text_dingding_key = 0x7f0701c0;
		public static final int umeng_socialize_text_douban_key = 0x7f0701c1;
		public static final int umeng_socialize_text_dropbox_key = 0x7f0701c2;
		public static final int umeng_socialize_text_evernote_key = 0x7f0701c3;
		public static final int umeng_socialize_text_facebook_key = 0x7f0701c4;
		public static final int umeng_socialize_text_facebookmessager_key = 0x7f0701c5;
		public static final int umeng_socialize_text_flickr_key = 0x7f0701c6;
		public static final int umeng_socialize_text_foursquare_key = 0x7f0701c7;
		public static final int umeng_socialize_text_googleplus_key = 0x7f0701c8;
		public static final int umeng_socialize_text_instagram_key = 0x7f0701c9;
		public static final int umeng_socialize_text_kakao_key = 0x7f0701ca;
		public static final int umeng_socialize_text_laiwangdynamic_key = 0x7f0701cb;
		public static final int umeng_socialize_text_line_key = 0x7f0701cc;
		public static final int umeng_socialize_text_linkedin_key = 0x7f0701cd;
		public static final int umeng_socialize_text_more_key = 0x7f0701ce;
		public static final int umeng_socialize_text_pinterest_key = 0x7f0701cf;
		public static final int umeng_socialize_text_pocket_key = 0x7f0701d0;
		public static final int umeng_socialize_text_qq_key = 0x7f0701d1;
		public static final int umeng_socialize_text_qq_zone_key = 0x7f0701d2;
		public static final int umeng_socialize_text_renren_key = 0x7f0701d3;
		public static final int umeng_socialize_text_sina_key = 0x7f0701d4;
		public static final int umeng_socialize_text_tencent_key = 0x7f0701d5;
		public static final int umeng_socialize_text_tumblr_key = 0x7f0701d6;
		public static final int umeng_socialize_text_twitter_key = 0x7f0701d7;
		public static final int umeng_socialize_text_vkontakte_key = 0x7f0701d8;
		public static final int umeng_socialize_text_waitting_share = 0x7f0701d9;
		public static final int umeng_socialize_text_weixin_circle_key = 0x7f0701da;
		public static final int umeng_socialize_text_weixin_fav_key = 0x7f0701db;
		public static final int umeng_socialize_text_weixin_key = 0x7f0701dc;
		public static final int umeng_socialize_text_wenxin_fav = 0x7f0701dd;
		public static final int umeng_socialize_text_whatsapp_key = 0x7f0701de;
		public static final int umeng_socialize_text_ydnote_key = 0x7f0701df;
		public static final int umeng_socialize_text_yixin_key = 0x7f0701e0;
		public static final int umeng_socialize_text_yixincircle_key = 0x7f0701e1;
	}
	public static final class style {
		public static final int ACPLDialog = 0x7f09009f;
		public static final int Theme_UMDefault = 0x7f09014c;
		public static final int Theme_UMDialog = 0x7f09014d;
		public static final int umeng_socialize_action_bar_item_im = 0x7f0901a9;
		public static final int umeng_socialize_action_bar_item_tv = 0x7f0901aa;
		public static final int umeng_socialize_action_bar_itemlayout = 0x7f0901ab;
		public static final int umeng_socialize_divider = 0x7f0901ac;
		public static final int umeng_socialize_edit_padding = 0x7f0901ad;
		public static final int umeng_socialize_list_item = 0x7f0901ae;
		public static final int umeng_socialize_popup_dialog = 0x7f0901af;
	}
}
