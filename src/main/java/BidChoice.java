/*
 * Models a suit-choice term that offers editor suggestions and later turns its name into a
 * concrete suit value. listOptions copies context from the parent display item into fields, and
 * collectOptionsFor picks one add*Options helper from those flags to append option strings;
 * buildOptions sets the same fields directly from arguments. At play time, apply, resolveAt and
 * resolveAtLevel dispatch to resolveAgainst, resolveWithContext or resolveIn, which may fall back
 * to resolveFromSeat. Each resolver sets resolvedCall and then copies its display text into value,
 * or the raw name when no match was found. The helpers read whatever the last listOptions or
 * buildOptions call stored in the shared fields.
 */
import java.util.Arrays;
import java.util.Vector;

public class BidChoice extends AbstractTerm implements Describable3, BidOption, DebugConstants {
    /**
     * Names that isGeneralChoice accepts; comparison goes through StringUtil2.containsString
     * against name.
     */
    private static final String[] GENERAL_OPTIONS = {
        "Notrump", "any suit", "any suit or notrump", "a major suit", "a minor suit",
        "trump suit", "suit led", "each suit", "all suits"
    };
    /**
     * Names that isStepChoice accepts.
     */
    private static final String[] STEP_OPTIONS = {
        "Notrump", "step bid"
    };
    /**
     * Result of the most recent resolve call, and null before any resolution or when the lookup
     * failed; getSuitName and the resolvers fall back to name in that case.
     */
    private BidValue2 resolvedCall;
    /**
     * Context fields below are overwritten on each listOptions or buildOptions call and read by
     * the option helpers, so a helper reflects the latest call only.
     */
    private Rule sourceAction;
    private AbstractTerm priorBid;
    private AbstractTerm opponentBid;
    private AbstractTerm alertBid;
    private AbstractTerm secondAlert;
    private boolean forcedCall;
    private boolean isCompetitive;
    private boolean overcalled;
    private boolean isFinal;
    private boolean isJump;
    private boolean doubledSide;
    private boolean isShorthand;
    private String choiceName;
    private int bidLevel;
    /**
     * Cleared at the start of every collectOptionsFor run; within this class addTrumpOptions is
     * the helper that appends to it, pairing a longer/shorter choice with its opposite extreme.
     */
    public Vector<String> pendingOptions;

    public BidChoice(String name) {
        super(name);
        pendingOptions = new Vector<>();
    }

    @Override
    public String[] getSuggestions(RuleSet2 context, DisplayItem parent, NodeViewState options) {
        return listOptions(context, parent);
    }

    @Override
    public String[] listOptions(RuleSet2 context, DisplayItem parent) {
        // Throws ClassCastException if the parent's source is not a Rule; the four bid references
        // are then reset so values from an earlier call cannot carry over.
        sourceAction = (Rule) parent.source;
        priorBid = null;
        opponentBid = null;
        alertBid = null;
        secondAlert = null;
        if (parent.source instanceof Assessment) {
            priorBid = ((Assessment) parent.source).getPriorBid();
            opponentBid = ((Assessment) parent.source).getOpponentBid();
        } else if (parent.source instanceof SettingNode) {
            alertBid = ((SettingNode) parent.source).getLeft();
            secondAlert = ((SettingNode) parent.source).getRight();
        }
        forcedCall = parent.isForced();
        isCompetitive = parent.isCompetitive();
        overcalled = parent.isOvercalled();
        isFinal = parent.isFinal();
        // A BidItem source routes collectOptionsFor to addSuitOptions and suppresses "all suits"
        // there.
        isJump = parent.source instanceof BidItem;
        // Two-player tables enable the DOUBLED_* lists plus "trump suit" and "suit led" in every
        // helper.
        doubledSide = context.getPlayerCount() == 2;
        isShorthand = false;
        // The shorthand flag needs both an overcall and a BidConditionTerm prior bid from an
        // Assessment.
        if (overcalled && parent.source instanceof Assessment
                && ((Assessment) parent.source).getPriorBid() instanceof BidConditionTerm)
        {
            isShorthand = true;
        }
        // The choice name is taken, in order, from a BidOption prior bid, the Assessment's left
        // text, or the SettingNode's name, with "undecided" as the last resort.
        if (priorBid != null && priorBid instanceof BidOption) {
            choiceName = priorBid.getDisplayName2();
        } else if (parent.source instanceof Assessment) {
            choiceName = ((Assessment) parent.source).getLeftText();
        } else if (parent.source instanceof SettingNode) {
            choiceName = ((SettingNode) parent.source).getName();
        } else {
            choiceName = "undecided";
        }
        // Stays -1 for non-Assessment sources, so none of the helpers' level checks (0, 3, 16, 17)
        // can match.
        bidLevel = -1;
        if (parent.source instanceof Assessment) {
            bidLevel = ((Assessment) parent.source).getValue().getLevel();
        }
        if (StringUtil2.sameString(choiceName, SUIT_BY_NAME)) {
            parent.addNote("a suit by name");
        }
        return collectOptionsFor(context);
    }

