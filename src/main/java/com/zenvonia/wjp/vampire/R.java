package com.zenvonia.wjp.vampire;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int dm_arrows=0x7f020000;
        public static final int dm_featured_game=0x7f020001;
        public static final int dm_featured_game_48=0x7f020002;
        public static final int ic_launcher=0x7f020003;
    }
    public static final class id {
        public static final int  dm_moregames_linelayout=0x7f060005;        
        public static final int  dm_moregames_title=0x7f060007;        
        public static final int  dm_moregames_webview=0x7f060008;        
        public static final int feature_companyname=0x7f060003;
        public static final int feature_gamename=0x7f060002;
        public static final int feature_image=0x7f060001;
        public static final int featurebar=0x7f060000;
        public static final int featureview=0x7f060009;
        public static final int location=0x7f060004;
        public static final int title=0x7f060006;
    }
    public static final class layout {
        public static final int dm_featureview_layout=0x7f030000;
        public static final int dm_featureview_layout_icon=0x7f030001;
        public static final int dm_featureview_layout_small=0x7f030002;
        public static final int dm_moregames_layout=0x7f030003;
        public static final int my_featureview_layout=0x7f030004;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
        public static final int hello_world=0x7f040001;
        public static final int menu_settings=0x7f040002;
        public static final int game_name=0x7f040003;
        public static final int game_id=0x7f040004;
    }
    public static final class style {        

        public static final int AppBaseTheme=0x7f050000;
        public static final int AppTheme=0x7f050001;
    }
}
