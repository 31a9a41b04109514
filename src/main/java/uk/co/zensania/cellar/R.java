package uk.co.zensania.cellar;

public final class R {
  private R() {}

  public static final class array {
    public static int abv=0x7f030000;

    public static int beerColourName=0x7f030001;

    public static int cleaningTime=0x7f030002;

    public static int containers=0x7f030003;

    public static int monthName=0x7f030004;

    public static int quantity_array=0x7f030005;

    public static int rackPlaceDOVE=0x7f030006;

    public static int rackPlaceGLADSTONE=0x7f030007;

    public static int ullage_array=0x7f030008;

    public static int untappdMenu=0x7f030009;

    public static int veganChoice=0x7f03000a;

    private array() {}
  }

  public static final class color {
    public static int black=0x7f060021;

    public static int blue_500=0x7f060022;

    public static int blue_700=0x7f060023;

    public static int teal_200=0x7f0600d0;

    public static int teal_700=0x7f0600d1;

    public static int white=0x7f0600d8;

    private color() {}
  }

  public static final class drawable {
    public static int drop_down_ic=0x7f080068;

    public static int ic_arrow_left=0x7f080069;

    public static int ic_arrow_right=0x7f08006a;

    public static int ic_cans=0x7f080071;

    public static int ic_confirm=0x7f080000;

    public static int ic_delivery=0x7f080073;

    public static int ic_dove=0x7f080074;

    public static int ic_doveround=0x7f080075;

    public static int ic_gladstone=0x7f080076;

    public static int ic_gladstoneround=0x7f080077;

    public static int ic_new_stock=0x7f08007d;

    public static int ic_on_site=0x7f08007e;

    public static int ic_racked_cellar=0x7f08007f;

    public static int ic_racked_tap_room=0x7f080080;

    public static int ic_racked_tent=0x7f080081;

    public static int ic_sell_by=0x7f080082;

    public static int ic_whats_next=0x7f080083;

    private drawable() {}
  }

  public static final class mipmap {
    public static int ic_launcher=0x7f0d0000;

    public static int ic_launcher_round=0x7f0d0001;

    private mipmap() {}
  }

  public static final class string {
    public static int abv=0x7f10001b;

    public static int amber_button=0x7f10001c;

    public static int amber_button_name=0x7f10001d;

    public static int amend_product=0x7f10001e;

    public static int app_name=0x7f100020;

    public static int application_type=0x7f100022;

    public static int ba_cellar=0x7f100024;

    public static int ba_taproom=0x7f100025;

    public static int ba_tent=0x7f100026;

    public static int base_date=0x7f100027;

    public static int bc_amber=0x7f100028;

    public static int bc_brown=0x7f100029;

    public static int bc_clear=0x7f10002a;

    public static int bc_copper=0x7f10002b;

    public static int bc_dark=0x7f10002c;

    public static int bc_darkamber=0x7f10002d;

    public static int bc_darkcopper=0x7f10002e;

    public static int bc_gold=0x7f10002f;

    public static int bc_golden=0x7f100030;

    public static int bc_light=0x7f100031;

    public static int bc_medium=0x7f100032;

    public static int bc_pale=0x7f100033;

    public static int bc_red=0x7f100034;

    public static int but_bbf_date=0x7f100037;

    public static int but_off=0x7f100038;

    public static int but_on_next=0x7f100039;

    public static int but_racked=0x7f10003a;

    public static int but_spiled=0x7f10003b;

    public static int but_tapped=0x7f10003c;

    public static int but_un_rack=0x7f10003d;

    public static int but_update=0x7f10003e;

    public static int but_went_on=0x7f10003f;

    public static int cancel=0x7f100047;

    public static int cans_menu=0x7f100048;

    public static int cd_increase_quantity=0x7f100049;

    public static int cd_more_menu=0x7f10004a;

    public static int cd_next_month=0x7f10004b;

    public static int cd_previous_month=0x7f10004c;

    public static int cd_reduce_quantity=0x7f10004d;

    public static int cd_submit_quantity=0x7f10004e;

    public static int clean=0x7f100053;

    public static int colour=0x7f100057;

    public static int container_type=0x7f100059;

    public static int date_divider=0x7f10005a;

    public static int exit_button=0x7f100060;

    public static int find_untappd=0x7f100064;

    public static int flush=0x7f100065;

    public static int fw_add_stock=0x7f100066;

    public static int fw_amendProduct=0x7f100067;

    public static int fw_find_untappd=0x7f100068;

    public static int going_in=0x7f100069;

    public static int green_button=0x7f10006a;

    public static int green_button_name=0x7f10006b;

    public static int high_abv=0x7f10006d;

    public static int hint_product=0x7f10006e;

    public static int low_abv=0x7f100076;

    public static int mnu_cans=0x7f1000c4;

    public static int mnu_currently_on=0x7f1000c5;

    public static int mnu_delivery=0x7f1000c6;

    public static int mnu_fizz=0x7f1000c7;

    public static int mnu_fizz_cleaning=0x7f1000c8;

    public static int mnu_fizz_schedule=0x7f1000c9;

    public static int mnu_new_stock=0x7f1000ca;

    public static int mnu_on_site=0x7f1000cb;

    public static int mnu_racked_cellar=0x7f1000cc;

    public static int mnu_racked_tap_room=0x7f1000cd;

    public static int mnu_racked_tent=0x7f1000ce;

    public static int mnu_sell_by=0x7f1000cf;

    public static int mnu_whats_next=0x7f1000d0;

    public static int next_click=0x7f1000f7;

