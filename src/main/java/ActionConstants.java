/**
 *   ActionConstants contains constant variable definitions for reference
 *
 */
public interface ActionConstants
{
  /**
   * Interface fields are implicitly public, static and final, so these modifiers restate that.
   * Origin codes are the twelve multiples of 100 from 100 to 1200, and originNames pairs each name
   * with its code, so code c names entry c / 100 - 1; ORIGIN_HELP gives 100 / 100 - 1 = 0, the
   * first name.
   */
  public static final int ORIGIN_HELP            = 100;
  /**
   * ORIGIN_HTEDITOR at 200 reaches index 1, RHOriginHteditor.
   */
  public static final int ORIGIN_HTEDITOR        = 200;
  public static final int ORIGIN_SHOWSET         = 300;
  public static final int ORIGIN_TALKSET         = 400;
  /**
   * ORIGIN_SHOWGROUP at 500 reaches index 4, RHOriginShowgroup.
   */
  public static final int ORIGIN_SHOWGROUP       = 500;
  public static final int ORIGIN_TALKGROUP       = 600;
  /**
   * ORIGIN_CAT at 700 reaches index 6, RHOriginCat.
   */
  public static final int ORIGIN_CAT             = 700;
  public static final int ORIGIN_LISTENER        = 800;
  public static final int ORIGIN_MENUBAR         = 900;
  /**
   * ORIGIN_PNLPLI at 1000 reaches index 9, RHOriginPnlpli.
   */
  public static final int ORIGIN_PNLPLI          = 1000;
  public static final int ORIGIN_SHOWFILESR      = 1100;
  /**
   * 1200 is the highest code and reaches index 11, the last of twelve entries; a new origin would
   * take 1300 with its name appended, since a code between two existing ones breaks the
   * divide-by-100 mapping.
   */
  public static final int ORIGIN_TALKCNTR        = 1200;


  /**
   * Names are listed in code order with each code noted beside it; the trailing comma after the
   * last string is legal Java and adds no element, so the array holds exactly twelve names. Code
   * 1100, for instance, reaches index 10, RHOriginShowfilesr.
   */
  public static final String[] originNames =
  {"RHOriginHelp",        //  100
   "RHOriginHteditor",    //  200
   "RHOriginShowset",     //  300
    "RHOriginTalkset",     //  400
    "RHOriginShowgroup",   //  500
    "RHOriginTalkgroup",   //  600
    "RHOriginCat",         //  700
    "RHOriginListener",    //  800
    "RHOriginMenubar",     //  900
    "RHOriginPnlpli",      //  1000
    "RHOriginShowfilesr",  //  1100
    "RHOriginTalkcntr",    //  1200
  };


  /**
   * Event codes run without gaps from 0 to 10, so each code is directly the index of its name in
   * eventNames; 0 reads RHLineSelected.
   */
  public static final int EVENT_LINE_SELECTED                 = 0;
  /**
   * EVENT_CHANGE_RULE is 1, the same int as MODE_1, TYPE_1 and ACTION_MENUBAR_SHOW_INFO, so an int
   * alone cannot say which group it came from.
   */
  public static final int EVENT_CHANGE_RULE                   = 1;
  public static final int EVENT_RULE_SELECTED                 = 2;
  /**
   * Code 3 reads the fourth entry, RHNewHteditor.
   */
  public static final int EVENT_NEW_HTEDITOR                  = 3;
  public static final int EVENT_EDIT_RULE_SET                 = 4;
  public static final int EVENT_EDIT_MAIN_GROUP               = 5;
  /**
   * EVENT_EDIT_SELECTOR is 6, equal to ACTION_PICKLERN_LINE_SELECTED, so the surrounding context,
   * not the int, tells the two apart.
   */
  public static final int EVENT_EDIT_SELECTOR                 = 6;
  public static final int EVENT_EDIT_ASSESSMENT               = 7;
  public static final int EVENT_EDIT_COUNT_GROUP              = 8;
  /**
   * Code 9 reads RHCatFoundMouseLoose.
   */
  public static final int EVENT_CAT_FOUND_MOUSE_LOOSE         = 9;
  /**
   * 10 is the last valid index of the eleven-entry eventNames; a new event would take 11 with its
   * name appended at the end.
   */
  public static final int EVENT_SHOW_RULES_FILES              = 10;

