package com.ixlevex.watzcooking.activity;

public final class R {
    public static final class attr {
    }
    public static final class bool {
        public static final int ga_autoActivityTracking=0x7f050000;
        public static final int ga_reportUncaughtExceptions=0x7f050001;
    }
    public static final class drawable {
        public static final int arrow=0x7f020000;
        public static final int btn_orange_matte=0x7f020001;
        public static final int btn_red_matte=0x7f020002;
        public static final int checkbox=0x7f020003;
        public static final int checkbox_background=0x7f020004;
        public static final int checkbox_label_background=0x7f020005;
        public static final int checkbox_off_background=0x7f020006;
        public static final int checkbox_off_background_focus_yellow=0x7f020007;
        public static final int checkbox_on_background=0x7f020008;
        public static final int checkbox_on_background_focus_yellow=0x7f020009;
        public static final int chef=0x7f02000a;
        public static final int chef_icon=0x7f02000b;
        public static final int chef_icon_small=0x7f02000c;
        public static final int gradient_bg=0x7f02000d;
        public static final int gradient_bg_hover=0x7f02000e;
        public static final int halfstar=0x7f02000f;
        public static final int ic_action_search=0x7f020010;
        public static final int ic_launcher=0x7f020011;
        public static final int image_bg=0x7f020012;
        public static final int list_selector=0x7f020013;
        public static final int ratingstars=0x7f020014;
        public static final int star=0x7f020015;
        public static final int star_empty=0x7f020016;
    }
    public static final class id {
        public static final int LinearLayout1=0x7f080001;
        public static final int LinearLayout2=0x7f08002f;
        public static final int RelativeLayout1=0x7f080013;
        public static final int TableLayout1=0x7f080015;
        public static final int artist=0x7f08000d;
        public static final int button1=0x7f080005;
        public static final int button2=0x7f080006;
        public static final int button3=0x7f080010;
        public static final int button4=0x7f080011;
        public static final int button5=0x7f080012;
        public static final int checkList=0x7f080009;
        public static final int duration=0x7f08000e;
        public static final int editText1=0x7f080014;
        public static final int editText2=0x7f080018;
        public static final int imageView1=0x7f080003;
        public static final int listView1=0x7f080008;
        public static final int listView2=0x7f08001a;
        public static final int listView3=0x7f08002e;
        public static final int list_image=0x7f08000b;
        public static final int menu_settings=0x7f080030;
        public static final int ratingBar1=0x7f080004;
        public static final int scrollView1=0x7f08000f;
        public static final int seekBar1=0x7f08001d;
        public static final int seekBar2=0x7f08001f;
        public static final int seekBar3=0x7f080022;
        public static final int seekBar4=0x7f080025;
        public static final int seekBar5=0x7f080029;
        public static final int seekBar6=0x7f08002d;
        public static final int socializeActionBar=0x7f080000;
        public static final int tableRow1=0x7f080017;
        public static final int tableRow2=0x7f080019;
        public static final int tableRow3=0x7f08001b;
        public static final int tableRow4=0x7f080016;
        public static final int tableRow5=0x7f080026;
        public static final int tableRow6=0x7f08002a;
        public static final int textView1=0x7f080002;
        public static final int textView10=0x7f080024;
        public static final int textView11=0x7f080028;
        public static final int textView12=0x7f08002c;
        public static final int textView2=0x7f080007;
        public static final int textView3=0x7f080020;
        public static final int textView4=0x7f080023;
        public static final int textView5=0x7f080027;
        public static final int textView6=0x7f08002b;
        public static final int textView7=0x7f08001c;
        public static final int textView8=0x7f08001e;
        public static final int textView9=0x7f080021;
        public static final int thumbnail=0x7f08000a;
        public static final int title=0x7f08000c;
    }
    public static final class layout {
        public static final int getrecipe=0x7f030000;
        public static final int items=0x7f030001;
        public static final int list_row=0x7f030002;
        public static final int main=0x7f030003;
        public static final int recipes=0x7f030004;
        public static final int searchbyname=0x7f030005;
        public static final int searchpage1=0x7f030006;
        public static final int searchpage2=0x7f030007;
        public static final int searchpage3=0x7f030008;
        public static final int searchpage4=0x7f030009;
        public static final int searchpage5=0x7f03000a;
        public static final int searchpage6=0x7f03000b;
    }
    public static final class menu {
        public static final int activity_main=0x7f070000;
        public static final int searchbyname=0x7f070001;
    }
    public static final class string {
        public static final int app_name=0x7f040001;
        public static final int clear=0x7f040004;
        public static final int ga_trackingId=0x7f040000;
        public static final int hello_world=0x7f040008;
        public static final int menu_settings=0x7f040002;
        public static final int next=0x7f040007;
        public static final int title_activity_main=0x7f040003;
        public static final int title_activity_search_by_name=0x7f040009;
        public static final int with=0x7f040005;
        public static final int without=0x7f040006;
    }
    public static final class style {
        public static final int AppTheme=0x7f060000;
        public static final int foodRatingBar=0x7f060001;
        public static final int ButtonText=0x7f060002;
    }
}
