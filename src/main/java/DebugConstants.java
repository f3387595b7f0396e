/**
 * Defines constants used to set debug options and to store debug information.
 */
public interface DebugConstants {
    /**
     * Widget enums.
     */
    int menuLeftOut = 0;
    /**
     * Menu indices run consecutively from 0 upward, and each value is the position of its caption
     * in menuLabels, so menuSetStoppers = 1 selects "Set Stoppers". Being interface fields they
     * are public, static and final compile-time constants, which Java inlines into the classes
     * that read them; changing a value therefore needs those classes recompiled.
     */
    int menuSetStoppers = 1;
    int menuSetEntries = 2;
    int menuSetBlocked = 3;
    int menuSetFinesse = 4;
    int menuSetSureTricks = 5;
    int menuSetCounter = 6;
    int menuSetCounter2 = 7;
    int menuComparingVariables = 8;
    int menuHandSetup = 9;
    int menuSetCardsActual = 10;
    int menuAddNewRule = 11;
    int menuPopplayer = 12;
    int menuHelpTutor = 13;
    int menuShowCommon = 14;
    int menuRankedCards = 15;
    int menuBuildEetTricks = 16;
    int menuDebugTalkdebug = 17;
    int menuCheckEetWithDds = 18;
    int menuInvokeBuildInferred = 19;
    int menuBuildInferred = 20;
    int menuNewInferred = 21;
    int menuHelpVideo = 22;
    int menuBug = 23;
    /**
     * The final count constant equals the number of real menu items, 24, yet menuLabels also holds
     * its caption at index 24, giving the array 25 entries. A loop from 0 up to but not including
     * this value visits every item from menuLeftOut to menuBug and skips that trailing caption.
     */
    int menuNumDebugTwo = 24;
    /**
     * Captions are matched purely by position, so inserting or removing one shifts every later
     * constant. For example menuSetCounter2 = 7 reads the eighth string, "Set Counter 2", and
     * menuHelpVideo = 22 reads "Help Video"; keep the array and the numbered constants edited
     * together.
     */
    String[] menuLabels = {"Left Out", "Set Stoppers", "Set Entries", "Set Blocked",
                            "Set Finesse", "Set Sure Tricks", "Set Counter", "Set Counter 2",
                            "Comparing Variables", "Hand Setup", "Set Cards Actual", "Add New Rule",
                            "Popplayer", "Help Tutor",
                            "Show Common", "Ranked Cards", "Build EET Tricks",
                            "Debug Talkdebug", "CheckEETwithDDS", "Invoke Build Inferred","Build Inferred",
                            "New Inferred",
                            "Help Video", "Bug", "Num Debug Two"};
    /**
     * Trace indices restart at 0 and are read against traceLabels, not menuLabels, so the same
     * number means different things in each group. The first eight follow a fixed layout: 4 for
     * inferred over actual, plus 2 for is-discard, plus 1 for revu over play;
     * traceInferredIsDiscardRevu is 4 + 2 + 1 = 7.
     */
    int traceActualNotDiscardPlay = 0;
    int traceActualNotDiscardRevu = 1;
    int traceActualIsDiscardPlay = 2;
    int traceActualIsDiscardRevu = 3;
    int traceInferredNotDiscardPlay = 4;
    int traceInferredNotDiscardRevu = 5;
    int traceInferredIsDiscardPlay = 6;
    int traceInferredIsDiscardRevu = 7;
    /**
     * From index 8 the entries are single trace switches with no layout of their own; traceAllPlay
     * = 8 lines up with "Trace All Play".
     */
    int traceAllPlay = 8;
    int traceLeftOut = 9;
    int traceStoppers = 10;
    int traceEntries = 11;
    int traceBlocked = 12;
    int traceFinesses = 13;
    int traceQwikTriks = 14;
    int traceVxtrixtake = 15;
    int traceComparisons = 16;
    /**
     * The three DDS traces take consecutive values 17, 18 and 19, matching "Trace DDS", "Trace
     * DDS2" and "Trace DDS3".
     */
    int traceDds = 17;
    int traceDds2 = 18;
    int traceDds3 = 19;
    /**
     * Check and use options share the trace numbering, continuing at 20 right after traceDds3, so
     * their captions sit in the same traceLabels array instead of a separate one.
     */
    int checkStoppers = 20;
    int checkBlockedPlay = 21;
    int checkBlockedRevu = 22;
    int checkBlocked = 23;
    int useNewStoppers = 24;
    int useNewBlockedSuits = 25;
    int useOldDds = 26;
    int tempRemoveDiscards = 27;
    int playIntoEetcktriks = 28;
    int checkEetTricksDds = 29;
    /**
     * useOldMethod and useNewMethod are two independent indices, 30 and 31; nothing in these
     * declarations makes one the negation of the other.
     */
    int useOldMethod = 30;
    int useNewMethod = 31;
    /**
     * As with the menu group, the count 32 covers indices 0 to 31, and traceLabels carries one
     * more caption, "Num Debug Three", at index 32, for 33 entries in all.
     */
    int numDebugThree = 32;
    /**
     * Example lookups: traceQwikTriks = 14 gives "Trace Qwik Triks", and checkBlocked = 23 gives
     * "Check Blocked". Several captions per source line do not change positions; only the order of
     * the strings counts.
     */
    String[] traceLabels = {"Actual/Not Discard Play", "Actual/Not Discard Revu",
                            "Actual/Is Discard Play", "Actual/Is Discard Revu",
                            "Inferred/Not Discard Play", "Inferred/Not Discard Revu",
                            "Inferred/Is Discard Play", "Inferred/Is Discard Revu",
                            "Trace All Play", "Trace Left Out", "Trace Stoppers", "Trace Entries",
                            "Trace Blocked", "Trace Finesses", "Trace Qwik Triks", "Trace Vxtrixtake",
                            "Trace Comparisons", "Trace DDS", "Trace DDS2", "Trace DDS3",
                            "Check Stoppers",  "Check Blocked Play",
                            "Check Blocked Revu","Check Blocked", "Use New Stoppers",
                            "Use New Blocked Suits",
                            "Use Old DDS", "Temp Remove Discards", "Play Into Eetcktriks",
                            "Check EET Tricks DDS", "Use Old Method", "Use New Method", "Num Debug Three"};