    /**
     * Sets context without a display item: competitive goes into overcalled and alertFlag into
     * isShorthand, while isFinal, isCompetitive, sourceAction and the alert bids keep the values
     * left by the previous call.
     */
    public String[] buildOptions(AbstractTerm prior, boolean required, boolean competitive,
                                 boolean doubled, boolean alertFlag, String priorChoice,
                                 int level, RuleSet2 context) {
        priorBid = prior;
        opponentBid = null;
        forcedCall = required;
        overcalled = competitive;
        doubledSide = doubled;
        isShorthand = alertFlag;
        choiceName = priorChoice;
        bidLevel = level;
        isJump = false;
        return collectOptionsFor(context);
    }

    /**
     * Checks flags in the fixed order forcedCall, overcalled, isFinal, isJump, isCompetitive; the
     * first true one selects the helper, and if none is set the returned array is empty. Example:
     * forcedCall false, overcalled true, priorBid null gives the plain option list.
     */
    private String[] collectOptionsFor(RuleSet2 context) {
        pendingOptions.clear();
        Vector<String> result = new Vector<>();
        if (forcedCall) {
            addPlainOptions(result);
        } else if (overcalled) {
            if (priorBid != null) {
                if (priorBid instanceof CardGroup) {
                    addOverOptions(result);
                } else if (priorBid instanceof NumberParser
                        && ((NumberParser) priorBid).getDefaultValueObject() instanceof SuitPhrase2)
                {
                    addOverOptions(result);
                } else {
                    // Amount prior bids are matched by their own display name instead of the
                    // stored choice name; history must be non-null before the upper-case lookup.
                    String history = choiceName;
                    if (priorBid instanceof Amount) {
                        history = ((Amount) priorBid).getDisplayName2();
                    }
                    // namedSuits is keyed by upper-case text, hence the conversion; the later
                    // string checks are tried in order and the first match decides the helper.
                    if (context.namedSuits.containsKey(history.toUpperCase())) {
                        addSuitOptions(result);
                    } else if (StringUtil2.sameString(history, SUIT_BY_NAME)) {
                        addStepOptions(result);
                    } else if (StringUtil2.sameString(history, BASE_OPTIONS)) {
                        addLongestOptions(result);
                    } else if (StringUtil2.sameString(history, DOUBLED_BASE_OPTIONS)) {
                        addLongestOptions(result);
                    } else if (StringUtil2.sameString(history, SUIT_OPTIONS)) {
                        addTrumpOptions(result);
                    } else if (StringUtil2.sameString(history, DOUBLED_SUIT_OPTIONS)) {
                        addTrumpOptions(result);
                    } else if ("trump suit".equals(history)) {
                        addMajorMinorOptions(result);
                    } else {
                        addDefaultOptions(result);
                    }
                }
            } else {
                addPlainOptions(result);
            }
        } else if (isFinal) {
            addSuitOptions(result);
        } else if (isJump) {
            addSuitOptions(result);
        } else if (isCompetitive) {
            addPlainOptions(result);
        }
        // A zero-length array argument makes toArray allocate a correctly sized String array.
        return result.toArray(new String[0]);
    }