  /**
   * Only the first entry is annotated; the rest follow by position, so reordering or removing a
   * string changes the name reported for every later event code. The trailing comma adds no
   * element.
   */
  public static final String[] eventNames =
  {"RHLineSelected",          //  0
   "RHChangeRule",
   "RHRuleSelected",
    "RHNewHteditor",
    "RHEditRuleSet",
    "RHEditMainGroup",
    "RHEditSelector",
    "RHEditAssessment",
    "RHEditCountGroup",
    "RHCatFoundMouseLoose",
    "RHShowRulesFiles",
  };

  /**
   * MODE_ values run 0 to 4 and share their numbers with the lowest EVENT_ and ACTION_ codes;
   * MODE_2, EVENT_RULE_SELECTED and ACTION_MENUBAR_SHOW_BIDG are all 2. No name table exists for
   * modes.
   */
  public static final int MODE_0                            = 0;
  public static final int MODE_1                            = 1;
  public static final int MODE_2                            = 2;
  public static final int MODE_3                            = 3;
  public static final int MODE_4                            = 4;

  /**
   * TYPE_ values start at 1, not 0, so no TYPE_ constant here has the value 0.
   */
  public static final int TYPE_1                            = 1;
  public static final int TYPE_2                            = 2;
  public static final int TYPE_3                            = 3;

  /**
   * Each VALUE_ constant equals the number in its own name, so the name adds nothing beyond the
   * value, and no name array covers this group. The compiler accepts two constants with the same
   * value, so uniqueness is kept by hand; among the VALUE_ constants shown no two are equal.
   */
  public static final int VALUE_11                          = 11;
  public static final int VALUE_12                          = 12;
  public static final int VALUE_13                          = 13;
  public static final int VALUE_14                          = 14;
  /**
   * VALUE_11 through VALUE_15 equal ACTION_PNLPLI_LABEL_SELECTED through ACTION_SHOWSET_SHOWRULES,
   * so one switch covering both groups could not tell those cases apart.
   */
  public static final int VALUE_15                          = 15;
  public static final int VALUE_21                          = 21;
  public static final int VALUE_22                          = 22;
  public static final int VALUE_31                          = 31;
  public static final int VALUE_32                          = 32;
  public static final int VALUE_33                          = 33;
  public static final int VALUE_34                          = 34;
  public static final int VALUE_35                          = 35;
  public static final int VALUE_36                          = 36;
  /**
   * VALUE_331 and VALUE_332 come after VALUE_36 and before VALUE_41, so declaration order does not
   * follow numeric order; search the whole list for a clash before adding a value.
   */
  public static final int VALUE_331                         = 331;
  public static final int VALUE_332                         = 332;
  public static final int VALUE_41                          = 41;
  /**
   * VALUE_841 through VALUE_856 form a run of sixteen consecutive values.
   */
  public static final int VALUE_841                         = 841;
  public static final int VALUE_842                         = 842;
  public static final int VALUE_843                         = 843;
  public static final int VALUE_844                         = 844;
  public static final int VALUE_845                         = 845;
  public static final int VALUE_846                         = 846;
  public static final int VALUE_847                         = 847;
  public static final int VALUE_848                         = 848;
  public static final int VALUE_849                         = 849;
  public static final int VALUE_850                         = 850;
  public static final int VALUE_851                         = 851;
  public static final int VALUE_852                         = 852;
  public static final int VALUE_853                         = 853;
  public static final int VALUE_854                         = 854;
  public static final int VALUE_855                         = 855;
  public static final int VALUE_856                         = 856;
  /**
   * VALUE_61 and its run follow the 841 to 856 run, again out of numeric order.
   */
  public static final int VALUE_61                          = 61;
  /**
   * Thirteen consecutive values, 610001 through 610013.
   */
  public static final int VALUE_610001                      = 610001;
  public static final int VALUE_610002                      = 610002;
  public static final int VALUE_610003                      = 610003;
  public static final int VALUE_610004                      = 610004;
  public static final int VALUE_610005                      = 610005;
  public static final int VALUE_610006                      = 610006;
  public static final int VALUE_610007                      = 610007;
  public static final int VALUE_610008                      = 610008;
  public static final int VALUE_610009                      = 610009;
  public static final int VALUE_610010                      = 610010;
  public static final int VALUE_610011                      = 610011;
  public static final int VALUE_610012                      = 610012;
  public static final int VALUE_610013                      = 610013;
  /**
   * VALUE_71 is followed by six consecutive values, 371 through 376.
   */
  public static final int VALUE_71                          = 71;
  public static final int VALUE_371                         = 371;
  public static final int VALUE_372                         = 372;
  public static final int VALUE_373                         = 373;
  public static final int VALUE_374                         = 374;
  public static final int VALUE_375                         = 375;
  public static final int VALUE_376                         = 376;
  public static final int VALUE_91                          = 91;
  /**
   * VALUE_101 lies one above ORIGIN_HELP's 100, but the two are separate constants with no link in
   * this file.
   */
  public static final int VALUE_101                         = 101;
  /**
   * Nine consecutive values, 391 through 399.
   */
  public static final int VALUE_391                         = 391;
  public static final int VALUE_392                         = 392;
  public static final int VALUE_393                         = 393;
  public static final int VALUE_394                         = 394;
  public static final int VALUE_395                         = 395;
  public static final int VALUE_396                         = 396;
  public static final int VALUE_397                         = 397;
  public static final int VALUE_398                         = 398;
  public static final int VALUE_399                         = 399;
  public static final int VALUE_111                         = 111;
  /**
   * Five values, 401 through 405; no constant here takes 406 to 420.
   */
  public static final int VALUE_401                         = 401;
  public static final int VALUE_402                         = 402;
  public static final int VALUE_403                         = 403;
  public static final int VALUE_404                         = 404;
  public static final int VALUE_405                         = 405;
  public static final int VALUE_121                         = 121;
  public static final int VALUE_131                         = 131;
  public static final int VALUE_421                         = 421;
  public static final int VALUE_422                         = 422;
  public static final int VALUE_141                         = 141;
  /**
   * Ten consecutive values, 731 through 740.
   */
  public static final int VALUE_731                         = 731;
  public static final int VALUE_732                         = 732;
  public static final int VALUE_733                         = 733;
  public static final int VALUE_734                         = 734;
  public static final int VALUE_735                         = 735;
  public static final int VALUE_736                         = 736;
  public static final int VALUE_737                         = 737;
  public static final int VALUE_738                         = 738;
  public static final int VALUE_739                         = 739;
  public static final int VALUE_740                         = 740;
  public static final int VALUE_151                         = 151;
  /**
   * 351 to 354 run consecutively, then VALUE_370 stands apart, one below VALUE_371 declared
   * earlier.
   */
  public static final int VALUE_351                         = 351;
  public static final int VALUE_352                         = 352;
  public static final int VALUE_353                         = 353;
  public static final int VALUE_354                         = 354;
  public static final int VALUE_370                         = 370;
  