    /**
     * Testing enums
     */
    int execRuleQual = 0;
    /**
     * Testing indices again begin at 0 and pair with ruleLabels; setVcardPref = 1 reads "Set
     * vcardpref". Values overlap the menu and trace groups, so a caller must know which array an
     * index belongs to.
     */
    int setVcardPref = 1;
    int setVxCardFins = 2;
    int setVxLengthH = 3;
    int setVxLengthT = 4;
    int setVxSuitCard = 5;
    int setVxAttrSuit = 6;
    int setVxTrixTake = 7;
    int setVxTrixOrdr = 8;
    int setVxTrixWinr = 9;
    int setVxCardPoss = 10;
    int setVxDstrbutn = 11;
    int setVxCrdCount = 12;
    int setBbMyCount = 13;
    /**
     * numDebugFour = 14 counts the fourteen entries from execRuleQual through setBbMyCount, and
     * ruleLabels keeps a fifteenth caption for itself at index 14.
     */
    int numDebugFour = 14;
    /**
     * Each caption repeats its constant's name in lower case after "Set", for example
     * setVxTrixWinr = 9 reads "Set vxtrixwinr"; the exceptions are the first entry, "Execute Rule
     * Qual", and the closing count caption.
     */
    String[] ruleLabels = { "Execute Rule Qual", "Set vcardpref", "Set vxcardfins",
            "Set vxlengthh", "Set vxlengtht", "Set vxsuitcard", "Set vxattrsuit",
            "Set vxtrixtake", "Set vxtrixordr", "Set vxtrixwinr",
            "Set vxcardposs", "Set vxdstrbutn", "Set vxcrdcount", "Set bbmycount",
            "Num Debug Four" };


    /**
     * Debug proxy flags
     */
    int debugProxy = 0;
    /**
     * With a single proxy flag at 0, numDebugFive = 1 and proxyLabels holds two strings, the flag
     * caption and the count caption.
     */
    int numDebugFive = 1;
    String[] proxyLabels = { "Debug Proxy", "Num Debug Five" };


    /**
     * Choice.
     */
    int choiceZero = 0;
    /**
     * Choice values 0 to 3 have no label array in this interface; they are plain small integers
     * and coincide numerically with the first four entries of every other group.
     */
    int choiceOne = 1;
    int choiceTwo = 2;
    int choiceThree = 3;


    /**
     * Debug-proxy-x indices into debugKeys.
     */
    int keyNorth = 0;
    /**
     * Debug-key indices select strings in debugKeys; the first four, 0 to 3, are the seats, with
     * keySouth = 1 reading "dpxSouth". Later strings follow the form dpx, then a class name, an
     * underscore and a method name.
     */
    int keySouth = 1;
    int keyEast = 2;
    int keyWest = 3;

    /**
     * Key strings mark a nested method with an _e_ segment and a show item with an _s_ segment;
     * keyPlayerReviewBidShowMyCounts = 5 maps to "dpxPlayer_reviewBid_s_showMyCounts".
     */
    int keyPlayerReviewBid = 4; // Player.reviewBid
    int keyPlayerReviewBidShowMyCounts = 5; // show my counts

    int keyProxyReviewPartnersBid = 6; // Proxy.reviewPartnersBid
    int keyProxyReviewBid = 7; // Proxy.reviewBid

    /**
     * keyProxyReviewBidExecuteSelectors = 8 and keyProxyExecuteSelectors = 17 carry the same
     * trailing comment but point at different strings, "dpxProxy_reviewBid_e_executeSelectors" and
     * "dpxProxy_executeSelectors", so they act as separate switches.
     */
    int keyProxyReviewBidExecuteSelectors = 8; // Proxy.execute selectors
    int keyProxyReviewBidExecuteRuleGroup = 9; // Proxy.execute rule group

    int keyProxyReviewBidSetXgrupvar = 10; // Proxy.reviewBid setXgrupvar
    int keyProxyReviewBidCheckXgrupvar = 11; // Proxy.reviewBid checkXgrupvar
    int keyProxyReviewBidSetPartnersCounters = 12; // Proxy.reviewBid setPartnersCounters
    int keyProxyReviewBidSetPartnersSuits = 13; // Proxy.reviewBid setPartnersSuits
    int keyProxyReviewBidShowXgrup = 14; // Proxy.reviewBid show xgrup
    int keyProxyReviewBidShowXgrupVar = 15; // Proxy.reviewBid show xgrupvar
    int keyProxyReviewBidShowSuits = 16; // Proxy.reviewBid show suits