    public static int next_message=0x7f1000f8;

    public static int no_delivery=0x7f1000f9;

    public static int ok=0x7f1000fb;

    public static int on_deck_section=0x7f1000fc;

    public static int onsite=0x7f1000fd;

    public static int price=0x7f100103;

    public static int price_range=0x7f100104;

    public static int prod_list_req_amend=0x7f100105;

    public static int prod_list_req_currentlyon=0x7f100106;

    public static int prod_list_req_fizz=0x7f100107;

    public static int prod_list_req_stock=0x7f100108;

    public static int prod_list_req_success=0x7f100109;

    public static int prod_list_req_untappd=0x7f10010a;

    public static int pump_brown=0x7f10010c;

    public static int pump_brown1=0x7f10010d;

    public static int pump_brown2=0x7f10010e;

    public static int pump_brown3=0x7f10010f;

    public static int pump_brown4=0x7f100110;

    public static int pump_brown5=0x7f100111;

    public static int pump_brown6=0x7f100112;

    public static int pump_green=0x7f100113;

    public static int pump_green1=0x7f100114;

    public static int pump_green2=0x7f100115;

    public static int pump_green3=0x7f100116;

    public static int pump_green4=0x7f100117;

    public static int pump_green5=0x7f100118;

    public static int pump_green6=0x7f100119;

    public static int pump_label_brown1=0x7f10011a;

    public static int pump_label_brown2=0x7f10011b;

    public static int pump_label_brown3=0x7f10011c;

    public static int pump_label_brown4=0x7f10011d;

    public static int pump_label_brown5=0x7f10011e;

    public static int pump_label_brown6=0x7f10011f;

    public static int pump_label_green1=0x7f100120;

    public static int pump_label_green2=0x7f100121;

    public static int pump_label_green3=0x7f100122;

    public static int pump_label_green4=0x7f100123;

    public static int pump_label_green5=0x7f100124;

    public static int pump_label_green6=0x7f100125;

    public static int pump_label_red1=0x7f100126;

    public static int pump_label_red2=0x7f100127;

    public static int pump_label_red3=0x7f100128;

    public static int pump_label_red4=0x7f100129;

    public static int pump_label_red5=0x7f10012a;

    public static int pump_label_red6=0x7f10012b;

    public static int pump_red=0x7f10012c;

    public static int pump_red1=0x7f10012d;

    public static int pump_red2=0x7f10012e;

    public static int pump_red3=0x7f10012f;

    public static int pump_red4=0x7f100130;

    public static int pump_red5=0x7f100131;

    public static int pump_red6=0x7f100132;

    public static int quantity=0x7f100133;

    public static int racking_message=0x7f100134;

    public static int red_button=0x7f100137;

    public static int red_button_name=0x7f100138;

    public static int remove_next=0x7f100139;

    public static int sale=0x7f10013b;

    public static int schedule_message=0x7f10013c;

    public static int schedule_type=0x7f10013d;

    public static int screen_direction_portrait=0x7f10013e;

    public static int screen_layout_landscape=0x7f10013f;

    public static int search=0x7f100140;

    public static int search_product_name=0x7f100142;

    public static int section_type=0x7f100143;

    public static int to_be_cleaned=0x7f100007;

    public static int ullage_amount=0x7f10014f;

    public static int untappd_section=0x7f100150;

    public static int vegan=0x7f100151;

    public static int version_message=0x7f100152;

    public static int went_on=0x7f100153;

    public static int whats_next_req_whats=0x7f100154;

    public static int whats_next_req_where=0x7f100155;

    public static int where_from_barrel=0x7f100156;

    public static int where_from_on_site_details=0x7f100157;

    public static int where_from_sellby=0x7f100158;

    public static int wr_cellar_blank_bot=0x7f100159;

    public static int wr_cellar_blank_mid=0x7f10015a;

    public static int wr_cellar_blank_top=0x7f10015b;

    public static int wr_cellar_center_bot=0x7f10015c;

    public static int wr_cellar_center_mid=0x7f10015d;

    public static int wr_cellar_center_top=0x7f10015e;

    public static int wr_cellar_left_bot=0x7f10015f;

    public static int wr_cellar_left_mid=0x7f100160;

    public static int wr_cellar_left_top=0x7f100161;

    public static int wr_cellar_right_bot=0x7f100162;

    public static int wr_cellar_right_mid=0x7f100163;

    public static int wr_cellar_right_top=0x7f100164;

    public static int wr_tap_fire_bot=0x7f100165;

    public static int wr_tap_fire_mid=0x7f100166;

    public static int wr_tap_fire_top=0x7f100167;

    public static int wr_tap_stereo_bot=0x7f100168;

    public static int wr_tap_stereo_mid=0x7f100169;

    public static int wr_tap_stereo_top=0x7f10016a;

    public static int wr_tap_tent_bot=0x7f10016b;

    public static int wr_tap_tent_mid=0x7f10016c;

    public static int wr_tap_tent_top=0x7f10016d;

    public static int wr_tap_window_bot=0x7f10016e;

    public static int wr_tap_window_mid=0x7f10016f;

    public static int wr_tap_window_top=0x7f100170;

    private string() {}
  }

  public static final class style {
    public static int CalenderViewCustom=0x7f1100e4;

    public static int Theme_Cellar=0x7f1101a5;

    public static int Theme_Cellar_NoActionBar=0x7f1101a6;

    private style() {}
  }

  public static final class xml {
    public static int network_security_config=0x7f130000;

    private xml() {}
  }
}