  public static final int VALUE_161                         = 161;
  /**
   * Twelve consecutive values, 451 through 462.
   */
  public static final int VALUE_451                         = 451;
  public static final int VALUE_452                         = 452;
  public static final int VALUE_453                         = 453;
  public static final int VALUE_454                         = 454;
  public static final int VALUE_455                         = 455;
  public static final int VALUE_456                         = 456;
  public static final int VALUE_457                         = 457;
  public static final int VALUE_458                         = 458;
  public static final int VALUE_459                         = 459;
  public static final int VALUE_460                         = 460;
  public static final int VALUE_461                         = 461;
  public static final int VALUE_462                         = 462;
  
  public static final int VALUE_171                         = 171;
  /**
   * VALUE_470 through VALUE_477 give eight consecutive values after a gap from 463 to 469.
   */
  public static final int VALUE_470                         = 470;
  public static final int VALUE_471                         = 471;
  public static final int VALUE_472                         = 472;
  public static final int VALUE_473                         = 473;
  public static final int VALUE_474                         = 474;
  public static final int VALUE_475                         = 475;
  public static final int VALUE_476                         = 476;
  public static final int VALUE_477                         = 477;
  
  public static final int VALUE_181                         = 181;
  /**
   * Only two values here, 561 and 562.
   */
  public static final int VALUE_561                         = 561;
  public static final int VALUE_562                         = 562;
  
  public static final int VALUE_191                         = 191;

  /**
   * From here values have six digits; VALUE_130000 and VALUE_140000 stand alone while the later
   * bases start runs.
   */
  public static final int VALUE_130000                      = 130000;

  public static final int VALUE_140000                      = 140000;