    /*
    *   Proxy.executeSelectors
    */
    int keyProxyExecuteSelectors = 17; // Proxy.execute selectors

    /*
    *   Proxy.executeRuleGroup
    */
    int keyProxyExecuteRuleGroup = 18; // Proxy.execute rule group
    /**
     * The run-paths and check-rule-group keys at 19 and 20 nest under keyProxyExecuteRuleGroup =
     * 18 through the _e_ segment in their strings.
     */
    int keyProxyExecuteRuleGroupRunPaths = 19; // Proxy.execute rule group run paths
    int keyProxyExecuteRuleGroupCheckRuleGroup = 20; // Proxy.execute rule group check rule group

    /*
    *   Proxy.setCounterValue
    */
    int keyProxySetCounterValue = 21; // proxy.setCounterValue
    int keyProxyGetSuit = 22; // proxy.getSuit

    int keyProxySetSuitLength = 23; // proxy.setSuitLength
    /**
     * Indices 24, 25 and 26 share the setSuitLength comment but select distinct strings ending Ps,
     * PsA and PsB, so each can be switched on its own.
     */
    int keyProxySetSuitLengthPs = 24; // proxy.setSuitLength
    int keyProxySetSuitLengthPsA = 25; // proxy.setSuitLength
    int keyProxySetSuitLengthPsB = 26; // proxy.setSuitLength
    int keyProxySetSuitLengthFromSuit = 27; // proxy.setSuitLengthFromSuit

    int keyProxySetSuitLengthFromNumber = 28; // proxy.setSuitLengthFromNumber
    int keyProxySetSuitLengthFromRange = 29; // proxy.setSuitLengthFromRange
    /**
     * keyProxySetSuitLengthFromNumberPs = 30 sits after FromRange = 29 rather than next to
     * FromNumber = 28; its string is likewise at position 30, so position, not name order, decides
     * the lookup.
     */
    int keyProxySetSuitLengthFromNumberPs = 30; // proxy.setSuitLengthFromNumber

    int keyProxySetSuitHolding = 31; // proxy.setSuitHolding
    int keyProxySetSuitRelation = 32; // proxy.setSuitRelation

    /*
    *   Constrants.setConstraint
    */
    int keyConstraintsSetConstraint = 33; // Constraints.setConstraint
    /**
     * The strings for indices 33 to 35 spell the class as "dpxConstrants_", so code matching on
     * the text must use that spelling while the constant names use Constraints.
     */
    int keyConstraintsConstrainsPrefSuit = 34; // Constraints.constrainsPrefSuit
    int keyConstraintsMeetsConstraint = 35; // constraints.meetsConstraint

    /*
    *   Execproxy
    */
    int keyExecproxySetXgrupvar = 36; // Execproxy.setXgrupvar
    /**
     * Execproxy keys fill 36 to 41, with the two show variants, 37 and 41, each placed directly
     * after the method they extend.
     */
    int keyExecproxySetXgrupvarShowProxysuits = 37; // Execproxy.setXgrupvar show proxysuits
    int keyExecproxyCheckXgrupvar = 38; // Execproxy.checkXgrupvar
    int keyExecproxySetPartnersCounters = 39; // Execproxy.setPartnersCounters
    int keyExecproxySetPartnersSuits = 40; // Execproxy.setPartnersSuits
    int keyExecproxySetPartnersSuitsShowProxySuits = 41; // Execproxy.setPartnersSuits show proxysuits

    /**
     * The six mycount keys run 42 to 47 in the letter order A, B, C, S, X, N, which is also their
     * order in debugKeys.
     */
    int keyMycountSetCountA = 42; // mycount setCountA
    int keyMycountSetCountB = 43; // mycount setCountB
    int keyMycountSetCountC = 44; // mycount setCountC
    int keyMycountSetCountS = 45; // mycount setCountS
    int keyMycountSetCountX = 46; // mycount setCountX
    int keyMycountSetCountN = 47; // mycount setCountN

    /*
    *   Proxycntr
    */
    int keyProxycntrNew = 48; // proxycntr new
    /**
     * Proxycntr keys span 48 to 52 and the plural Proxycntrs mergeCounters key follows at 53, its
     * string spelled "dpxProxycntrs_mergeCounters".
     */
    int keyProxycntrAndCountSingle = 49; // proxycntr andCountSingle
    int keyProxycntrAndCountPartnerMin = 50; // proxycntr andCountPartnerMin
    int keyProxycntrAndCountPartnerMax = 51; // proxycntr andCountPartnerMax
    int keyProxycntrSetPlayersCount = 52; // proxycntr setPlayersCount
    int keyProxycntrsMergeCounters = 53; // proxycntrs mergeCounters

