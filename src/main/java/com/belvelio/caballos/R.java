package com.belvelio.caballos;

public final class R {
    private R() {}

    public static final class drawable {
        public static int bg_welcome = 0x7f070079;
        public static int ic_launcher_foreground = 0x7f070091;
        public static int scrim_welcome = 0x7f0700e3;

        private drawable() {}
    }

    public static final class color {
        public static int beige_background = 0x7f050021;
        public static int beige_surface = 0x7f050022;
        public static int black = 0x7f050023;
        public static int brown_dark = 0x7f05002a;
        public static int brown_light = 0x7f05002b;
        public static int brown_primary = 0x7f05002c;
        public static int error_red = 0x7f050061;
        public static int green_dark = 0x7f050064;
        public static int green_light = 0x7f050065;
        public static int green_secondary = 0x7f050066;
        public static int ic_launcher_background = 0x7f050069;
        public static int success_green = 0x7f050308;
        public static int text_primary = 0x7f05030f;
        public static int text_secondary = 0x7f050310;
        public static int warning_amber = 0x7f050313;
        public static int white = 0x7f050314;

        private color() {}
    }

    public static final class id {
        public static int action_horses = 0x7f08003d;
        public static int action_logout = 0x7f08003f;
        public static int btnDelete = 0x7f080064;
        public static int btnEdit = 0x7f080065;
        public static int btnGoLogin = 0x7f080066;
        public static int btnGoRegister = 0x7f080067;
        public static int btnLogin = 0x7f080068;
        public static int btnRegister = 0x7f080069;
        public static int btnSave = 0x7f08006a;
        public static int etComments = 0x7f0800bd;
        public static int etDate = 0x7f0800be;
        public static int etEmail = 0x7f0800bf;
        public static int etName = 0x7f0800c0;
        public static int etPassword = 0x7f0800c1;
        public static int etPasswordConfirmation = 0x7f0800c2;
        public static int etPhone = 0x7f0800c3;
        public static int fabNew = 0x7f0800c7;
        public static int progressBar = 0x7f080175;
        public static int rbDeposit = 0x7f08017a;
        public static int rbFull = 0x7f08017b;
        public static int recyclerHorses = 0x7f08017d;
        public static int recyclerReservations = 0x7f08017e;
        public static int rgPaymentType = 0x7f080181;
        public static int spinnerHorse = 0x7f0801b0;
        public static int spinnerTime = 0x7f0801b1;
        public static int swipeRefresh = 0x7f0801c7;
        public static int tvBreed = 0x7f0801f9;
        public static int tvDateTime = 0x7f0801fa;
        public static int tvEmpty = 0x7f0801fb;
        public static int tvHorse = 0x7f0801fc;
        public static int tvName = 0x7f0801fd;
        public static int tvObservations = 0x7f0801fe;
        public static int tvPayment = 0x7f0801ff;
        public static int tvStatus = 0x7f080200;

        private id() {}
    }

    /** Layouts. */
    public static final class layout {
        public static int activity_horse_list = 0x7f0b001c;
        public static int activity_login = 0x7f0b001d;
        public static int activity_register = 0x7f0b001e;
        public static int activity_reservation_form = 0x7f0b001f;
        public static int activity_reservation_list = 0x7f0b0020;
        public static int activity_welcome = 0x7f0b0021;
        public static int item_horse = 0x7f0b0034;
        public static int item_reservation = 0x7f0b0035;

        private layout() {}
    }

    public static final class menu {
        public static int menu_reservation_list = 0x7f0d0000;

        private menu() {}
    }

    /** Mipmaps (iconos). */
    public static final class mipmap {
        public static int ic_launcher = 0x7f0e0000;
        public static int ic_launcher_round = 0x7f0e0001;

        private mipmap() {}
    }

    /** Strings. */
    public static final class string {
        public static int action_cancel = 0x7f10001b;
        public static int action_confirm = 0x7f10001c;
        public static int action_delete = 0x7f10001d;
        public static int action_edit = 0x7f10001e;
        public static int action_go_login = 0x7f10001f;
        public static int action_go_register = 0x7f100020;
        public static int action_horses = 0x7f100021;
        public static int action_login = 0x7f100022;
        public static int action_logout = 0x7f100023;
        public static int action_new_reservation = 0x7f100024;
        public static int action_register = 0x7f100025;
        public static int action_save = 0x7f100026;
        public static int app_name = 0x7f100028;
        public static int delete_dialog_message = 0x7f10003b;
        public static int delete_dialog_title = 0x7f10003c;
        public static int error_empty_fields = 0x7f10003e;
        public static int error_no_date = 0x7f100040;
        public static int error_no_horse_selected = 0x7f100041;
        public static int error_passwords_dont_match = 0x7f100042;
        public static int form_title_edit = 0x7f100046;
        public static int form_title_new = 0x7f100047;
        public static int hint_comments = 0x7f100049;
        public static int hint_email = 0x7f10004a;
        public static int hint_name = 0x7f10004b;
        public static int hint_password = 0x7f10004c;
        public static int hint_password_confirmation = 0x7f10004d;
        public static int hint_phone = 0x7f10004e;
        public static int hint_select_date = 0x7f10004f;
        public static int hint_select_horse = 0x7f100050;
        public static int hint_select_time = 0x7f100051;
        public static int horse_healthy = 0x7f100052;
        public static int horse_sick = 0x7f100053;
        public static int horses_empty = 0x7f100054;
        public static int horses_title = 0x7f100055;
        public static int label_breed = 0x7f100058;
        public static int label_date = 0x7f100059;
        public static int label_horse = 0x7f10005a;
        public static int label_payment_status = 0x7f10005b;
        public static int label_payment_type = 0x7f10005c;
        public static int label_time = 0x7f10005d;
        public static int label_total = 0x7f10005e;
        public static int loading = 0x7f10005f;
        public static int login_no_account = 0x7f100060;
        public static int login_title = 0x7f100061;
        public static int payment_deposit = 0x7f1000cb;
        public static int payment_full = 0x7f1000cc;
        public static int register_have_account = 0x7f1000cd;
        public static int register_title = 0x7f1000ce;
        public static int reservation_created = 0x7f1000cf;
        public static int reservation_deleted = 0x7f1000d0;
        public static int reservation_updated = 0x7f1000d1;
        public static int reservations_empty = 0x7f1000d2;
        public static int reservations_title = 0x7f1000d3;
        public static int rules_help = 0x7f1000d4;
        public static int welcome_tagline = 0x7f1000dc;

        private string() {}
    }

    /** Themes/styles. */
    public static final class style {
        public static int Theme_Caballos = 0x7f110221;
        public static int Theme_Caballos_WithActionBar = 0x7f110222;

        private style() {}
    }

    public static final class xml {
        public static int network_security_config = 0x7f130000;

        private xml() {}
    }
}