  /**
   * VALUE_150000 through VALUE_150036 is a run of 37 values with no gaps.
   */
  public static final int VALUE_150000                      = 150000;
  public static final int VALUE_150001                      = 150001;
  public static final int VALUE_150002                      = 150002;
  public static final int VALUE_150003                      = 150003;
  public static final int VALUE_150004                      = 150004;
  public static final int VALUE_150005                      = 150005;
  public static final int VALUE_150006                      = 150006;
  public static final int VALUE_150007                      = 150007;
  public static final int VALUE_150008                      = 150008;
  public static final int VALUE_150009                      = 150009;
  public static final int VALUE_150010                      = 150010;
  public static final int VALUE_150011                      = 150011;
  public static final int VALUE_150012                      = 150012;
  public static final int VALUE_150013                      = 150013;
  public static final int VALUE_150014                      = 150014;
  public static final int VALUE_150015                      = 150015;
  public static final int VALUE_150016                      = 150016;
  public static final int VALUE_150017                      = 150017;
  public static final int VALUE_150018                      = 150018;
  public static final int VALUE_150019                      = 150019;
  public static final int VALUE_150020                      = 150020;
  public static final int VALUE_150021                      = 150021;
  public static final int VALUE_150022                      = 150022;
  public static final int VALUE_150023                      = 150023;
  public static final int VALUE_150024                      = 150024;
  public static final int VALUE_150025                      = 150025;
  public static final int VALUE_150026                      = 150026;
  public static final int VALUE_150027                      = 150027;
  public static final int VALUE_150028                      = 150028;
  public static final int VALUE_150029                      = 150029;
  public static final int VALUE_150030                      = 150030;
  public static final int VALUE_150031                      = 150031;
  public static final int VALUE_150032                      = 150032;
  public static final int VALUE_150033                      = 150033;
  public static final int VALUE_150034                      = 150034;
  public static final int VALUE_150035                      = 150035;
  public static final int VALUE_150036                      = 150036;
  
  /**
   * Twenty-two values, 160000 through 160021.
   */
  public static final int VALUE_160000                      = 160000;
  public static final int VALUE_160001                      = 160001;
  public static final int VALUE_160002                      = 160002;
  public static final int VALUE_160003                      = 160003;
  public static final int VALUE_160004                      = 160004;
  public static final int VALUE_160005                      = 160005;
  public static final int VALUE_160006                      = 160006;
  public static final int VALUE_160007                      = 160007;
  public static final int VALUE_160008                      = 160008;
  public static final int VALUE_160009                      = 160009;
  public static final int VALUE_160010                      = 160010;
  public static final int VALUE_160011                      = 160011;
  public static final int VALUE_160012                      = 160012;
  public static final int VALUE_160013                      = 160013;
  public static final int VALUE_160014                      = 160014;
  public static final int VALUE_160015                      = 160015;
  public static final int VALUE_160016                      = 160016;
  public static final int VALUE_160017                      = 160017;
  public static final int VALUE_160018                      = 160018;
  public static final int VALUE_160019                      = 160019;
  public static final int VALUE_160020                      = 160020;
  public static final int VALUE_160021                      = 160021;
  
  /**
   * Also twenty-two values, 170000 through 170021, the same length as the 160000 run.
   */
  public static final int VALUE_170000                      = 170000;
  public static final int VALUE_170001                      = 170001;
  public static final int VALUE_170002                      = 170002;
  public static final int VALUE_170003                      = 170003;
  public static final int VALUE_170004                      = 170004;
  public static final int VALUE_170005                      = 170005;
  public static final int VALUE_170006                      = 170006;
  public static final int VALUE_170007                      = 170007;
  public static final int VALUE_170008                      = 170008;
  public static final int VALUE_170009                      = 170009;
  public static final int VALUE_170010                      = 170010;
  public static final int VALUE_170011                      = 170011;
  public static final int VALUE_170012                      = 170012;
  public static final int VALUE_170013                      = 170013;
  public static final int VALUE_170014                      = 170014;
  public static final int VALUE_170015                      = 170015;
  public static final int VALUE_170016                      = 170016;
  public static final int VALUE_170017                      = 170017;
  public static final int VALUE_170018                      = 170018;
  public static final int VALUE_170019                      = 170019;
  public static final int VALUE_170020                      = 170020;
  public static final int VALUE_170021                      = 170021;