    /*
    *   Proxysuit
    */
    int keyProxysuitNew = 54; // proxysuit new
    /**
     * Proxysuit keys take nine consecutive slots, 54 to 62, ending with keyProxysuitOrHolding = 62
     * for "dpxProxysuit_orHolding".
     */
    int keyProxysuitHintPartner = 55; // proxysuit hintPartner
    int keyProxysuitMergeSuitLength = 56; // proxysuit mergeSuitLength
    int keyProxysuitAndLengthRange = 57; // proxysuit andLengthRange
    int keyProxysuitAndLengthPartner = 58; // proxysuit andLengthPartner
    int keyProxysuitAdjustPartnersLengthFromMyLastBid = 59; // proxysuit adjustPartnersLengthFromMyLastBid
    int keyProxysuitAdjustPartnersLengthFromKnownSuit = 60; // proxysuit adjustPartnersLengthFromKnownSuit
    int keyProxysuitMergeSuitHolding = 61; // proxysuit mergeSuitHolding
    int keyProxysuitOrHolding = 62; // proxysuit orHolding

    /*
    *  Proxysuits
    */
    int keyProxysuitsNew = 63; // proxysuits new

    /**
     * getSuit1, getSuit2 and getSuit3 are 64, 65 and 67 because the getSuit2 show key takes 66
     * between them.
     */
    int keyProxysuitsGetSuit1 = 64; // proxysuits getSuit1
    int keyProxysuitsGetSuit2 = 65; // proxysuits getSuit2
    int keyProxysuitsGetSuit2ShowPrefSuits = 66; // preferred suits for proxysuits in getSuit2
    int keyProxysuitsGetSuit3 = 67; // proxysuits getSuit3

    int keyProxysuitsSetWasConstrained = 68; // proxysuits setWasConstrained
    int keyProxysuitsSetSuitByPref = 69; // proxysuits setSuitByPref
    int keyProxysuitsSetSuitByLength = 70; // proxysuits setSuitByLength

    int keyProxysuitsMergeSuits = 71; // proxysuits mergeSuits
    int keyProxysuitsMergeSuitsShowProxysuits = 72; // proxysuits mergeSuits show proxysuits

    /**
     * Indices 73 to 80 have no trailing comments, and the matching strings in debugKeys also lack
     * index notes; counting on from 72 gives keyProxysuitsLinkSuitsWithAliases = 76 for
     * "dpxProxysuits_linkSuitsWithAliases".
     */
    int keyProxysuitsRemoveUnusedAlternates = 73;
    int keyProxysuitsMakeConnections = 74;
    int keyProxysuitsRemoveAmbiguousSuits = 75;
    int keyProxysuitsLinkSuitsWithAliases = 76;

    /**
     * The opponent hint keys 77 to 79 come before the partner hint at 80 in both the constants and
     * the string array.
     */
    int keyProxysuitsHintSuitsOpp = 77;
    int keyProxysuitsHintHoldingsOpp = 78;
    int keyProxysuitsHintSuitsOpp2 = 79;

    int keyProxysuitsHintSuitsPartner = 80;

    /*
    *   Rulecond
    */
    int keyRulecondTestsLongestSuitIsMinor = 81; // rulecond testsLongestSuitIsMinor
    int keyRulecondExecuteRule = 82; // rulecond executeRule

    /*
    *   Rulerules
    */
    int keyRulerulesConstructPaths = 83; // rulerules constructPaths
    /**
     * Rulecond and Rulerules keys take 81 to 84, after which the Vsuitnick, Vxlength, Vxlengtht
     * and Vxsuitnick keys fill 85 to 89 one or two at a time.
     */
    int keyRulerulesScaffoldPaths = 84; // rulerules scaffoldPaths

    /*
    *   Vsuitnick
    */
    int keyVsuitnickSetValue = 85;

    /*
    *   Vxlength
    */
    int keyVxlengthGetSuit = 86; // vxlength getSuit
    int keyVxlengthSetValue = 87; // vxlength setValue

    /*
    *   Vxlengtht
    */
    int keyVxlengthtSetValue = 88;

    /*
    *   Vxsuitnick
    */
    int keyVxsuitnickSetValue = 89;

    /*
    *   Set preferred suit in Xgrup
    */
    int keyXgrupPrefSuitSetByPrecedingPath = 90; // preceding path in xgrup
    /**
     * The Xgrup preferred-suit keys at 90 to 92 and the get keys at 93 and 94 have Xpath
     * counterparts with similar names at 126, 127, 132 and 133; those are separate indices with
     * separate strings.
     */
    int keyXgrupPrefSuitSetByPrecedingConsideration = 91; // preceding consideration in xgrup
    int keyXgrupPrefSuitSetByFollowingPath = 92; // following path in xgrup

    /*
    * Get preferred suit and preferred level.
    */
    int keyXgrupGetPrefSuitSetVal = 93; // get preferred suit
    int keyXgrupGetPrefLevelSetVal = 94; // get preferred level

    /**
     * Xgrupmacro
     */
    int keyXgrupmacroSetsPrefSuitDeep1 = 95;
    /**
     * Xgrupmacro keys run 95 to 102; Xrulemacro reuses the setsPrefSuitDeep1, setsPrefSuitDeep2
     * and getPrefSuitSetInConsideration method names at 159 to 161 under its own strings.
     */
    int keyXgrupmacroSetsPrefSuitDeep2 = 96;

