package com.zaldaren.wq;

public final class R {
    public static final class anim {
        public static final int loading_anim=0x7f040000;
    }
    public static final class attr {
        public static final int placement=0x7f010000;
        public static final int mediaType=0x7f010001;
        public static final int displayMode=0x7f010002;
        public static final int adInterval=0x7f010003;
        public static final int animation=0x7f010004;
        public static final int siteId=0x7f010005;
        public static final int publisherId=0x7f010006;
        public static final int defaultAdImage=0x7f010007;
        public static final int defaultAdClickThru=0x7f010008;
        public static final int section=0x7f010009;
        public static final int adEventListenerClass=0x7f01000a;
        public static final int testMode=0x7f01000b;
        public static final int renderAdOnCreate=0x7f01000c;
        public static final int requestMode=0x7f01000d;
        public static final int bgColor=0x7f01000e;
        public static final int textColor=0x7f01000f;
    }
    public static final class color {
        public static final int presentation_quote_text_color=0x7f090000;
        public static final int scroll_thumb=0x7f090001;
        public static final int popup_bg=0x7f090002;
        public static final int banner_bg=0x7f090003;
        public static final int banner_text=0x7f090004;
    }
    public static final class dimen {
        public static final int presentation_quote_text_dimen_sp=0x7f0a0000;
        public static final int presentation_author_name_dimen_sp=0x7f0a0001;
        public static final int presentation_author_who_dimen_sp=0x7f0a0002;
    }
    public static final class drawable {
        public static final int ac_m1=0x7f020000;
        public static final int ac_m1_off=0x7f020001;
        public static final int ac_m2=0x7f020002;
        public static final int ac_m2_off=0x7f020003;
        public static final int ac_m3=0x7f020004;
        public static final int ac_m3_off=0x7f020005;
        public static final int avtor_face_10=0x7f020006;
        public static final int avtor_face_100=0x7f020007;
        public static final int avtor_face_101=0x7f020008;
        public static final int avtor_face_102=0x7f020009;
        public static final int avtor_face_11=0x7f02000a;
        public static final int avtor_face_12=0x7f02000b;
        public static final int avtor_face_13=0x7f02000c;
        public static final int avtor_face_14=0x7f02000d;
        public static final int avtor_face_15=0x7f02000e;
        public static final int avtor_face_16=0x7f02000f;
        public static final int avtor_face_17=0x7f020010;
        public static final int avtor_face_18=0x7f020011;
        public static final int avtor_face_19=0x7f020012;
        public static final int avtor_face_2=0x7f020013;
        public static final int avtor_face_20=0x7f020014;
        public static final int avtor_face_21=0x7f020015;
        public static final int avtor_face_22=0x7f020016;
        public static final int avtor_face_23=0x7f020017;
        public static final int avtor_face_24=0x7f020018;
        public static final int avtor_face_25=0x7f020019;
        public static final int avtor_face_26=0x7f02001a;
        public static final int avtor_face_27=0x7f02001b;
        public static final int avtor_face_28=0x7f02001c;
        public static final int avtor_face_29=0x7f02001d;
        public static final int avtor_face_3=0x7f02001e;
        public static final int avtor_face_30=0x7f02001f;
        public static final int avtor_face_31=0x7f020020;
        public static final int avtor_face_32=0x7f020021;
        public static final int avtor_face_33=0x7f020022;
        public static final int avtor_face_34=0x7f020023;
        public static final int avtor_face_35=0x7f020024;
        public static final int avtor_face_36=0x7f020025;
        public static final int avtor_face_37=0x7f020026;
        public static final int avtor_face_38=0x7f020027;
        public static final int avtor_face_39=0x7f020028;
        public static final int avtor_face_4=0x7f020029;
        public static final int avtor_face_40=0x7f02002a;
        public static final int avtor_face_41=0x7f02002b;
        public static final int avtor_face_42=0x7f02002c;
        public static final int avtor_face_43=0x7f02002d;
        public static final int avtor_face_44=0x7f02002e;
        public static final int avtor_face_45=0x7f02002f;
        public static final int avtor_face_46=0x7f020030;
        public static final int avtor_face_47=0x7f020031;
        public static final int avtor_face_48=0x7f020032;
        public static final int avtor_face_49=0x7f020033;
        public static final int avtor_face_5=0x7f020034;
        public static final int avtor_face_50=0x7f020035;
        public static final int avtor_face_51=0x7f020036;
        public static final int avtor_face_52=0x7f020037;
        public static final int avtor_face_53=0x7f020038;
        public static final int avtor_face_54=0x7f020039;
        public static final int avtor_face_55=0x7f02003a;
        public static final int avtor_face_56=0x7f02003b;
        public static final int avtor_face_57=0x7f02003c;
        public static final int avtor_face_58=0x7f02003d;
        public static final int avtor_face_59=0x7f02003e;
        public static final int avtor_face_6=0x7f02003f;
        public static final int avtor_face_60=0x7f020040;
        public static final int avtor_face_62=0x7f020041;
        public static final int avtor_face_63=0x7f020042;
        public static final int avtor_face_64=0x7f020043;
        public static final int avtor_face_65=0x7f020044;
        public static final int avtor_face_66=0x7f020045;
        public static final int avtor_face_67=0x7f020046;
        public static final int avtor_face_68=0x7f020047;
        public static final int avtor_face_69=0x7f020048;
        public static final int avtor_face_7=0x7f020049;
        public static final int avtor_face_70=0x7f02004a;
        public static final int avtor_face_71=0x7f02004b;
        public static final int avtor_face_72=0x7f02004c;
        public static final int avtor_face_73=0x7f02004d;
        public static final int avtor_face_74=0x7f02004e;
        public static final int avtor_face_75=0x7f02004f;
        public static final int avtor_face_76=0x7f020050;
        public static final int avtor_face_77=0x7f020051;
        public static final int avtor_face_78=0x7f020052;
        public static final int avtor_face_79=0x7f020053;
        public static final int avtor_face_8=0x7f020054;
        public static final int avtor_face_80=0x7f020055;
        public static final int avtor_face_81=0x7f020056;
        public static final int avtor_face_82=0x7f020057;
        public static final int avtor_face_83=0x7f020058;
        public static final int avtor_face_84=0x7f020059;
        public static final int avtor_face_85=0x7f02005a;
        public static final int avtor_face_86=0x7f02005b;
        public static final int avtor_face_87=0x7f02005c;
        public static final int avtor_face_88=0x7f02005d;
        public static final int avtor_face_89=0x7f02005e;
        public static final int avtor_face_9=0x7f02005f;
        public static final int avtor_face_90=0x7f020060;
        public static final int avtor_face_91=0x7f020061;
        public static final int avtor_face_92=0x7f020062;
        public static final int avtor_face_93=0x7f020063;
        public static final int avtor_face_94=0x7f020064;
        public static final int avtor_face_95=0x7f020065;
        public static final int avtor_face_96=0x7f020066;
        public static final int avtor_face_97=0x7f020067;
        public static final int avtor_face_98=0x7f020068;
        public static final int avtor_face_99=0x7f020069;
        public static final int avtor_face_update_01=0x7f02006a;
        public static final int avtor_face_update_02=0x7f02006b;
        public static final int avtor_face_update_03=0x7f02006c;
        public static final int avtor_face_update_04=0x7f02006d;
        public static final int avtor_face_update_05=0x7f02006e;
        public static final int avtor_face_update_06=0x7f02006f;
        public static final int avtor_face_update_07=0x7f020070;
        public static final int avtor_face_update_08=0x7f020071;
        public static final int avtor_face_update_09=0x7f020072;
        public static final int avtor_face_update_10=0x7f020073;
        public static final int avtor_face_update_11=0x7f020074;
        public static final int avtor_face_update_12=0x7f020075;
        public static final int avtor_face_update_13=0x7f020076;
        public static final int avtor_face_update_14=0x7f020077;
        public static final int avtor_face_update_15=0x7f020078;
        public static final int avtor_face_update_16=0x7f020079;
        public static final int avtor_face_update_17=0x7f02007a;
        public static final int avtor_face_update_18=0x7f02007b;
        public static final int avtor_face_update_19=0x7f02007c;
        public static final int avtor_face_update_20=0x7f02007d;
        public static final int avtor_face_update_21=0x7f02007e;
        public static final int avtor_face_update_22=0x7f02007f;
        public static final int bg=0x7f020080;
        public static final int book_open=0x7f020081;
        public static final int btn_download_1=0x7f020082;
        public static final int btn_download_2=0x7f020083;
        public static final int categories_author_button=0x7f020084;
        public static final int categories_category_button=0x7f020085;
        public static final int categories_menu_btn=0x7f020086;
        public static final int categories_search_button=0x7f020087;
        public static final int default_banner=0x7f020088;
        public static final int email_button=0x7f020089;
        public static final int facebook_button=0x7f02008a;
        public static final int facebook_icon=0x7f02008b;
        public static final int facebook_icon_big=0x7f02008c;
        public static final int h_bg=0x7f02008d;
        public static final int h_head1=0x7f02008e;
        public static final int h_head1_off=0x7f02008f;
        public static final int h_head2=0x7f020090;
        public static final int h_head2_off=0x7f020091;
        public static final int h_head3=0x7f020092;
        public static final int h_head3_off=0x7f020093;
        public static final int h_quit_off=0x7f020094;
        public static final int h_quit_on=0x7f020095;
        public static final int h_soud_off=0x7f020096;
        public static final int h_soud_on=0x7f020097;
        public static final int home_bg=0x7f020098;
        public static final int home_categories_off=0x7f020099;
        public static final int home_categories_on=0x7f02009a;
        public static final int home_favorites_off=0x7f02009b;
        public static final int home_favorites_on=0x7f02009c;
        public static final int home_quote_off=0x7f02009d;
        public static final int home_quote_on=0x7f02009e;
        public static final int home_resume_off=0x7f02009f;
        public static final int home_resume_on=0x7f0200a0;
        public static final int home_search_off=0x7f0200a1;
        public static final int home_search_on=0x7f0200a2;
        public static final int home_send_off=0x7f0200a3;
        public static final int home_send_on=0x7f0200a4;
        public static final int home_sound1=0x7f0200a5;
        public static final int home_sound2=0x7f0200a6;
        public static final int home_start_off=0x7f0200a7;
        public static final int home_start_on=0x7f0200a8;
        public static final int icon=0x7f0200a9;
        public static final int icon_cat=0x7f0200aa;
        public static final int icon_cat_p=0x7f0200ab;
        public static final int icon_fav=0x7f0200ac;
        public static final int icon_fav_p=0x7f0200ad;
        public static final int icon_mail=0x7f0200ae;
        public static final int icon_mail_p=0x7f0200af;
        public static final int icon_mask=0x7f0200b0;
        public static final int icon_search=0x7f0200b1;
        public static final int icon_search_p=0x7f0200b2;
        public static final int landscape_bg=0x7f0200b3;
        public static final int landscape_checkfield=0x7f0200b4;
        public static final int landscape_m1=0x7f0200b5;
        public static final int landscape_m2=0x7f0200b6;
        public static final int landscape_m3=0x7f0200b7;
        public static final int landscape_menu=0x7f0200b8;
        public static final int landscape_pop_autor=0x7f0200b9;
        public static final int landscape_pop_bg2=0x7f0200ba;
        public static final int landscape_search=0x7f0200bb;
        public static final int loading_01=0x7f0200bc;
        public static final int loading_02=0x7f0200bd;
        public static final int loading_03=0x7f0200be;
        public static final int loading_04=0x7f0200bf;
        public static final int loading_05=0x7f0200c0;
        public static final int loading_06=0x7f0200c1;
        public static final int loading_07=0x7f0200c2;
        public static final int loading_08=0x7f0200c3;
        public static final int loading_09=0x7f0200c4;
        public static final int loading_10=0x7f0200c5;
        public static final int loading_11=0x7f0200c6;
        public static final int loading_12=0x7f0200c7;
        public static final int loading_13=0x7f0200c8;
        public static final int loading_14=0x7f0200c9;
        public static final int loading_15=0x7f0200ca;
        public static final int loading_16=0x7f0200cb;
        public static final int main_categories_button=0x7f0200cc;
        public static final int main_close_button=0x7f0200cd;
        public static final int main_day_quote_button=0x7f0200ce;
        public static final int main_favorites_button=0x7f0200cf;
        public static final int main_premium_button=0x7f0200d0;
        public static final int main_resume_button=0x7f0200d1;
        public static final int main_search_button=0x7f0200d2;
        public static final int main_send_button=0x7f0200d3;
        public static final int main_sound_button=0x7f0200d4;
        public static final int main_start_begin_button=0x7f0200d5;
        public static final int next_button=0x7f0200d6;
        public static final int p_a=0x7f0200d7;
        public static final int p_f1=0x7f0200d8;
        public static final int p_f2_off=0x7f0200d9;
        public static final int p_f2_on=0x7f0200da;
        public static final int p_f2_sel=0x7f0200db;
        public static final int p_f3_off=0x7f0200dc;
        public static final int p_f3_on=0x7f0200dd;
        public static final int p_f3_sel=0x7f0200de;
        public static final int p_m1_off=0x7f0200df;
        public static final int p_m1_on=0x7f0200e0;
        public static final int p_m2_off=0x7f0200e1;
        public static final int p_m2_on=0x7f0200e2;
        public static final int p_m3_off=0x7f0200e3;
        public static final int p_m3_on=0x7f0200e4;
        public static final int page_authors_off=0x7f0200e5;
        public static final int page_authors_on=0x7f0200e6;
        public static final int page_bg=0x7f0200e7;
        public static final int page_categories_big_off=0x7f0200e8;
        public static final int page_categories_big_on=0x7f0200e9;
        public static final int page_categories_off=0x7f0200ea;
        public static final int page_categories_on=0x7f0200eb;
        public static final int page_down_off=0x7f0200ec;
        public static final int page_down_on=0x7f0200ed;
        public static final int page_favorites_off=0x7f0200ee;
        public static final int page_favorites_on=0x7f0200ef;
        public static final int page_left_off=0x7f0200f0;
        public static final int page_left_on=0x7f0200f1;
        public static final int page_mail_off=0x7f0200f2;
        public static final int page_mail_on=0x7f0200f3;
        public static final int page_menu_off=0x7f0200f4;
        public static final int page_menu_on=0x7f0200f5;
        public static final int page_right_off=0x7f0200f6;
        public static final int page_right_on=0x7f0200f7;
        public static final int page_search_off=0x7f0200f8;
        public static final int page_search_on=0x7f0200f9;
        public static final int page_send=0x7f0200fa;
        public static final int page_up_off=0x7f0200fb;
        public static final int page_up_on=0x7f0200fc;
        public static final int pen_ink=0x7f0200fd;
        public static final int pflx_sdk_adbar_arrow=0x7f0200fe;
        public static final int pflx_sdk_adbar_background=0x7f0200ff;
        public static final int pflx_sdk_divider=0x7f020100;
        public static final int pop_autor=0x7f020101;
        public static final int pop_bg2=0x7f020102;
        public static final int pop_mail=0x7f020103;
        public static final int pop_quit=0x7f020104;
        public static final int presentation_categories_button=0x7f020105;
        public static final int presentation_favorites_button=0x7f020106;
        public static final int presentation_send_button=0x7f020107;
        public static final int prev_button=0x7f020108;
        public static final int s_f1_off=0x7f020109;
        public static final int s_f1_on=0x7f02010a;
        public static final int s_f1_sel=0x7f02010b;
        public static final int s_f2_off=0x7f02010c;
        public static final int s_f2_on=0x7f02010d;
        public static final int s_f2_sel=0x7f02010e;
        public static final int s_m1=0x7f02010f;
        public static final int s_m2=0x7f020110;
        public static final int s_m3=0x7f020111;
        public static final int s_m_off1=0x7f020112;
        public static final int s_m_off2=0x7f020113;
        public static final int s_m_off3=0x7f020114;
        public static final int s_s_checkfield=0x7f020115;
        public static final int s_s_search=0x7f020116;
        public static final int scroll=0x7f020117;
        public static final int scroll_button=0x7f020118;
        public static final int scroll_down_button=0x7f020119;
        public static final int scroll_line=0x7f02011a;
        public static final int scroll_up_button=0x7f02011b;
        public static final int search_authors_off=0x7f02011c;
        public static final int search_authors_on=0x7f02011d;
        public static final int search_categories_off=0x7f02011e;
        public static final int search_categories_on=0x7f02011f;
        public static final int search_landscape_author_button=0x7f020120;
        public static final int search_landscape_category_button=0x7f020121;
        public static final int search_landscape_menu_button=0x7f020122;
        public static final int search_landscape_quote_button=0x7f020123;
        public static final int search_portrait_author_button=0x7f020124;
        public static final int search_portrait_category_button=0x7f020125;
        public static final int search_portrait_menu_button=0x7f020126;
        public static final int search_portrait_quote_button=0x7f020127;
        public static final int search_quotes_off=0x7f020128;
        public static final int search_quotes_on=0x7f020129;
        public static final int share_bg=0x7f02012a;
        public static final int share_email_off=0x7f02012b;
        public static final int share_email_on=0x7f02012c;
        public static final int share_facebook_off=0x7f02012d;
        public static final int share_facebook_on=0x7f02012e;
        public static final int share_sms_off=0x7f02012f;
        public static final int share_sms_on=0x7f020130;
        public static final int share_twitter_off=0x7f020131;
        public static final int share_twitter_on=0x7f020132;
        public static final int sms_button=0x7f020133;
        public static final int splash=0x7f020134;
        public static final int stub=0x7f020135;
        public static final int twitter_button=0x7f020136;
        public static final int twitter_icon_big=0x7f020137;
        public static final int widget_bg_normal=0x7f020138;
        public static final int widget_btn=0x7f020139;
    }
    public static final class id {
        public static final int Ad=0x7f0b004a;
        public static final int mainTopMenuPart1=0x7f0b003c;
        public static final int loadingAnim=0x7f0b003b;
        public static final int splash_screen=0x7f0b003a;
        public static final int mainTopMenuPart2=0x7f0b003f;
        public static final int mainCloseButton=0x7f0b003e;
        public static final int mainDayQuoteButton=0x7f0b003d;
        public static final int mainPremiumButton=0x7f0b0000;
        public static final int mainMenuButtons=0x7f0b0042;
        public static final int mainResumeButton=0x7f0b0041;
        public static final int mainStartBeginButton=0x7f0b0040;
        public static final int mainCategoriesButton=0x7f0b0043;
        public static final int mainSearchButton=0x7f0b0044;
        public static final int mainSendButton=0x7f0b0045;
        public static final int mainFavoritesButton=0x7f0b0046;
        public static final int mainSoundButton=0x7f0b0047;
        public static final int widget=0x7f0b0048;
        public static final int flipper=0x7f0b0007;
        public static final int page_open_book=0x7f0b0035;
        public static final int open_book=0x7f0b0001;
        public static final int presentation_data_layout=0x7f0b0006;
        public static final int pagesTextView1=0x7f0b0008;
        public static final int author_data1=0x7f0b000a;
        public static final int authorFaceImageViewContainer1=0x7f0b000b;
        public static final int authorFaceImageView1=0x7f0b000c;
        public static final int authorNameTextView1=0x7f0b000d;
        public static final int authorWhoTextView1=0x7f0b000e;
        public static final int pagesTextView2=0x7f0b000f;
        public static final int author_data2=0x7f0b0011;
        public static final int authorFaceImageViewContainer2=0x7f0b0012;
        public static final int authorFaceImageView2=0x7f0b0013;
        public static final int authorNameTextView2=0x7f0b0014;
        public static final int authorWhoTextView2=0x7f0b0015;
        public static final int presentation_layout=0x7f0b0049;
        public static final int presentationCategoriesButton=0x7f0b0004;
        public static final int presentationFavoritesButton=0x7f0b0005;
        public static final int presentationSendButton=0x7f0b0003;
        public static final int presentationMenuButtons=0x7f0b0002;
        public static final int presentationPrevButton=0x7f0b0017;
        public static final int presentationMenuButton=0x7f0b0018;
        public static final int presentationNextButton=0x7f0b0019;
        public static final int presentationNavigateButtons=0x7f0b0016;
        public static final int presentationQuoteTextView1=0x7f0b0009;
        public static final int authorNameTextView=0x7f0b0021;
        public static final int authorWhoTextView=0x7f0b0022;
        public static final int authorFaceImageViewContainer=0x7f0b001f;
        public static final int authorFaceImageView=0x7f0b0020;
        public static final int authorAbouitButton=0x7f0b001b;
        public static final int authorAllQuotesButton=0x7f0b001c;
        public static final int authorExitButton=0x7f0b001d;
        public static final int presentationQuoteTextView2=0x7f0b0010;
        public static final int author_data=0x7f0b001e;
        public static final int layout_root=0x7f0b001a;
        public static final int quoteTextView=0x7f0b004f;
        public static final int search_layout=0x7f0b0050;
        public static final int searchMenuButtons=0x7f0b0051;
        public static final int searchQuoteTabButton=0x7f0b0052;
        public static final int searchAuthorTabButton=0x7f0b0053;
        public static final int searchCategoryTabButton=0x7f0b0054;
        public static final int search_frame_layout=0x7f0b0055;
        public static final int search_quote_layout=0x7f0b0056;
        public static final int search_quote_text_layout=0x7f0b0057;
        public static final int searchQuoteEditText=0x7f0b0059;
        public static final int searchQuoteTextBackground=0x7f0b0058;
        public static final int searchQuoteButtons=0x7f0b005c;
        public static final int searchQuoteButton=0x7f0b005a;
        public static final int searchQuoteListView=0x7f0b005b;
        public static final int searchQuoteScrollUpButton=0x7f0b005d;
        public static final int searchQuoteScrollDownButton=0x7f0b005f;
        public static final int searchQuoteMenuButton=0x7f0b005e;
        public static final int searchAuthorTextBackground=0x7f0b0062;
        public static final int searchAuthorButton=0x7f0b0064;
        public static final int search_author_layout=0x7f0b0060;
        public static final int search_author_text_layout=0x7f0b0061;
        public static final int searchAuthorEditText=0x7f0b0063;
        public static final int searchAuthorButtons=0x7f0b0066;
        public static final int searchAuthorListView=0x7f0b0065;
        public static final int searchAuthorScrollUpButton=0x7f0b0067;
        public static final int searchAuthorScrollDownButton=0x7f0b0069;
        public static final int searchAuthorMenuButton=0x7f0b0068;
        public static final int search_category_layout=0x7f0b006a;
        public static final int search_category_text_layout=0x7f0b006b;
        public static final int searchCategoryTextBackground=0x7f0b006c;
        public static final int searchCategoryEditText=0x7f0b006d;
        public static final int searchCategoryButton=0x7f0b006e;
        public static final int searchCategoryButtons=0x7f0b0070;
        public static final int searchCategoryListView=0x7f0b006f;
        public static final int searchCategoryScrollUpButton=0x7f0b0071;
        public static final int searchCategoryScrollDownButton=0x7f0b0073;
        public static final int searchCategoryMenuButton=0x7f0b0072;
        public static final int friendsList=0x7f0b0037;
        public static final int image=0x7f0b0038;
        public static final int text=0x7f0b0039;
        public static final int categoryTextView=0x7f0b0036;
        public static final int category_layout=0x7f0b0023;
        public static final int categories_frame_layout=0x7f0b0028;
        public static final int categories_author_layout=0x7f0b0029;
        public static final int categoriesAuthorTabButton=0x7f0b0026;
        public static final int categoriesCategoryTabButton=0x7f0b0027;
        public static final int categoriesSearchTabButton=0x7f0b0025;
        public static final int categoriesMenuButtons=0x7f0b0024;
        public static final int categoriesAuthorListView=0x7f0b002a;
        public static final int categoriesAuthorButtons=0x7f0b002b;
        public static final int categoriesAuthorScrollUpButton=0x7f0b002c;
        public static final int categoriesAuthorScrollDownButton=0x7f0b002e;
        public static final int categoriesAuthorMenuButton=0x7f0b002d;
        public static final int categoriesCategoryListView=0x7f0b0030;
        public static final int categoriesCategoryButtons=0x7f0b0031;
        public static final int categoriesCategoryScrollUpButton=0x7f0b0032;
        public static final int categoriesCategoryScrollDownButton=0x7f0b0034;
        public static final int categoriesCategoryMenuButton=0x7f0b0033;
        public static final int categories_category_layout=0x7f0b002f;
        public static final int messageOkButton=0x7f0b0074;
        public static final int messageCancelButton=0x7f0b0075;
        public static final int messageExitButton=0x7f0b0076;
        public static final int facebookButton=0x7f0b0077;
        public static final int twitterButton=0x7f0b0078;
        public static final int smsButton=0x7f0b0079;
        public static final int emailButton=0x7f0b007a;
        public static final int quitReturnButton=0x7f0b004b;
        public static final int quitQuitButton=0x7f0b004c;
        public static final int quitZaldaRenButton=0x7f0b004d;
        public static final int quitExitButton=0x7f0b004e;
        public static final int widget_author_image=0x7f0b007b;
        public static final int widgetQuoteText=0x7f0b007c;
    }
    public static final class layout {
        public static final int added_main=0x7f030000;
        public static final int added_page=0x7f030001;
        public static final int author_dialog=0x7f030002;
        public static final int autor_data=0x7f030003;
        public static final int categories_screen=0x7f030004;
        public static final int category_data=0x7f030005;
        public static final int friends_dialog=0x7f030006;
        public static final int friends_dialog_item=0x7f030007;
        public static final int main=0x7f030008;
        public static final int presentation_screen=0x7f030009;
        public static final int quit_dialog=0x7f03000a;
        public static final int quote_data=0x7f03000b;
        public static final int search_screen=0x7f03000c;
        public static final int send_message_dialog=0x7f03000d;
        public static final int social_dialog=0x7f03000e;
        public static final int sociallib_main=0x7f03000f;
        public static final int widget_day_quote=0x7f030010;
    }
    public static final class raw {
        public static final int turnpage=0x7f060000;
        public static final int wff_click=0x7f060001;
        public static final int wq_base=0x7f060002;
    }
    public static final class string {
        public static final int hello=0x7f070000;
        public static final int app_name=0x7f070001;
        public static final int TWITTER_FRIEND_MASK=0x7f070002;
        public static final int label_social_send_message=0x7f070003;
        public static final int label_facebook=0x7f070004;
        public static final int label_twitter=0x7f070005;
        public static final int rate_yes=0x7f070006;
        public static final int rate_no=0x7f070007;
        public static final int rate_title=0x7f070008;
        public static final int db_name=0x7f070009;
        public static final int db_folder=0x7f07000a;
        public static final int no_more_favorites=0x7f07000b;
        public static final int mail_message=0x7f07000c;
        public static final int market_uri=0x7f07000d;
        public static final int rate_text=0x7f07000e;
        public static final int widget_name=0x7f07000f;
        public static final int widget_instruction=0x7f070010;
        public static final int message_template=0x7f070011;
        public static final int facebook_message_template=0x7f070012;
        public static final int market_url=0x7f070013;
        public static final int facebook_picture_url=0x7f070014;
    }
    public static final class style {
        public static final int Theme=0x7f080000;
        public static final int Theme_Translucent=0x7f080001;
        public static final int widgetText=0x7f080002;
        public static final int widgetTextSmall=0x7f080003;
    }
    public static final class styleable {
        /** Attributes that can be used with a QWAdView.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #QWAdView_adEventListenerClass com.zaldaren.wq:adEventListenerClass}</code></td><td></td></tr>
           <tr><td><code>{@link #QWAdView_adInterval com.zaldaren.wq:adInterval}</code></td><td></td></tr>
           <tr><td><code>{@link #QWAdView_animation com.zaldaren.wq:animation}</code></td><td></td></tr>
           <tr><td><code>{@link #QWAdView_bgColor com.zaldaren.wq:bgColor}</code></td><td></td></tr>
           <tr><td><code>{@link #QWAdView_defaultAdClickThru com.zaldaren.wq:defaultAdClickThru}</code></td><td></td></tr>
           <tr><td><code>{@link #QWAdView_defaultAdImage com.zaldaren.wq:defaultAdImage}</code></td><td></td></tr>
           <tr><td><code>{@link #QWAdView_displayMode com.zaldaren.wq:displayMode}</code></td><td></td></tr>
           <tr><td><code>{@link #QWAdView_mediaType com.zaldaren.wq:mediaType}</code></td><td></td></tr>
           <tr><td><code>{@link #QWAdView_placement com.zaldaren.wq:placement}</code></td><td></td></tr>
           <tr><td><code>{@link #QWAdView_publisherId com.zaldaren.wq:publisherId}</code></td><td></td></tr>
           <tr><td><code>{@link #QWAdView_renderAdOnCreate com.zaldaren.wq:renderAdOnCreate}</code></td><td></td></tr>
           <tr><td><code>{@link #QWAdView_requestMode com.zaldaren.wq:requestMode}</code></td><td></td></tr>
           <tr><td><code>{@link #QWAdView_section com.zaldaren.wq:section}</code></td><td></td></tr>
           <tr><td><code>{@link #QWAdView_siteId com.zaldaren.wq:siteId}</code></td><td></td></tr>
           <tr><td><code>{@link #QWAdView_testMode com.zaldaren.wq:testMode}</code></td><td></td></tr>
           <tr><td><code>{@link #QWAdView_textColor com.zaldaren.wq:textColor}</code></td><td></td></tr>
           </table>
           @see #QWAdView_adEventListenerClass
           @see #QWAdView_adInterval
           @see #QWAdView_animation
           @see #QWAdView_bgColor
           @see #QWAdView_defaultAdClickThru
           @see #QWAdView_defaultAdImage
           @see #QWAdView_displayMode
           @see #QWAdView_mediaType
           @see #QWAdView_placement
           @see #QWAdView_publisherId
           @see #QWAdView_renderAdOnCreate
           @see #QWAdView_requestMode
           @see #QWAdView_section
           @see #QWAdView_siteId
           @see #QWAdView_testMode
           @see #QWAdView_textColor
         */
        public static final int[] QWAdView = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
            0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
            0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f
        };
        /**
          <p>This symbol is the offset where the {@link com.zaldaren.wq.R.attr#adEventListenerClass}
          attribute's value can be found in the {@link #QWAdView} array.
          @attr name com.zaldaren.wq:adEventListenerClass
        */
        public static final int QWAdView_adEventListenerClass = 10;
        /**
          <p>This symbol is the offset where the {@link com.zaldaren.wq.R.attr#adInterval}
          attribute's value can be found in the {@link #QWAdView} array.
          @attr name com.zaldaren.wq:adInterval
        */
        public static final int QWAdView_adInterval = 3;
        /**
          <p>This symbol is the offset where the {@link com.zaldaren.wq.R.attr#animation}
          attribute's value can be found in the {@link #QWAdView} array.
          @attr name com.zaldaren.wq:animation
        */
        public static final int QWAdView_animation = 4;
        /**
          <p>This symbol is the offset where the {@link com.zaldaren.wq.R.attr#bgColor}
          attribute's value can be found in the {@link #QWAdView} array.
          @attr name com.zaldaren.wq:bgColor
        */
        public static final int QWAdView_bgColor = 14;
        /**
          <p>This symbol is the offset where the {@link com.zaldaren.wq.R.attr#defaultAdClickThru}
          attribute's value can be found in the {@link #QWAdView} array.
          @attr name com.zaldaren.wq:defaultAdClickThru
        */
        public static final int QWAdView_defaultAdClickThru = 8;
        /**
          <p>This symbol is the offset where the {@link com.zaldaren.wq.R.attr#defaultAdImage}
          attribute's value can be found in the {@link #QWAdView} array.
          @attr name com.zaldaren.wq:defaultAdImage
        */
        public static final int QWAdView_defaultAdImage = 7;
        /**
          <p>This symbol is the offset where the {@link com.zaldaren.wq.R.attr#displayMode}
          attribute's value can be found in the {@link #QWAdView} array.
          @attr name com.zaldaren.wq:displayMode
        */
        public static final int QWAdView_displayMode = 2;
        /**
          <p>This symbol is the offset where the {@link com.zaldaren.wq.R.attr#mediaType}
          attribute's value can be found in the {@link #QWAdView} array.
          @attr name com.zaldaren.wq:mediaType
        */
        public static final int QWAdView_mediaType = 1;
        /**
          <p>This symbol is the offset where the {@link com.zaldaren.wq.R.attr#placement}
          attribute's value can be found in the {@link #QWAdView} array.
          @attr name com.zaldaren.wq:placement
        */
        public static final int QWAdView_placement = 0;
        /**
          <p>This symbol is the offset where the {@link com.zaldaren.wq.R.attr#publisherId}
          attribute's value can be found in the {@link #QWAdView} array.
          @attr name com.zaldaren.wq:publisherId
        */
        public static final int QWAdView_publisherId = 6;
        /**
          <p>This symbol is the offset where the {@link com.zaldaren.wq.R.attr#renderAdOnCreate}
          attribute's value can be found in the {@link #QWAdView} array.
          @attr name com.zaldaren.wq:renderAdOnCreate
        */
        public static final int QWAdView_renderAdOnCreate = 12;
        /**
          <p>This symbol is the offset where the {@link com.zaldaren.wq.R.attr#requestMode}
          attribute's value can be found in the {@link #QWAdView} array.
          @attr name com.zaldaren.wq:requestMode
        */
        public static final int QWAdView_requestMode = 13;
        /**
          <p>This symbol is the offset where the {@link com.zaldaren.wq.R.attr#section}
          attribute's value can be found in the {@link #QWAdView} array.
          @attr name com.zaldaren.wq:section
        */
        public static final int QWAdView_section = 9;
        /**
          <p>This symbol is the offset where the {@link com.zaldaren.wq.R.attr#siteId}
          attribute's value can be found in the {@link #QWAdView} array.
          @attr name com.zaldaren.wq:siteId
        */
        public static final int QWAdView_siteId = 5;
        /**
          <p>This symbol is the offset where the {@link com.zaldaren.wq.R.attr#testMode}
          attribute's value can be found in the {@link #QWAdView} array.
          @attr name com.zaldaren.wq:testMode
        */
        public static final int QWAdView_testMode = 11;
        /**
          <p>This symbol is the offset where the {@link com.zaldaren.wq.R.attr#textColor}
          attribute's value can be found in the {@link #QWAdView} array.
          @attr name com.zaldaren.wq:textColor
        */
        public static final int QWAdView_textColor = 15;
    }
    public static final class xml {
        public static final int quote_widget=0x7f050000;
    }
}