  /**
   * Forty-eight values, 180000 through 180047, the longest run in the file.
   */
  public static final int VALUE_180000                      = 180000;
  public static final int VALUE_180001                      = 180001;
  public static final int VALUE_180002                      = 180002;
  public static final int VALUE_180003                      = 180003;
  public static final int VALUE_180004                      = 180004;
  public static final int VALUE_180005                      = 180005;
  public static final int VALUE_180006                      = 180006;
  public static final int VALUE_180007                      = 180007;
  public static final int VALUE_180008                      = 180008;
  public static final int VALUE_180009                      = 180009;
  public static final int VALUE_180010                      = 180010;
  public static final int VALUE_180011                      = 180011;
  public static final int VALUE_180012                      = 180012;
  public static final int VALUE_180013                      = 180013;
  public static final int VALUE_180014                      = 180014;
  public static final int VALUE_180015                      = 180015;
  public static final int VALUE_180016                      = 180016;
  public static final int VALUE_180017                      = 180017;
  public static final int VALUE_180018                      = 180018;
  public static final int VALUE_180019                      = 180019;
  public static final int VALUE_180020                      = 180020;
  public static final int VALUE_180021                      = 180021;
  public static final int VALUE_180022                      = 180022;
  public static final int VALUE_180023                      = 180023;
  public static final int VALUE_180024                      = 180024;
  public static final int VALUE_180025                      = 180025;
  public static final int VALUE_180026                      = 180026;
  public static final int VALUE_180027                      = 180027;
  public static final int VALUE_180028                      = 180028;
  public static final int VALUE_180029                      = 180029;
  public static final int VALUE_180030                      = 180030;
  public static final int VALUE_180031                      = 180031;
  public static final int VALUE_180032                      = 180032;
  public static final int VALUE_180033                      = 180033;
  public static final int VALUE_180034                      = 180034;
  public static final int VALUE_180035                      = 180035;
  public static final int VALUE_180036                      = 180036;
  public static final int VALUE_180037                      = 180037;
  public static final int VALUE_180038                      = 180038;
  public static final int VALUE_180039                      = 180039;
  public static final int VALUE_180040                      = 180040;
  public static final int VALUE_180041                      = 180041;
  public static final int VALUE_180042                      = 180042;
  public static final int VALUE_180043                      = 180043;
  public static final int VALUE_180044                      = 180044;
  public static final int VALUE_180045                      = 180045;
  public static final int VALUE_180046                      = 180046;
  public static final int VALUE_180047                      = 180047;

  /**
   * This run starts at 190100 rather than 190000 and covers 27 values up to 190126.
   */
  public static final int VALUE_190100                      = 190100;
  public static final int VALUE_190101                      = 190101;
  public static final int VALUE_190102                      = 190102;
  public static final int VALUE_190103                      = 190103;
  public static final int VALUE_190104                      = 190104;
  public static final int VALUE_190105                      = 190105;
  public static final int VALUE_190106                      = 190106;
  public static final int VALUE_190107                      = 190107;
  public static final int VALUE_190108                      = 190108;
  public static final int VALUE_190109                      = 190109;
  public static final int VALUE_190110                      = 190110;
  public static final int VALUE_190111                      = 190111;
  public static final int VALUE_190112                      = 190112;
  public static final int VALUE_190113                      = 190113;
  public static final int VALUE_190114                      = 190114;
  public static final int VALUE_190115                      = 190115;
  public static final int VALUE_190116                      = 190116;
  public static final int VALUE_190117                      = 190117;
  public static final int VALUE_190118                      = 190118;
  public static final int VALUE_190119                      = 190119;
  public static final int VALUE_190120                      = 190120;
  public static final int VALUE_190121                      = 190121;
  public static final int VALUE_190122                      = 190122;
  public static final int VALUE_190123                      = 190123;
  public static final int VALUE_190124                      = 190124;
  public static final int VALUE_190125                      = 190125;
  public static final int VALUE_190126                      = 190126;

  /**
   * VALUE_200000 is the largest constant here, well inside the int range.
   */
  public static final int VALUE_200000                      = 200000;