    int keyXgrupmacroGetPrefSuitSetInConsideration = 97;

    int keyXgrupmacroGetPrefLevelSetDeep = 98;
    int keyXgrupmacroPrepareToRunPaths = 99;
    int keyXgrupmacroRunPaths = 100;
    int keyXgrupmacroCheckQualsWithSamePath = 101;
    int keyXgrupmacroGetLinkedXquals = 102;

    /* Xgruprules */
    int keyXgruprulesRunPaths = 103;
    /**
     * The runPaths key 103 is followed by its two _e_ variants, constructPaths at 104 and runRules
     * at 105, then checkRuleGroup at 106.
     */
    int keyXgruprulesRunPathsConstructPaths = 104;
    int keyXgruprulesRunPathsRunRules = 105;
    int keyXgruprulesCheckRuleGroup = 106;

    /*
    * Xgrupvar
    */
    int keyXgrupvarGatherXpathvars = 107; // xgrupvar gatherXpathvars
    int keyXgrupvarCheckXgrupvar = 108; // xgrupvar checkXgrupvar
    int keyXgrupvarGetPartnersCountersRules = 109; // xgrupvar getPartnersCountersRules
    int keyXgrupvarGetPartnersCountersMacro = 110; // xgrupvar getPartnersCountersMacro
    int keyXgrupvarGetPartnersSuits = 111; // xgrupvar getPartnersSuits
    int keyXgrupvarGetPartnersSuitsRules = 112; // xgrupvar getPartnersSuitsRules
    /**
     * Xgrupvar keys occupy 107 to 117; the three show keys, 113, 115 and 116, sit right after the
     * getPartnersSuitsRules or getPartnersSuitsMacro entry they extend.
     */
    int keyXgrupvarGetPartnersSuitsRulesShowProxysuits = 113; // show rule proxysuits
    int keyXgrupvarGetPartnersSuitsMacro = 114; // xgrupvar getPartnersSuitsMacro
    int keyXgrupvarGetPartnersSuitsMacroShowProxysuits = 115; // show macro proxysuits
    int keyXgrupvarGetPartnersSuitsMacroShowConstraints = 116; // show macro constraints
    int keyXgrupvarCheckPathvars = 117;

    /*
    * Xpath
    */
    int keyXpathNew = 118; // xpath new

    /**
     * Xpath keys form the longest run, 118 to 141, and their strings keep the same order as these
     * constants; the blank-line groupings in both places do not affect positions.
     */
    int keyXpathSetXpathInfo = 119; // xpath setXpathInfo
    int keyXpathTestsBidSuit = 120; // xpath testsBidSuit

    /*
    * set preferred suit to bid suit
    */
    int keyXpathSetsPrefSuitToBidSuit = 121; // xpath setsPrefSuitToBidSuit
    int keyXpathTestsNonBidSuit = 122; // xpath testsNonBidSuit

    int keyXpathPrefLevelSetByThisPath = 123; // xpath prefLevelSetByThisPath
    int keyXpathPrefSuitSetByThisPath = 124; // xpath prefSuitSetByThisPath
    int keyXpathSetPrefSuitMeetsConstraints = 125; // xpath setPrefSuitMeetsConstraints

    int keyXpathPrefSuitSetByPrecedingPath = 126; // xpath prefSuitSetByPrecedingPath
    int keyXpathPrefSuitSetByPrecedingConsideration = 127; // xpath prefSuitSetByPrecedingConsideration

    int keyXpathSetsPrefSuitDeep = 128; // xpath setsPrefSuitDeep
    int keyXpathGetPrefSuitSetDeep = 129; // xpath getPrefSuitSetDeep
    int keyXpathGetPrefSuitSetInConsideration = 130; // xpath getPrefSuitSetInConsideration

    int keyXpathTestsLongestSuitIsMinor = 131; // xpath testsLongestSuitIsMinor

    int keyXpathGetPrefSuitSetVal = 132; // xpath getPrefSuitSetVal
    int keyXpathGetPrefLevelSetVal = 133; // xpath getPrefLevelSetVal

    int keyXpathRunRules = 134; // xpath runRules

    int keyXpathNeedsGathering = 135; // xpath needsGathering

    int keyXpathSaveRuleInXpath = 136; // xpath saveRuleInXpath

    int keyXpathSetQualityValue = 137; // xpath setQualityValue

    int keyXpathGetQuality = 138; // xpath getQuality

    int keyXpathSetPrefSuit = 139; // xpath setPrefSuit

    int keyXpathGetPartnersCounters = 140; // xpath getPartnersCounters

    int keyXpathGetPartnersSuits = 141; // xpath getPartnersSuits

    /* Xpathvar */
    int keyXpathvarGatherXgrupvars = 142; // xpathvar gatherXgrupvars
    /**
     * Xpathvar keys fill 142 to 148; 143 and 145 carry the same trailing comment as 142 and 144,
     * but their strings add the _s_showProxysuits segment.
     */
    int keyXpathvarGatherXgrupvarsShowProxysuits = 143; // xpathvar gatherXgrupvars
    int keyXpathvarCheckXpathvar = 144; // xpathvar checkXpathvar
    int keyXpathvarCheckXpathvarShowProxysuits = 145; // xpathvar checkXpathvar
    int keyXpathvarGetPartnersCounters = 146; // xpathvar getPartnersCounters
    int keyXpathvarGetPartnersSuits = 147; // xpathvar getPartnersSuits
    int keyXpathvarGetPartnersSuitsShowProxysuits = 148; // xpathvar getPartnersSuits show proxysuits

