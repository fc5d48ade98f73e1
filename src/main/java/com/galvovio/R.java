package com.galvovio;

public final class R {

        public static final class drawable{
			public static final int gzxm=0x7f010000;
			public static final int icon=0x7f010001;
			public static final int nad_az=0x7f010002;
			
			public static final int nad_bg=0x7f010003;
			public static final int nad_bgweb=0x7f010004;
			public static final int nad_black=0x7f010005;
			public static final int nad_btn=0x7f010006;
			public static final int nad_close=0x7f010007;
			public static final int nad_flagm=0x7f010008;
			public static final int nad_write=0x7f010009;
		}
		
		public static final class id{
			public static final int splashBg=0x7f020000;
			public static final int splash_ad_container=0x7f020001;
			public static final int your_content =0x7f020002;
		}
		
		public static final class layout{
			public static final int start_layout=0x7f030000;
		}
		
		public static final class string{
			public static final int app_name=0x7f040000;
			
		}
		
		public static final class xml{
			public static final int file_paths=0x7f050000;
		}

}