    /**
     * Starts with Notrump and "all suits" allowed and "any suit" off, then narrows by context.
     * Every forced or competitive path clears noOption, so Notrump survives only on the overcalled
     * path with no prior bid, where forcedCall and isCompetitive are both false.
     */
    private void addPlainOptions(Vector<String> result) {
        int noOption = 1;
        boolean naturalOption = false;
        boolean eachOption = true;
        // A DefiniteItem or ComparisonNode on either bid drops Notrump but still allows "all
        // suits".
        if (priorBid instanceof DefiniteItem || priorBid instanceof ComparisonNode
                || opponentBid instanceof DefiniteItem || opponentBid instanceof ComparisonNode)
        {
            noOption = 0;
        } else if (forcedCall) {
            // StopperPlay and BlockedRule prior bids add "any suit"; CountNode keeps "all suits"
            // without it; any other forced prior loses both.
            if (priorBid instanceof StopperPlay || priorBid instanceof BlockedRule) {
                noOption = 0;
                naturalOption = true;
            } else if (priorBid instanceof CountNode) {
                noOption = 0;
                naturalOption = false;
            } else {
                noOption = 0;
                eachOption = false;
            }
        } else if (isCompetitive) {
            noOption = 0;
            eachOption = false;
        }
        result.addAll(Arrays.asList(BASE_OPTIONS));
        result.addAll(Arrays.asList(SUIT_OPTIONS));
        // Notrump sits inside the two-player block, so a non-doubled table never offers it here
        // regardless of noOption.
        if (doubledSide) {
            result.addAll(Arrays.asList(DOUBLED_BASE_OPTIONS));
            result.addAll(Arrays.asList(DOUBLED_SUIT_OPTIONS));
            result.addElement("trump suit");
            if (noOption != 0) {
                result.addElement("Notrump");
            }
            result.addElement("suit led");
        }
        if (naturalOption) {
            result.addElement("any suit");
        }
        if (eachOption) {
            result.addElement("all suits");
        }
    }

    /**
     * Used when the prior bid is a CardGroup or a NumberParser whose default is a SuitPhrase2; it
     * adds the broad major/minor/any choices and "all suits" without any further condition.
     */
    private void addOverOptions(Vector<String> result) {
        result.addAll(Arrays.asList(BASE_OPTIONS));
        result.addAll(Arrays.asList(SUIT_OPTIONS));
        if (doubledSide) {
            result.addAll(Arrays.asList(DOUBLED_BASE_OPTIONS));
            result.addAll(Arrays.asList(DOUBLED_SUIT_OPTIONS));
        }
        result.addElement("a major suit");
        result.addElement("a minor suit");
        result.addElement("any suit");
        result.addElement("any suit or notrump");
        if (doubledSide) {
            result.addElement("trump suit");
            result.addElement("Notrump");
            result.addElement("suit led");
        }
        result.addElement("all suits");
    }

    private void addSuitOptions(Vector<String> result) {
        result.addAll(Arrays.asList(BASE_OPTIONS));
        result.addAll(Arrays.asList(SUIT_OPTIONS));
        if (doubledSide) {
            result.addAll(Arrays.asList(DOUBLED_BASE_OPTIONS));
            result.addAll(Arrays.asList(DOUBLED_SUIT_OPTIONS));
        }
        // Levels 0 and 3 are the only ones that add the broad major/minor/any choices here.
        if (bidLevel == 0 || bidLevel == 3) {
            result.addElement("a major suit");
            result.addElement("a minor suit");
            result.addElement("any suit");
        }
        if (doubledSide) {
            result.addElement("trump suit");
            result.addElement("suit led");
        }
        // "all suits" needs a non-jump, and then either an overcall over a LengthRestriction prior
        // bid or a final call whose source rule is a SetStatement.
        if (!isJump) {
            if (overcalled) {
                if (priorBid instanceof LengthRestriction) {
                    result.addElement("all suits");
                }
            } else if (isFinal && sourceAction instanceof SetStatement) {
                result.addElement("all suits");
            }
        }
    }