    /*
     * Xrulebid
    */
    int keyXrulebidCheckXrule = 149; // xrulebid checkXrule
    /**
     * Xrulebid, Xrulecond, Xrulemacro and Xrulequal keys continue without gaps from 149 to 168.
     */
    int keyXrulebidCanMakeThisBid = 150; // xrulebid canMakeThisBid
    int keyXrulebidCheckPathForSettings = 151; // xrulebid checkPathForSettings

    /*
     * Xrulecond
    */
    int keyXrulecondIsTestingPartnershipLength = 152; // xrulecond isTestingPartnershipLength
    /**
     * The seven isTesting keys run 152 to 158 in the same order as their strings, ending with
     * keyXrulecondIsTestingLength = 158.
     */
    int keyXrulecondIsTestingPattern = 153; // xrulecond isTestingPattern
    int keyXrulecondIsTestingHolding = 154; // xrulecond isTestingHolding
    int keyXrulecondIsTestingPrefSuit = 155; // xrulecond isTestingPrefSuit
    int keyXrulecondIsTestingPrefSuitBid = 156; // xrulecond isTestingPrefSuitBid
    int keyXrulecondIsTestingBestLevel = 157; // xrulecond isTestingBestLevel
    int keyXrulecondIsTestingLength = 158; // xrulecond isTestingLength

    int keyXrulemacroSetsPrefSuitDeep1 = 159; // xrulemacro setsPrefSuitDeep1
    int keyXrulemacroSetsPrefSuitDeep2 = 160; // xrulemacro setsPrefSuitDeep2
    int keyXrulemacroGetPrefSuitSetInConsideration = 161; // xrulemacro getPrefSuitSetInConsideration
    int keyXrulemacroGetTmpGrupmacro = 162; // xrulemacro getTmpGrupmacro
    int keyXrulemacroExecuteXrule = 163; // xrulemacro executeXrule

    /**
     * keyXrulequalThisSettingIsReasonable = 168 is the last real key, one below numDpx.
     */
    int keyXrulequalSetsPrefSuit = 164; // xrulequal setsPrefSuit
    int keyXrulequalExecuteXrule = 165; // xrulequal executeXrule
    int keyXrulequalCanSetThisQual = 166; // xrulequal canSetThisQual
    int keyXrulequalThisQualMeetsConstraints = 167; // xrulequal thisQualMeetsConstraints
    int keyXrulequalThisSettingIsReasonable = 168; // xrulequal thisSettingIsReasonable