  /**
   * Action codes run from 0 to 28 without gaps and index actionNames directly; 0 reads
   * EditorDisposeEdit.
   */
  public static final int ACTION_EDITOR_DISPOSE_EDIT                   = 0;
  public static final int ACTION_MENUBAR_SHOW_INFO                     = 1;
  public static final int ACTION_MENUBAR_SHOW_BIDG                     = 2;
  public static final int ACTION_MENUBAR_SHOW_RESN                     = 3;
  public static final int ACTION_MENUBAR_SHOW_PLAY                     = 4;
  /**
   * The declaration spans two lines; its value, 5, matches PickerDispose at index 5 of
   * actionNames.
   */
  public static final int ACTION_PICKER_DISPOSE
   	    						                                                 = 5;
  public static final int ACTION_PICKLERN_LINE_SELECTED                = 6;
  public static final int ACTION_PICKLERN_CHANGE_RULE                  = 7;
  public static final int ACTION_PICKLERN_BUTTON_PUSHED                = 8;
  /**
   * The PNLPLI actions take codes 9 to 12; 9 reads PnlpliBidRlSelected.
   */
  public static final int ACTION_PNLPLI_BID_RL_SELECTED                = 9;
  public static final int ACTION_PNLPLI_PLAY_R_SELECTED                = 10;
  public static final int ACTION_PNLPLI_LABEL_SELECTED                 = 11;
  public static final int ACTION_PNLPLI_CHANGE_RULE                    = 12;
  /**
   * Code 13 reads RunnerRun and 14 reads RunslctrsRun.
   */
  public static final int ACTION_RUNNER_RUN                            = 13;
  public static final int ACTION_RUNSLCTRS_RUN                         = 14;
  public static final int ACTION_SHOWSET_SHOWRULES                     = 15;
  /**
   * The SHOWSET actions take 15 to 17; 16 reads ShowsetLineSelected.
   */
  public static final int ACTION_SHOWSET_LINE_SELECTED                 = 16;
  public static final int ACTION_SHOWSET_CHANGE_RULE                   = 17;
  public static final int ACTION_TALKSET_GROUP_SELECTED                = 18;
  public static final int ACTION_TALKSET_SHOWTALK                      = 19;
  public static final int ACTION_TALKSET_LINE_SELECTED                 = 20;
  /**
   * The SHOWGROUP actions take 21 to 23, with names ShowgroupShowrules through ShowgroupChangeRule
   * at those indexes.
   */
  public static final int ACTION_SHOWGROUP_SHOWRULES                   = 21;
  public static final int ACTION_SHOWGROUP_LINE_SELECTED               = 22;
  public static final int ACTION_SHOWGROUP_CHANGE_RULE                 = 23;
  public static final int ACTION_TALKGROUP_LINE_SELECTED               = 24;
  /**
   * Codes 25 and 26 read TalkdebugExecAll and TalkdebugExecAllAll.
   */
  public static final int ACTION_TALKDEBUG_EXEC_ALL                    = 25;
  public static final int ACTION_TALKDEBUG_EXEC_ALL_ALL                = 26;
  public static final int ACTION_TALKDEBUG_LINE_SELECTED               = 27;
  /**
   * 28 is the last code, matching an array of 29 names; a new action would take 29 with its name
   * appended at the end.
   */
  public static final int ACTION_TALKCNTR_LINE_SELECTED                = 28;

  /**
   * Names follow code order and only the first is annotated, so inserting or removing a string
   * shifts every later name: dropping RunnerRun would make code 13 read RunslctrsRun and code 14
   * read ShowsetShowrules. The trailing comma adds no element.
   */
  public static final String[] actionNames =
  {"EditorDisposeEdit",     //  0
   "MenubarShowInfo",
   "MenubarShowBidg",
    "MenubarShowResn",
    "MenubarShowPlay",
    "PickerDispose",
    "PicklernLineSelected",
    "PicklernChangeRule",
    "PicklernButtonPushed",
    "PnlpliBidRlSelected",
    "PnlpliPlayRSelected",
    "PnlpliLabelSelected",
    "PnlpliChangeRule",
    "RunnerRun",
    "RunslctrsRun",
    "ShowsetShowrules",
    "ShowsetLineSelected",
    "ShowsetChangeRule",
    "TalksetGroupSelected",
    "TalksetShowtalk",
    "TalksetLineSelected",
    "ShowgroupShowrules",
    "ShowgroupLineSelected",
    "ShowgroupChangeRule",
    "TalkgroupLineSelected",
    "TalkdebugExecAll",
    "TalkdebugExecAllAll",
    "TalkdebugLineSelected",
    "TalkcntrLineSelected",
   };
}