    /**
     * Levels 16 and 17 add both first- and second-choice lists; otherwise choiceName selects one
     * list, and a name matching neither leaves only BASE_OPTIONS plus the doubled extras.
     */
    private void addStepOptions(Vector<String> result) {
        result.addAll(Arrays.asList(BASE_OPTIONS));
        if (bidLevel == 16 || bidLevel == 17) {
            result.addAll(Arrays.asList(FIRST_CHOICE_OPTIONS));
            result.addAll(Arrays.asList(SECOND_CHOICE_OPTIONS));
        } else if (StringUtil2.sameString(choiceName, FIRST_CHOICE_NAME)) {
            result.addAll(Arrays.asList(FIRST_CHOICE_OPTIONS));
        } else if (StringUtil2.sameString(choiceName, SECOND_CHOICE_NAME)) {
            result.addAll(Arrays.asList(SECOND_CHOICE_OPTIONS));
        }
        if (doubledSide) {
            result.addAll(Arrays.asList(DOUBLED_BASE_OPTIONS));
            if (bidLevel == 16 || bidLevel == 17) {
                result.addAll(Arrays.asList(FIRST_CHOICE_DOUBLED_OPTIONS));
                result.addAll(Arrays.asList(SECOND_CHOICE_DOUBLED_OPTIONS));
            } else if (StringUtil2.sameString(choiceName, FIRST_CHOICE_NAME)) {
                result.addAll(Arrays.asList(FIRST_CHOICE_DOUBLED_OPTIONS));
            } else if (StringUtil2.sameString(choiceName, SECOND_CHOICE_NAME)) {
                result.addAll(Arrays.asList(SECOND_CHOICE_DOUBLED_OPTIONS));
            }
            result.addElement("trump suit");
            result.addElement("suit led");
        }
    }

    /**
     * Adds no BASE_OPTIONS. Example: choiceName "longest suit" at level 5 on a four-player table
     * yields just "longer major" and "longer minor"; levels 16 and 17 override the name and use
     * SUIT_OPTIONS.
     */
    private void addLongestOptions(Vector<String> result) {
        if (bidLevel == 16 || bidLevel == 17) {
            result.addAll(Arrays.asList(SUIT_OPTIONS));
        } else if ("longest suit".equals(choiceName)) {
            result.addElement("longer major");
            result.addElement("longer minor");
        } else if ("shortest suit".equals(choiceName)) {
            result.addElement("shorter major");
            result.addElement("shorter minor");
        } else {
            result.addAll(Arrays.asList(SUIT_OPTIONS));
        }
        if (doubledSide) {
            if (bidLevel == 16 || bidLevel == 17) {
                result.addAll(Arrays.asList(DOUBLED_SUIT_OPTIONS));
            } else if ("longest suit".equals(choiceName)) {
                result.addElement("longer major dealt");
                result.addElement("longer minor dealt");
            } else if ("shortest suit".equals(choiceName)) {
                result.addElement("shorter major dealt");
                result.addElement("shorter minor dealt");
            } else {
                result.addAll(Arrays.asList(DOUBLED_SUIT_OPTIONS));
            }
        }
        // At levels 0 and 3 the major/minor choices are appended after the list chosen above.
        if (bidLevel == 0 || bidLevel == 3) {
            result.addElement("a major suit");
            result.addElement("a minor suit");
            if (doubledSide) {
                result.addElement("trump suit");
                result.addElement("suit led");
            }
        }
    }

    /**
     * SUIT_OPTIONS lists are added only at levels 16 and 17; at other levels the result holds the
     * base lists and two-player extras.
     */
    private void addTrumpOptions(Vector<String> result) {
        result.addAll(Arrays.asList(BASE_OPTIONS));
        if (bidLevel == 16 || bidLevel == 17) {
            result.addAll(Arrays.asList(SUIT_OPTIONS));
        }
        if (doubledSide) {
            result.addAll(Arrays.asList(DOUBLED_BASE_OPTIONS));
            if (bidLevel == 16 || bidLevel == 17) {
                result.addAll(Arrays.asList(DOUBLED_SUIT_OPTIONS));
            }
        }
        if (doubledSide) {
            result.addElement("trump suit");
            result.addElement("suit led");
        }
        // Longer/shorter choices pair with the opposite extreme suit
        if (doubledSide) {
            // Pairing applies only on two-player tables; any other choice name leaves
            // pendingOptions empty.
            if ("longer major".equals(choiceName)) {
                pendingOptions.addElement("shortest suit");
            } else if ("shorter major".equals(choiceName)) {
                pendingOptions.addElement("longest suit");
            } else if ("longer minor".equals(choiceName)) {
                pendingOptions.addElement("shortest suit");
            } else if ("shorter minor".equals(choiceName)) {
                pendingOptions.addElement("longest suit");
            }
        }
    }

