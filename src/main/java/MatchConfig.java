/**
 * Holds the setup of one session, which is either a match (kind MATCH), described by one free-text
 * line per side, or a batch, described by a bidding and a playing rule set for each of N/S and E/W
 * with their names, files and, for bidding, a config name. The constructor fills every string
 * field with "" and every rule field with null, then lets a batch name override side, dealType and
 * inferredFlag. Configuration lines go one at a time through parseLine, which loads rule sets from
 * the shared rule repository as soon as a file is named. checkRulesLoaded then reports missing
 * rule sets or, when all needed sets are present, assigns them to the four table pairs, while
 * loadFromTable copies them back from the table. sameMatchAs and isSwappedFrom compare two
 * sessions field by field.
 */
public class MatchConfig implements Describable3, ActivationHandler {

    /**
     * Values of kind; every method that branches on kind treats any value other than MATCH as a
     * batch.
     */
    public static final int MATCH = 0; public static final int BATCH = 1;

    public static final int NORTH_SOUTH = 0; public static final int EAST_WEST = 1;

    public static final int BIDDING = 0; public static final int PLAYING = 1;

    /**
     * Values of inferredFlag, set from an ACTUAL or INFERRED word in a batch name.
     */
    public static final int ACTUAL = 0; public static final int INFERRED = 1;

    /**
     * Selectors for parseRuleSpec naming the side and phase that receive a parsed name and file;
     * they start at 1 and are separate from the side and phase constants above.
     */
    public static final int NS_BIDDING = 1; public static final int NS_PLAYING = 2;
    public static final int EW_BIDDING = 3; public static final int EW_PLAYING = 4;

    public int kind;
    public String name;
    public int side;
    public int dealType;
    public int inferredFlag;

    /**
     * Free text after the side tag of a match line, compared as plain strings by sameMatchAs and
     * isSwappedFrom.
     */
    public String nsMatchBid;
    public String ewMatchBid;

    /**
     * Batch details per side and phase; the RuleSet2 fields stay null until a file is loaded, and
     * checkRulesLoaded treats null as a missing rule set.
     */
    public String nsBidName;
    public String nsBidFile;
    public String nsBidConfig;
    public RuleSet2 nsBidRules;
    public String nsPlayName;
    public String nsPlayFile;
    public RuleSet2 nsPlayRules;
    public String ewBidName;
    public String ewBidFile;
    public String ewBidConfig;
    public RuleSet2 ewBidRules;
    public String ewPlayName;
    public String ewPlayFile;
    public RuleSet2 ewPlayRules;

    public MatchConfig(int kind,String name,int side,int dealType,int inferredFlag) {
        this.kind = kind;
        this.name = name;
        this.side = side;
        this.dealType = dealType;
        this.inferredFlag = inferredFlag;
        nsMatchBid = "";
        ewMatchBid = "";
        nsBidName = "";
        nsBidFile = "";
        nsBidConfig = "";
        nsBidRules = null;
        nsPlayName = "";
        nsPlayFile = "";
        nsPlayRules = null;
        ewBidName = "";
        ewBidFile = "";
        ewBidConfig = "";
        ewBidRules = null;
        ewPlayName = "";
        ewPlayFile = "";
        ewPlayRules = null;
        // Runs after the plain assignments so values found in the name replace the side, dealType
        // and inferredFlag arguments.
        parseBatchName();
    }


    /**
     * Reads names shaped like "Batch ... - <seat> - <ACTUAL|INFERRED>", taking the text two
     * characters after each dash to skip the dash and a space. Example: "Batch 3 - North -
     * Inferred" gives temp "NORTH - INFERRED", then "INFERRED", so side becomes EAST_WEST,
     * dealType 1 and inferredFlag INFERRED. A name not starting with "Batch" or without a dash
     * leaves all three values as passed in.
     */
    private void parseBatchName() {
        String temp;
        if(name.startsWith("Batch")) {
            int in = name.indexOf("-");
            if(in>-1) {
                temp = name.substring(in+2).toUpperCase();
                if (temp.startsWith("NORTH")||
                    temp.startsWith("SOUTH")||
                    temp.startsWith("EAST")||
                    temp.startsWith("WEST")) {
                    // Any of the four seat words sets EAST_WEST, and side changes even when no
                    // second dash follows.
                    side = EAST_WEST;
                    in = temp.indexOf("-");
                    if(in>-1) {
                        temp = temp.substring(in+2);
                        // A word after the second dash that is neither ACTUAL nor INFERRED leaves
                        // dealType and inferredFlag as given.
                        if(temp.startsWith("ACTUAL")) {
                            dealType = 1;
                            inferredFlag = ACTUAL;
                        }
                        else if(temp.startsWith("INFERRED")) {
                            dealType = 1;
                            inferredFlag = INFERRED;
                        }
                    }
                }
            }
        }

    }


