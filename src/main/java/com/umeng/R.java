package com.umeng;

public final class R {
	public static final class drawable {
		public static final int umeng_socialize_back_icon=0x7f0801c6;
		public static final int umeng_socialize_btn_bg=0x7f0801c7;
		public static final int umeng_socialize_copy=0x7f0801c8;
		public static final int umeng_socialize_copyurl=0x7f0801c9;
		public static final int umeng_socialize_delete=0x7f0801ca;
		public static final int umeng_socialize_edit_bg=0x7f0801cb;
		public static final int umeng_socialize_menu_default=0x7f0801cd;
		public static final int umeng_socialize_more=0x7f0801ce;
		public static final int umeng_socialize_share_music=0x7f0801d1;
		public static final int umeng_socialize_share_video=0x7f0801d2;
		public static final int umeng_socialize_share_web=0x7f0801d3;
	}
	public static final class id {
		public static final int progress_bar_parent=0x7f09021e;
		public static final int root=0x7f090260;
		public static final int socialize_image_view=0x7f0902a7;
		public static final int socialize_text_view=0x7f0902a8;
		public static final int umeng_back=0x7f090393;
		public static final int umeng_del=0x7f090394;
		public static final int umeng_image_edge=0x7f090395;
		public static final int umeng_share_btn=0x7f090396;
		public static final int umeng_share_icon=0x7f090397;
		public static final int umeng_socialize_follow=0x7f090398;
		public static final int umeng_socialize_follow_check=0x7f090399;
		public static final int umeng_socialize_share_bottom_area=0x7f09039a;
		public static final int umeng_socialize_share_edittext=0x7f09039b;
		public static final int umeng_socialize_share_titlebar=0x7f09039c;
		public static final int umeng_socialize_share_word_num=0x7f09039d;
		public static final int umeng_socialize_titlebar=0x7f09039e;
		public static final int umeng_title=0x7f09039f;
		public static final int umeng_web_title=0x7f0903a0;
		public static final int webView=0x7f0903c3;
	}
	public static final class layout {
		public static final int socialize_share_menu_item=0x7f0c00e3;
		public static final int umeng_socialize_oauth_dialog=0x7f0c00ee;
		public static final int umeng_socialize_share=0x7f0c00ef;
	}
	public static final class string {
		public static final int app_name=0x7f100026;
		public static final int umeng_socialize_sharetodouban=0x7f100125;
		public static final int umeng_socialize_sharetolinkin=0x7f100126;
		public static final int umeng_socialize_sharetorenren=0x7f100127;
		public static final int umeng_socialize_sharetosina=0x7f100128;
		public static final int umeng_socialize_sharetotencent=0x7f100129;
		public static final int umeng_socialize_sharetotwitter=0x7f10012a;
	}
	public static final class style {
		public static final int Theme_UMDefault=0x7f11018d;
		public static final int umeng_socialize_popup_dialog=0x7f11023c;
	}
}