    /**
     * Chosen when the history is the literal "trump suit"; it adds both full lists and the broad
     * choices but never "all suits" or Notrump.
     */
    private void addMajorMinorOptions(Vector<String> result) {
        result.addAll(Arrays.asList(BASE_OPTIONS));
        result.addAll(Arrays.asList(SUIT_OPTIONS));
        if (doubledSide) {
            result.addAll(Arrays.asList(DOUBLED_BASE_OPTIONS));
            result.addAll(Arrays.asList(DOUBLED_SUIT_OPTIONS));
        }
        result.addElement("a major suit");
        result.addElement("a minor suit");
        result.addElement("any suit");
    }

    /**
     * Flags start fully permissive and are trimmed by the opponent's bid type, and the first
     * matching branch wins. Example: a BidValue opponent keeps major/minor/any and Notrump but
     * drops "each suit" and "all suits"; a null opponent bid matches no branch and keeps
     * everything.
     */
    private void addDefaultOptions(Vector<String> result) {
        int naturalOption = 1;
        int noOption = 1;
        int eachOption = 1;
        boolean allOption = true;
        if (opponentBid instanceof CardInHand) {
            naturalOption = 0;
            noOption = 0;
            eachOption = 0;
            allOption = false;
        } else if (opponentBid instanceof DefiniteItem || opponentBid instanceof ComparisonNode) {
            naturalOption = 0;
            noOption = 0;
            eachOption = 0;
        } else if (opponentBid instanceof Announcement || opponentBid instanceof Bid3) {
            naturalOption = 0;
            noOption = 0;
            eachOption = 0;
            allOption = false;
        } else if (opponentBid instanceof BidValue) {
            eachOption = 0;
            allOption = false;
        }
        result.addAll(Arrays.asList(BASE_OPTIONS));
        result.addAll(Arrays.asList(SUIT_OPTIONS));
        if (doubledSide) {
            result.addAll(Arrays.asList(DOUBLED_BASE_OPTIONS));
            result.addAll(Arrays.asList(DOUBLED_SUIT_OPTIONS));
        }
        if (naturalOption != 0) {
            result.addElement("a major suit");
            result.addElement("a minor suit");
            result.addElement("any suit");
            result.addElement("any suit or notrump");
        }
        if (doubledSide) {
            result.addElement("trump suit");
            if (noOption != 0) {
                result.addElement("Notrump");
            }
            result.addElement("suit led");
        }
        if (eachOption != 0) {
            result.addElement("each suit");
        }
        if (allOption) {
            result.addElement("all suits");
        }
    }

    @Override
    public String describeBid(BridgePlayer source, String verb, String tense, Assessment tracker) {
        // Trump-suit and suit-led choices describe themselves by name alone; other names build a
        // sentence from player name, choice, verb and tense.
        if ("trump suit".equals(name) || "suit led".equals(name)) {
            return name;
        }
        return source.getPlayerName() + " " + name + " " + verb + " " + tense;
    }

    @Override
    public String[] getSuitNames() {
        return SUIT_NAMES;
    }

    @Override
    public BidValue2 getSuitValue() {
        return resolvedCall;
    }

    /**
     * Caches the board's lookup, so later getSuitValue and getSuitName calls reflect this board
     * until the next resolve.
     */
    @Override
    public BidValue2 resolveSuitValue(BidEvent board) {
        resolvedCall = board.findSuitValue(name);
        return resolvedCall;
    }

    @Override
    public String getSuitName() {
        // Before resolution, or after a failed one, the raw choice name is shown.
        if (resolvedCall == null) {
            return name;
        } else {
            return resolvedCall.getDisplayText();
        }
    }

    @Override
    public String getDisplayName2() {
        return name;
    }