    public int getKind() {return kind;}

    public boolean isMatch() {return kind==MATCH;}

    public boolean isBatch() {return kind==BATCH;}

    /**
     * Sessions match when kinds agree and, for a match, both side lines are equal, or, for a
     * batch, every name, file and bid config is equal on the same side. Comparisons are
     * case-sensitive, and the loaded RuleSet2 objects are not compared.
     */
    public boolean sameMatchAs(MatchConfig mc) {
        if(mc.kind!=this.kind) return false;
        if(kind==MATCH) {
            if(!mc.nsMatchBid.equals(nsMatchBid)) return false;
            if(!mc.ewMatchBid.equals(ewMatchBid)) return false;
        }
        else {
            if(!mc.nsBidName.equals(nsBidName)) return false;
            if(!mc.nsBidFile.equals(nsBidFile)) return false;
            if(!mc.nsBidConfig.equals(nsBidConfig)) return false;
            if(!mc.ewBidName.equals(ewBidName)) return false;
            if(!mc.ewBidFile.equals(ewBidFile)) return false;
            if(!mc.ewBidConfig.equals(ewBidConfig)) return false;
            if(!mc.nsPlayName.equals(nsPlayName)) return false;
            if(!mc.nsPlayFile.equals(nsPlayFile)) return false;
            if(!mc.ewPlayName.equals(ewPlayName)) return false;
            if(!mc.ewPlayFile.equals(ewPlayFile)) return false;
        }

        return true;
    }


    /**
     * True when mc has this session's setup with N/S and E/W exchanged. For a match, mc's lines
     * must be crossed over and this session's two lines must differ, so a session with identical
     * lines is never a swap.
     */
    public boolean isSwappedFrom(MatchConfig mc) {
        if(mc.kind!=this.kind) return false;
        if(kind==MATCH) {
            if(nsMatchBid.equals(ewMatchBid)) return false;
            if(!mc.nsMatchBid.equals(ewMatchBid)) return false;
            if(!mc.ewMatchBid.equals(nsMatchBid)) return false;
        }
        else {
            // Shortcut: when bid names and files are crossed over but either side's bid config
            // differs from this session's on the same side, the result is true without checking
            // play rules. Example: this N/S A/a.txt/cfgX, E/W B/b.txt/cfgY against mc N/S
            // B/b.txt/cfgZ, E/W A/a.txt/cfgY returns true because cfgZ differs from cfgX.
            if(mc.nsBidName.equals(ewBidName)&&
               mc.nsBidFile.equals(ewBidFile)&&
               mc.ewBidName.equals(nsBidName)&&
               mc.ewBidFile.equals(nsBidFile)) {
                if(!mc.nsBidConfig.equals(nsBidConfig)||
                   !mc.ewBidConfig.equals(ewBidConfig)) return true;
            }
            // A session whose two sides share the same bidding and playing setup returns false
            // here, even against an identical mc.
            if(nsBidName.equals(ewBidName)&&
               nsBidFile.equals(ewBidFile)&&
               nsBidConfig.equals(ewBidConfig)&&
               nsPlayName.equals(ewPlayName)&&
               nsPlayFile.equals(ewPlayFile)) return false;
            // Otherwise every name, file and bid config must be crossed over exactly.
            if(!mc.nsBidName.equals(ewBidName)) return false;
            if(!mc.nsBidFile.equals(ewBidFile)) return false;
            if(!mc.nsBidConfig.equals(ewBidConfig)) return false;
            if(!mc.ewBidName.equals(nsBidName)) return false;
            if(!mc.ewBidFile.equals(nsBidFile)) return false;
            if(!mc.ewBidConfig.equals(nsBidConfig)) return false;
            if(!mc.nsPlayName.equals(ewPlayName)) return false;
            if(!mc.nsPlayFile.equals(ewPlayFile)) return false;
            if(!mc.ewPlayName.equals(nsPlayName)) return false;
            if(!mc.ewPlayFile.equals(nsPlayFile)) return false;
        }

        return true;
    }


    public String getLabel() {
        if(kind==MATCH) return "Match";
        else return "Batch";
    }


    /**
     * Lines may come in any order; a later line for the same field overwrites the earlier value.
     */
    public void parseLine(String line) {
        if(kind==MATCH) parseMatchLine(line);
        else parseBatchLine(line);
    }


    /**
     * A first word of N/S in any case fills nsMatchBid; any other first word fills ewMatchBid.
     * Either way the stored text runs from the second word to the end.
     */
    private void parseMatchLine(String line) {
        String item1 = StringUtil2.word(line,1);
        if(item1.equalsIgnoreCase("N/S")) {
            nsMatchBid = StringUtil2.restFrom(line,2);
        }
        else {
            ewMatchBid = StringUtil2.restFrom(line,2);
        }
    }


