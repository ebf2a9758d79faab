package com.fenmevia.apps.core;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static int ic_error=0x7f020000;
        public static int icon=0x7f020001;
        public static int toast_bkg=0x7f020002;
    }
    public static final class id {
        public static int image=0x7f060001;
        public static int main=0x7f060000;
        public static int text=0x7f060002;
    }
    public static final class layout {
        public static int id_custom_toast=0x7f030000;
    }
    public static final class string {
        public static int app_name=0x7f040000;
    }
    public static final class style {
        public static int IDM=0x7f050000;
        public static int IDM_Dialog=0x7f050001;
        public static int IDM_Dialog2=0x7f050002;
        public static int IDM_Toast=0x7f050003;
    }
}