    public boolean isGeneralChoice() {
        return StringUtil2.containsString(name, GENERAL_OPTIONS);
    }

    public boolean isStepChoice() {
        return StringUtil2.containsString(name, STEP_OPTIONS);
    }

    /**
     * Any state that is not a BridgePlayer is cast to BidEvent, so other GameState types throw
     * ClassCastException.
     */
    @Override
    public void apply(GameState state) {
        if (state instanceof BridgePlayer) {
            resolveAgainst((BridgePlayer) state);
        } else {
            resolveIn((BidEvent) state);
        }
    }

    /**
     * Resolves for a single ranked player, passing a count of 1.
     */
    public void resolveAt(GameState state, int offset) {
        if (state instanceof BridgePlayer) {
            resolveWithContext((BridgePlayer) state, offset, 1);
        } else {
            resolveIn((BidEvent) state);
        }
    }

    public void resolveAtLevel(GameState state, int offset, int count) {
        if (state instanceof BridgePlayer) {
            resolveWithContext((BridgePlayer) state, offset, count);
        } else {
            resolveIn((BidEvent) state);
        }
    }

    /**
     * Lookup order is trump suit, suit led, then BASE, SUIT, DOUBLED_BASE and DOUBLED_SUIT lists;
     * the index within the matching list goes to the analyzer method for that list.
     */
    public void resolveAgainst(BridgePlayer target) {
        BidTableSource analyzer = target.getBidState();
        // Reset first so a failed lookup cannot leave a previous result in place.
        resolvedCall = null;
        if ("trump suit".equals(name)) {
            resolvedCall = analyzer.suitValueFor(BridgeGameLauncher.gameTable.getTrumpSuit());
        } else if ("suit led".equals(name)) {
            Trick currentTrick = BridgeGameLauncher.gameTable.getCurrentTrick();
            // With no current trick or no led card the result stays null and value falls back to
            // the name.
            if (currentTrick != null) {
                Card led = currentTrick.getLedCard();
                if (led != null) {
                    resolvedCall = analyzer.suitValueFor(led.getSuit());
                }
            }
        } else {
            int baseIndex = StringUtil2.indexOfString(name, BASE_OPTIONS);
            if (baseIndex >= 0) {
                resolvedCall = analyzer.suitByBaseIndex(baseIndex);
            } else {
                int index = StringUtil2.indexOfString(name, SUIT_OPTIONS);
                if (index >= 0) {
                    resolvedCall = analyzer.suitBySuitIndex(index);
                } else {
                    int offensiveBaseIndex = StringUtil2.indexOfString(name, DOUBLED_BASE_OPTIONS);
                    if (offensiveBaseIndex >= 0) {
                        resolvedCall = analyzer.suitByDoubledBaseIndex(offensiveBaseIndex);
                    } else {
                        int offensiveSuitIndex = StringUtil2.indexOfString(name, DOUBLED_SUIT_OPTIONS);
                        if (offensiveSuitIndex >= 0) {
                            resolvedCall = analyzer.suitByDoubledSuitIndex(offensiveSuitIndex);
                        }
                    }
                }
            }
        }
        if (resolvedCall == null) {
            value = name;
        } else {
            value = resolvedCall.getDisplayText();
        }
    }