    /**
     * Lines read "<side> <bid|play> <name|file|config> <value>". A third word that is not one of
     * these keywords makes the rest of the line, from that word on, a combined rule spec. Play
     * lines have no config keyword, so "N/S play config x" is parsed as the spec "config x". Lines
     * with an unknown first or second word are ignored.
     */
    private void parseBatchLine(String line) {
        String item1 = StringUtil2.word(line,1);
        String item2 = StringUtil2.word(line,2);
        String item3 = StringUtil2.word(line,3);
        if(item1.equalsIgnoreCase("N/S")) {
            if(item2.equalsIgnoreCase("bid")) {
                if(item3.equalsIgnoreCase("name")) {
                    nsBidName = StringUtil2.restFrom(line,4);
                }
                else if(item3.equalsIgnoreCase("file")) {
                    nsBidFile = StringUtil2.restFrom(line,4);
                    // Rules load when the file line is read; a later name line changes only the
                    // name and does not reload.
                    nsBidRules = BridgeGameLauncher.ruleRepository.loadRules(nsBidFile);
                }
                else if(item3.equalsIgnoreCase("config")) {
                    nsBidConfig = StringUtil2.restFrom(line,4);
                }
                else {
                    parseRuleSpec(StringUtil2.restFrom(line,3),NS_BIDDING);
                }
            }
            else if(item2.equalsIgnoreCase("play")) {
                if(item3.equalsIgnoreCase("name")) {
                    nsPlayName = StringUtil2.restFrom(line,4);
                }
                else if(item3.equalsIgnoreCase("file")) {
                    nsPlayFile = StringUtil2.restFrom(line,4);
                    nsPlayRules = BridgeGameLauncher.ruleRepository.loadRules(nsPlayFile);
                }
                else {
                    parseRuleSpec(StringUtil2.restFrom(line,3),NS_PLAYING);
                }
            }
        }
        else if(item1.equalsIgnoreCase("E/W")) {
            if(item2.equalsIgnoreCase("bid")) {
                if(item3.equalsIgnoreCase("name")) {
                    ewBidName = StringUtil2.restFrom(line,4);
                }
                else if(item3.equalsIgnoreCase("file")) {
                    ewBidFile = StringUtil2.restFrom(line,4);
                    ewBidRules = BridgeGameLauncher.ruleRepository.loadRules(ewBidFile);
                }
                else if(item3.equalsIgnoreCase("config")) {
                    ewBidConfig = StringUtil2.restFrom(line,4);
                }
                else {
                    parseRuleSpec(StringUtil2.restFrom(line,3),EW_BIDDING);
                }
            }
            else if(item2.equalsIgnoreCase("play")) {
                if(item3.equalsIgnoreCase("name")) {
                    ewPlayName = StringUtil2.restFrom(line,4);
                }
                else if(item3.equalsIgnoreCase("file")) {
                    ewPlayFile = StringUtil2.restFrom(line,4);
                    ewPlayRules = BridgeGameLauncher.ruleRepository.loadRules(ewPlayFile);
                }
                else {
                    parseRuleSpec(StringUtil2.restFrom(line,3),EW_PLAYING);
                }
            }
        }
    }


    /**
     * Splits "name (file)" at the last opening parenthesis and drops anything after the first
     * closing one. Example: "Strong (strong.txt)" gives name "Strong " with its trailing space and
     * file "strong.txt". With no parenthesis the whole spec is the name and file is "". The chosen
     * side's rules are reloaded in every case, even for an empty file.
     */
    private void parseRuleSpec(String ruleSpec,int which) {
        String name;
        String file;
        int p = ruleSpec.lastIndexOf("(");
        if(p==-1) {
            name = ruleSpec;
            file = "";
        }
        else {
            name = ruleSpec.substring(0,p);
            file = ruleSpec.substring(p+1);
            p = file.indexOf(")");
            if(p!=-1) {
                file = file.substring(0,p);
            }
        }
        // A which value outside the four selectors changes nothing.
        switch (which) {
            case NS_BIDDING:
                nsBidName = name;
                nsBidFile = file;
                nsBidRules = BridgeGameLauncher.ruleRepository.loadRules(file);
                break;
            case NS_PLAYING:
                nsPlayName = name;
                nsPlayFile = file;
                nsPlayRules = BridgeGameLauncher.ruleRepository.loadRules(file);
                break;
            case EW_BIDDING:
                ewBidName = name;
                ewBidFile = file;
                ewBidRules = BridgeGameLauncher.ruleRepository.loadRules(file);
                break;
            case EW_PLAYING:
                ewPlayName = name;
                ewPlayFile = file;
                ewPlayRules = BridgeGameLauncher.ruleRepository.loadRules(file);
                break;
        }
    }