    /**
     * numDpx = 169 is the number of real debug keys, indices 0 to 168, and debugKeys holds 170
     * strings because its last entry is "numDpx" itself; a loop below numDpx therefore never
     * reaches that final string.
     */
    int numDpx = 169;
    /**
     * Every key constant above must equal the position of its string here: adding a key means
     * inserting the string at the same place, renumbering all later constants and raising numDpx
     * by one. The index notes on the first lines are only comments and are not checked by the
     * compiler.
     */
    String[] debugKeys = {"dpxNorth", "dpxSouth", "dpxEast", "dpxWest", // indexx 0-3
            "dpxPlayer_reviewBid", // indexx 4
            "dpxPlayer_reviewBid_s_showMyCounts", // indexx 5
            "dpxProxy_reviewPartnersBid", // indexx 6
            "dpxProxy_reviewBid", // indexx 7
            "dpxProxy_reviewBid_e_executeSelectors", // indexx 8
            "dpxProxy_reviewBid_e_executeRuleGroup", // indexx 9
            "dpxProxy_reviewBid_e_setXgrupvar", // indexx 10
            "dpxProxy_reviewBid_e_checkXgrupvar", // indexx 11
            "dpxProxy_reviewBid_e_setPartnersCounters", // indexx 12
            "dpxProxy_reviewBid_e_setPartnersSuits", // indexx 13
            "dpxProxy_reviewBid_s_showXgrup", // indexx 14
            "dpxProxy_reviewBid_s_showXgrupVar", // indexx 15
            "dpxProxy_reviewBid_s_showSuits", // indexx 16
            "dpxProxy_executeSelectors", // indexx 17
            "dpxProxy_executeRuleGroup", // indexx 18
            "dpxProxy_executeRuleGroup_e_runPaths", // indexx 19
            "dpxProxy_executeRuleGroup_e_checkRuleGroup", // indexx 20
            "dpxProxy_setCounterValue", // indexx 21
            "dpxProxy_getSuit", // indexx 22
            "dpxProxy_setSuitLength", // indexx 23
            "dpxProxy_setSuitLengthPs", // indexx 24
            "dpxProxy_setSuitLengthPsA", // indexx 25
            "dpxProxy_setSuitLengthPsB", // indexx 26
            "dpxProxy_setSuitLengthFromSuit", // indexx 27
            "dpxProxy_setSuitLengthFromNumber", // indexx 28
            "dpxProxy_setSuitLengthFromRange", // indexx 29
            "dpxProxy_setSuitLengthFromNumberPs", // indexx 30
            "dpxProxy_setSuitHolding", // indexx 31
            "dpxProxy_setSuitRelation", // indexx 32

            "dpxConstrants_setConstraint", // indexx 33
            "dpxConstrants_constrainsPrefSuit", // indexx 34
            "dpxConstrants_meetsConstraint", // indexx 35

            /* Execproxy */
            "dpxExecproxy_setXgrupvar", // indexx 36
            "dpxExecproxy_setXgrupvar_s_showProxysuits", // indexx 37
            "dpxExecproxy_checkXgrupvar", // indexx 38
            "dpxExecproxy_setPartnersCounters", // indexx 39
            "dpxExecproxy_setPartnersSuits", // indexx 40
            "dpxExecproxy_setPartnersSuits_s_showProxySuits", // indexx 41

            "dpxMycount_setCountA", // indexx 42
            "dpxMycount_setCountB", // indexx 43
            "dpxMycount_setCountC", // indexx 44
            "dpxMycount_setCountS", // indexx 45
            "dpxMycount_setCountX", // indexx 46
            "dpxMycount_setCountN", // indexx 47

            "dpxProxycntr_new", // indexx 48
            "dpxProxycntr_andCountSingle", // indexx 49
            "dpxProxycntr_andCountPartnerMin", // indexx 50
            "dpxProxycntr_andCountPartnerMax", // indexx 51
            "dpxProxycntr_setPlayersCount", // indexx 52
            "dpxProxycntrs_mergeCounters", // indexx 53

            "dpxProxysuit_new", // indexx 54
            "dpxProxysuit_hintPartner", // indexx 55
            "dpxProxysuit_mergeSuitLength", // indexx 56
            "dpxProxysuit_andLengthRange", // indexx 57
            "dpxProxysuit_andLengthPartner", // indexx 58
            "dpxProxysuit_adjustPartnersLengthFromMyLastBid", // indexx 59
            "dpxProxysuit_adjustPartnersLengthFromKnownSuit", // indexx 60
            "dpxProxysuit_mergeSuitHolding", // indexx 61
            "dpxProxysuit_orHolding", // indexx 62

            "dpxProxysuits_new", // indexx 63
            "dpxProxysuits_getSuit1", // indexx 64
            "dpxProxysuits_getSuit2", // indexx 65
            "dpxProxysuits_getSuit2_s_showPrefSuits", // indexx 66
            "dpxProxysuits_getSuit3", // indexx 67
            "dpxProxysuits_setWasConstrained", // indexx 68
            "dpxProxysuits_setSuitByPref", // indexx 69
            "dpxProxysuits_setSuitByLength", // indexx 70

            "dpxProxysuits_mergeSuits", // indexx 71
            "dpxProxysuits_mergeSuits_s_showProxysuits", // indexx 72
            "dpxProxysuits_removeUnusedAlternates",
            "dpxProxysuits_makeConnections",
            "dpxProxysuits_removeAmbiguousSuits",
            "dpxProxysuits_linkSuitsWithAliases",

            "dpxProxysuits_hintSuitsOpp",
            "dpxProxysuits_hintHoldingsOpp",
            "dpxProxysuits_hintSuitsOpp2",
            "dpxProxysuits_hintSuitsPartner",

            //  Rulecond
            "dpxRulecond_testsLongestSuitIsMinor",
            "dpxRulecond_executeRule",

            //  Rulerules
            "dpxRulerules_constructPaths",
            "dpxRulerules_scaffoldPaths",

            "dpxVsuitnick_setValue",

            "dpxVxlength_getSuit",
            "dpxVxlength_setValue",

            "dpxVxlengtht_setValue",

            "dpxVxsuitnick_setValue",

            /*
            *   Xgrup generic
            */
            "dpxXgrup_prefSuitSetByPrecedingPath",
            "dpxXgrup_prefSuitSetByPrecedingConsideration",
            "dpxXgrup_prefSuitSetByFollowingPath",

            /*
            *   Xgrup get preferred suit and preferred level
            */
            "dpxXgrup_getPrefSuitSetVal",
            "dpxXgrup_getPrefLevelSetVal",

            /**
             * Xgrupmacro
             */
            "dpxXgrupmacro_setsPrefSuitDeep1",
            "dpxXgrupmacro_setsPrefSuitDeep2",

            "dpxXgrupmacro_getPrefSuitSetInConsideration",
            "dpxXgrupmacro_getPrefLevelSetDeep",
            "dpxXgrupmacro_prepareToRunPaths",
            "dpxXgrupmacro_runPaths",
            "dpxXgrupmacro_checkQualsWithSamePath",
            "dpxXgrupmacro_getLinkedXquals",


            /* Xgruprules */
            "dpxXgruprules_runPaths",
            "dpxXgruprules_runPaths_e_constructPaths",
            "dpxXgruprules_runPaths_e_runRules",
            "dpxXgruprules_checkRuleGroup",

            /*
            * Xgrupvar
            */
            "dpxXgrupvar_gatherXpathvars",
            "dpxXgrupvar_checkXgrupvar",
            "dpxXgrupvar_getPartnersCountersRules",
            "dpxXgrupvar_getPartnersCountersMacro",
            "dpxXgrupvar_getPartnersSuits",
            "dpxXgrupvar_getPartnersSuitsRules",
            "dpxXgrupvar_getPartnersSuitsRules_s_showProxysuits",
            "dpxXgrupvar_getPartnersSuitsMacro",
            "dpxXgrupvar_getPartnersSuitsMacro_s_showProxysuits",
            "dpxXgrupvar_getPartnersSuitsMacro_s_showConstraints",
            "dpxXgrupvar_checkPathvars",

            /*
            * Xpath
            */
            "dpxXpath_new",

            "dpxXpath_setXpathInfo",
            "dpxXpath_testsBidSuit",

            /*
            * set preferred suit to bid suit
            */
            "dpxXpath_setsPrefSuitToBidSuit",
            "dpxXpath_testsNonBidSuit",

            "dpxXpath_prefLevelSetByThisPath",
            "dpxXpath_prefSuitSetByThisPath",
            "dpxXpath_setPrefSuitMeetsConstraints",

            "dpxXpath_prefSuitSetByPrecedingPath",
            "dpxXpath_prefSuitSetByPrecedingConsideration",

            "dpxXpath_setsPrefSuitDeep",
            "dpxXpath_getPrefSuitSetDeep",
            "dpxXpath_getPrefSuitSetInConsideration",

            "dpxXpath_testsLongestSuitIsMinor",

            /* get prefsuit and preflevel */
            "dpxXpath_getPrefSuitSetVal",
            "dpxXpath_getPrefLevelSetVal",

            "dpxXpath_runRules",

            "dpxXpath_needsGathering",

            "dpxXpath_saveRuleInXpath",


            "dpxXpath_setQualityValue",

            "dpxXpath_getQuality",

            /* xpath.setPrefSuit */
            "dpxXpath_setPrefSuit",

            "dpxXpath_getPartnersCounters",
            "dpxXpath_getPartnersSuits",

            /* Xpathvar */
            "dpxXpathvar_gatherXgrupvars",
            "dpxXpathvar_gatherXgrupvars_s_showProxysuits",
            "dpxXpathvar_checkXpathvar",
            "dpxXpathvar_checkXpathvar_s_showProxysuits",
            "dpxXpathvar_getPartnersCounters",
            "dpxXpathvar_getPartnersSuits",
            "dpxXpathvar_getPartnersSuits_s_showProxysuits",

            /*
            * Xrulebid
            */
            "dpxXrulebid_checkXrule",
            "dpxXrulebid_canMakeThisBid",
            "dpxXrulebid_checkPathForSettings",

            /* Xrulecond */
            "dpxXrulecond_isTestingPartnershipLength",
            "dpxXrulecond_isTestingPattern",
            "dpxXrulecond_isTestingHolding",
            "dpxXrulecond_isTestingPrefSuit",
            "dpxXrulecond_isTestingPrefSuitBid",
            "dpxXrulecond_isTestingBestLevel",
            "dpxXrulecond_isTestingLength",

            /* Xrulemacro */
            "dpxXrulemacro_setsPrefSuitDeep1",
            "dpxXrulemacro_setsPrefSuitDeep2",
            "dpxXrulemacro_getPrefSuitSetInConsideration",
            "dpxXrulemacro_getTmpGrupmacro",
            "dpxXrulemacro_executeXrule",

            /* Xrulequal */
            "dpxXrulequal_setsPrefSuit",
            "dpxXrulequal_executeXrule",
            "dpxXrulequal_canSetThisQual",
            "dpxXrulequal_thisQualMeetsConstraints",
            "dpxXrulequal_thisSettingIsReasonable",

            "numDpx"
    };
    /**
     * Twenty-nine spare string constants, spareValue1 to spareValue29, all hold "x"; spareValue1
     * is declared after spareValue12, which has no effect because each is a standalone literal
     * constant.
     */
    String spareValue2 = "x";
    String spareValue3 = "x";
    String spareValue4 = "x";
    String spareValue5 = "x";
    String spareValue6 = "x";
    String spareValue7 = "x";
    String spareValue8 = "x";
    String spareValue9 = "x";
    String spareValue10 = "x";
    String spareValue11 = "x";
    String spareValue12 = "x";

    String spareValue1 = "x";
    String spareValue13 = "x";
    String spareValue14 = "x";
    String spareValue15 = "x";
    String spareValue16 = "x";
    String spareValue17 = "x";
    String spareValue18 = "x";
    String spareValue19 = "x";
    String spareValue20 = "x";
    String spareValue21 = "x";
    String spareValue22 = "x";
    String spareValue23 = "x";
    String spareValue24 = "x";
    String spareValue25 = "x";
    String spareValue26 = "x";
    String spareValue27 = "x";
    String spareValue28 = "x";
    String spareValue29 = "x";

    /**
     * spareValues also holds 29 strings, five rows of six with the last one short, all "x"; its
     * elements are separate literals and are not linked to the individual spareValue fields.
     */
    String[] spareValues = {"x", "x", "x", "x", "x", "x",
                            "x", "x", "x", "x", "x", "x",
                            "x", "x", "x", "x", "x", "x",
                            "x", "x", "x", "x", "x", "x",
                            "x", "x", "x", "x", "x"};
}