    /**
     * Shares the special cases with resolveAgainst, but other names are first mapped to a seat
     * through a hand analysis and then to that seat's suit value.
     */
    public void resolveWithContext(BridgePlayer target, int offset, int count) {
        BidTableSource analyzer = target.getBidState();
        resolvedCall = null;
        if ("trump suit".equals(name)) {
            resolvedCall = analyzer.suitValueFor(BridgeGameLauncher.gameTable.getTrumpSuit());
        } else if ("suit led".equals(name)) {
            Trick currentTrick = BridgeGameLauncher.gameTable.getCurrentTrick();
            if (currentTrick != null) {
                Card led = currentTrick.getLedCard();
                if (led != null) {
                    resolvedCall = analyzer.suitValueFor(led.getSuit());
                }
            }
        } else {
            // The deal mode decides which hand analysis is consulted
            HandAnalysis handAnalysis;
            if (BridgeGameLauncher.configuration.cardSource == "actual") {
                handAnalysis = target.getBiddingPanel();
            } else {
                handAnalysis = target.getBidPanelB();
            }
            // Without an analysis it defers to resolveFromSeat, which sets value itself, so
            // returning skips the code below.
            if (handAnalysis == null) {
                resolveFromSeat(target, offset);
                return;
            }
            int seat = -1;
            // seatTable is indexed by the target's seat index and the offset, and both must be
            // within its bounds.
            int seatOffset = seatTable[target.getSeatIndex()][offset];
            int baseIndex = StringUtil2.indexOfString(name, BASE_OPTIONS);
            if (baseIndex >= 0) {
                seat = handAnalysis.getRankedPlayerBy(seatOffset, baseIndex, count);
            } else {
                int index = StringUtil2.indexOfString(name, SUIT_OPTIONS);
                if (index >= 0) {
                    seat = handAnalysis.getOrderedPlayerBy(seatOffset, index, count);
                } else {
                    int offensiveBaseIndex = StringUtil2.indexOfString(name, DOUBLED_BASE_OPTIONS);
                    if (offensiveBaseIndex >= 0) {
                        // Doubled lists rank with a fixed count of 2 rather than the caller's
                        // count.
                        seat = handAnalysis.getRankedPlayerBy(seatOffset, offensiveBaseIndex, 2);
                    } else {
                        int offensiveSuitIndex = StringUtil2.indexOfString(name, DOUBLED_SUIT_OPTIONS);
                        if (offensiveSuitIndex >= 0) {
                            seat = handAnalysis.getOrderedPlayerBy(seatOffset, offensiveSuitIndex, 2);
                        }
                    }
                }
            }
            // A seat of -1 means no list matched or no player was found, leaving value equal to
            // the name.
            if (seat > -1) {
                resolvedCall = analyzer.suitValueFor(seat);
            }
        }
        if (resolvedCall == null) {
            value = name;
        } else {
            value = resolvedCall.getDisplayText();
        }
    }

    /**
     * Resolves from the analysis of the last bid made by the seat at the given offset; a missing
     * bid or analysis leaves value as the name.
     */
    public void resolveFromSeat(BridgePlayer target, int offset) {
        resolvedCall = null;
        Bid2 lastBid = BridgeGameLauncher.gameTable.getLastBidOf(target.getSeat(offset));
        if (lastBid != null) {
            BidAnalysis result = lastBid.getAnalysis();
            if (result != null) {
                resolvedCall = result.suitTable.findSuit(name);
            }
        }
        if (resolvedCall == null) {
            value = name;
        } else {
            value = resolvedCall.getDisplayText();
        }
    }

    /**
     * Same fallback as the other resolvers: unmatched names keep their raw text as value.
     */
    public void resolveIn(BidEvent analysis) {
        resolvedCall = analysis.findSuitValue(name);
        if (resolvedCall == null) {
            value = name;
        } else {
            value = resolvedCall.getDisplayText();
        }
    }

    @Override
    public int getLevel3() {
        // Names in the BASE or SUIT option lists report level 3, and every other name reports 1.
        if (StringUtil2.containsOption(name, BASE_OPTIONS)) {
            return 3;
        } else if (StringUtil2.containsOption(name, SUIT_OPTIONS)) {
            return 3;
        } else {
            return 1;
        }
    }

    @Override
    public void onChange(GameState previous, GameState current) {
    }

    @Override
    public boolean checkSupport(RuleSet2 context, EditorFrame frame, DisplayItem parent) {
        // Support is decided only by whether the parent's choice text normalizes to something
        // non-empty.
        return setChoice(parent.choiceText);
    }

    /**
     * An empty normalized key returns false and leaves name unchanged.
     */
    public boolean setChoice(String choice) {
        String key = TextUtil.normalizeText(choice);
        if ("".equals(key)) {
            return false;
        }
        name = key;
        return true;
    }

    /**
     * Sets state.result only for non-empty choice text; otherwise any existing result is left as
     * it was.
     */
    public static void checkRejected(ParseState state) {
        String text = TextUtil.readChoiceText(state);
        if (!"".equals(text)) {
            state.result = new BidChoice(text);
        }
    }
}