    /**
     * A match returns "" without touching the table. A batch checks both sides' bid rules, plus
     * the play rules unless biddingOnly; if a needed set is null, it returns one line per missing
     * set, joined by newlines, and leaves the table unchanged. With blankMessages, missing bid
     * rules yield a single space, so the result is not empty but shows no text, while missing play
     * rules still add their full line.
     */
    public String checkRulesLoaded(boolean biddingOnly,boolean blankMessages) {
        String message = "";
        if(kind==MATCH) return "";
        if(biddingOnly) {
            if(nsBidRules==null||ewBidRules==null) {
                if(nsBidRules==null) {
                    if(blankMessages) message = " ";
                    else message = "Could not find N/S bidding rules "+nsBidName+" in file "+nsBidFile;
                }
                if(ewBidRules==null) {
                    // The identity test succeeds only while message still holds the starting
                    // literal, meaning nothing has been written yet.
                    if(blankMessages) {if(message=="") message = " ";}
                    else {
                        if(message!="") message +="\n";
                        message += "Could not find E/W bidding rules "+ewBidName+" in file "+ewBidFile;
                    }
                }
               return message;
            }
        }
        else {
            if(nsBidRules==null||nsPlayRules==null||ewBidRules==null||ewPlayRules==null) {
                if(nsBidRules==null) {
                    if(blankMessages) message = " ";
                    else message = "Could not find N/S bidding rules "+nsBidName+" in file "+nsBidFile;
                }
                if(nsPlayRules==null) {
                    if(message!="") message +="\n";
                    message += "Could not find N/S playing rules "+nsPlayName+" in file "+nsPlayFile;
                }
                if(ewBidRules==null) {
                    if(blankMessages) {if(message=="") message = " ";}
                    else {
                        if(message!="") message +="\n";
                        message += "Could not find E/W bidding rules "+ewBidName+" in file "+ewBidFile;
                    }
                }
                if(ewPlayRules==null) {
                    if(message!="") message +="\n";
                    message += "Could not find E/W playing rules "+ewPlayName+" in file "+ewPlayFile;
                }
                return message;
            }
        }

        // With every needed set present, N/S rules go to pairs 0 and 2 with 0 and the N/S config,
        // and E/W rules go to pairs 1 and 3 with 1 and the E/W config. In biddingOnly mode the
        // play rules passed here may be null.
        BridgeGameLauncher.gameTable.pairAt(0).assignRules(nsBidRules,nsPlayRules,nsBidRules,0,nsBidConfig);
        BridgeGameLauncher.gameTable.pairAt(2).assignRules(nsBidRules,nsPlayRules,nsBidRules,0,nsBidConfig);
        BridgeGameLauncher.gameTable.pairAt(1).assignRules(ewBidRules,ewPlayRules,ewBidRules,1,ewBidConfig);
        BridgeGameLauncher.gameTable.pairAt(3).assignRules(ewBidRules,ewPlayRules,ewBidRules,1,ewBidConfig);
        BridgeGameLauncher.display.setUpdating(false);
        return "";
    }


    // a session is done once it is a match (its calls are all recorded)
    public boolean isSessionDone() {return isMatch();}

    // "" when the session's rules are loaded and put on the table, else what is missing
    public String describe(boolean biddingOnly,boolean blankMessages) {
        return checkRulesLoaded(biddingOnly,blankMessages);
    }

    // two sessions can be compared (scored in IMPs) when one has the other's rules with the sides swapped
    public boolean checkRulesLoaded(MatchConfig other) {
        return isSwappedFrom(other);
    }


    /**
     * Copies rules back from the table, reading pair 0 for N/S and pair 1 for E/W; pairs 2 and 3
     * are not read. The N/S config comes from getConfigName and the E/W config from
     * getEwConfigName. Each pair must already hold non-null rule sets, since their getters are
     * called directly.
     */
    public void loadFromTable() {
        nsBidRules = BridgeGameLauncher.gameTable.pairAt(0).getBiddingRules();
        nsBidName = nsBidRules.getRulesetName();
        nsBidFile = nsBidRules.getRulesetFile();
        nsBidConfig = nsBidRules.getConfigName();
        nsPlayRules = BridgeGameLauncher.gameTable.pairAt(0).getPlayingRules();
        nsPlayName = nsPlayRules.getRulesetName();
        nsPlayFile = nsPlayRules.getRulesetFile();
        ewBidRules = BridgeGameLauncher.gameTable.pairAt(1).getBiddingRules();
        ewBidName = ewBidRules.getRulesetName();
        ewBidFile = ewBidRules.getRulesetFile();
        ewBidConfig = ewBidRules.getEwConfigName();
        ewPlayRules = BridgeGameLauncher.gameTable.pairAt(1).getPlayingRules();
        ewPlayName = ewPlayRules.getRulesetName();
        ewPlayFile = ewPlayRules.getRulesetFile();
    }


}
