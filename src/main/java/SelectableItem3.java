/*
 * Builds a styled, clickable description of one rule node's contents and turns clicks on that
 * description into edits of the rule set. logEvent, also reached through refresh, clears the
 * paragraphs list and refills it with a heading, optional usage lists and one run of DisplayItem
 * entries per rule. appendItems handles top-level rules and appendNestedItems recurses into
 * assessment children, with setIndentFor and appendSetting adjusting the shared indent fields as
 * they go. handleClick finds the item under the pointer and routes it, by mouse button and the
 * clickToEdit setting, to open a referenced node, open a dialog, forward to the rule browser or
 * show a SuggestionPopup. showParagraph receives the popup choice, applies it to the model,
 * usually saves the rule set, and rebuilds the list.
 */
import java.awt.Cursor;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.SwingUtilities;

/**
 * Display and editing panel for one BidNode. Its fields currentIndex, undoCount, redoCount,
 * paragraphs, editorView, ruleset, ruleBrowser and activePopup are used here but not declared in
 * this class.
 */
class SelectableItem3 extends PopupPanelBase implements Describable3, Describable, Explainable,
        Closeable, ActionConstants, DebugConstants {
    /**
     * Rule set searched for groups, selectors, variables and settings while the text is built, and
     * changed by every menu action. The constructor may also assign it a player.
     */
    protected RuleSet2 biddingSystem;
    /**
     * Node whose children are listed. It also decides the comment indent and is the target of the
     * move, remove, paste and insert operations.
     */
    protected BidNode currentNode;
    /**
     * True when currentNode's name is registered as a selector. It is recomputed at the start of
     * each logEvent and switches marker kinds (33 instead of 32), the "use the group" wording and
     * the paste restrictions.
     */
    protected boolean inSelector;
    /**
     * Set by logEvent when any selector uses this node. Together with inSelector and the
     * showSupport setting, it makes setIndentFor and appendSetting apply the support indent of 6.
     */
    protected boolean usedInSelectors;
    /**
     * Indent passed to the DisplayItem currently being added. setIndentFor resets it for each
     * rule, and leading marks (+7), alertable bids (+160) and numbering (+80) then raise it.
     */
    protected int indent;
    /**
     * Second indent passed with bid, play and condition text. It moves with indent for marks and
     * alerts but never receives the +80 numbering offset.
     */
    protected int baseIndent;
    /**
     * Indent used by setIndentFor for comment rules: 0 when the node is at root level, 320
     * otherwise.
     */
    protected int commentIndent;
    /**
     * Rule behind the most recently clicked item. handleClick sets it to null at the start of
     * every click, and it stays null when the clicked item carries no rule or nothing is hit.
     */
    public Rule selectedItem;

    //****************************************************************
    // Construction and startup build
    //****************************************************************

    public SelectableItem3(EditorFrame editorFrame, RuleSet2 biddingSystem, BidNode currentNode) {
        // No second argument is given to the base panel. All display state here is rebuilt by
        // logEvent rather than passed in.
        super(editorFrame, null);
        this.biddingSystem = biddingSystem;
        this.currentNode = currentNode;
        // rules not yet run for a seat are shown for the seat at the bottom of the table
        if (biddingSystem.playerNames == null)
            biddingSystem.setPlayer(BridgeGameLauncher.gameTable.getSeat(2));
        this.inSelector = false;
        this.selectedItem = null;
        this.indent = 0;
        this.baseIndent = 0;
        // Comments are indented only inside non-root nodes. For example, a comment in a nested
        // group gets indent 320, or 400 with showNumbers on.
        if (currentNode.isRootLevel() == true) {
            commentIndent = 0;
        } else {
            commentIndent = 320;
        }
    }
    
    // Get the node currently displayed
    public BidNode getCurrentNode() {
        // Returns the node whose rules this panel lists. Other code uses it to find out which node
        // is on screen.
        return currentNode;
    }
    
    // Rebuild the display
    @Override
    public void refresh() {
        // Every rebuild passes through logEvent, so refreshing discards and recreates the whole
        // paragraphs list rather than patching it.
        logEvent("bbshowgroup returnToNormal");
    }

    //****************************************************************
    // Model description
    //****************************************************************

    // Top level procedure to build paragraph array for display
    @Override
    public void logEvent(String caller) {
        // Both flags are cleared because they are recomputed below, and setIndentFor and
        // appendSetting read them for every rule. Stale values from a previous node would shift
        // indents.
        paragraphs.clear();
        inSelector = false;
        usedInSelectors = false;
        // Each section of the text begins with a DisplayItem(10240, n) entry. The heading uses 0,
        // usage lists use 0 and then 2, and the empty-node message uses 3.
        paragraphs.addElement(new DisplayItem(10240, 0));
        // Groups are titled from describe() and looked up again with findGroup. Selectors and
        // assessments are titled from getName() and may get a usage section.
        if (currentNode instanceof RuleGroup) {
            // This lookup is used only to choose the heading colours from whether the group is
            // empty.
            BidNode groupItem = biddingSystem.findGroup(currentNode.describe());
            String boxTitle = currentNode.describe();
            String groupFile = "";
            // A trailing parenthesised part is moved onto its own line. For "Openers (std)",
            // lastIndexOf finds the "(", so boxTitle becomes "Openers" and groupFile becomes
            // "(std)". For "A (b) (c)", only "(c)" is split off.
            if (boxTitle.endsWith(")") == true) {
                int argLoc = boxTitle.lastIndexOf("(");
                if (argLoc > -1) {
                    groupFile = boxTitle.substring(argLoc).trim();
                    boxTitle = boxTitle.substring(0, argLoc).trim();
                }
            }
            
            // Set item colors
            int nameColor;
            int fileColor;
            // Empty groups get the colour pair 42648/42568 and non-empty groups get 42640/42560,
            // so the two states look different.
            if (groupItem.empty() == true) {
                nameColor = 42648;
                fileColor = 42568;
            } else {
                nameColor = 42640;
                fileColor = 42560;
            }
            // Heading item of kind 1002. isReferenceLink treats it as a link, and
            // openReferencedNode looks the group up again by describe() when it is clicked.
            paragraphs.addElement(new DisplayItem(1002, boxTitle, nameColor));
            // The suffix line is added only when the split above found a "(" at the end of the
            // title.
            if (groupFile != "") {
                paragraphs.addElement(new DisplayItem("\n"));
                paragraphs.addElement(new DisplayItem(groupFile, fileColor));
            }
            paragraphs.addElement(new DisplayItem("\n\n"));
        } else {
            // Being found as a selector switches the rest of the build into selector wording and
            // marker kinds.
            if (biddingSystem.findSelector(currentNode.getName()) != null) {
                inSelector = true;
            }
            String boxTitle = currentNode.getName();
            String fileName = "";
            if (boxTitle.endsWith(")") == true) {
                int argLoc = boxTitle.lastIndexOf("(");
                if (argLoc > -1) {
                    fileName = boxTitle.substring(argLoc).trim();
                    boxTitle = boxTitle.substring(0, argLoc).trim();
                }
            }
            // Non-group titles always use the single colour 42560, whether or not the node is
            // empty.
            paragraphs.addElement(new DisplayItem(boxTitle, 42560));
            if (fileName != "") {
                paragraphs.addElement(new DisplayItem("\n"));
                paragraphs.addElement(new DisplayItem(fileName, 42560));
            }
            paragraphs.addElement(new DisplayItem("\n\n"));

            // Show the user the list of groups currently using this assessment
            if (BridgeGameLauncher.settings.showUsage == false || inSelector == true) {
                if (inSelector == false && biddingSystem.findSelectorsUsing(currentNode.getName(), false).size() > 0) {
                    usedInSelectors = true;
                }
            } else {
                // All three reverse searches use the same name and flag. The display names they
                // return become clickable link text below.
                Vector groups = biddingSystem.findGroupsUsing(currentNode.getName(), false);
                Vector selectors = biddingSystem.findSelectorsUsing(currentNode.getName(), false);
                Vector assessments = biddingSystem.findAssessmentsUsing(currentNode.getName(), false);
                // Usage entries are shifted by 90 when numbers are shown. setIndentFor overwrites
                // this indent before any rule is appended.
                if (BridgeGameLauncher.settings.showNumbers == true) {
                    indent = 90;
                } else {
                    indent = 0;
                }
                // Each list is a header at indent 320 followed by one entry per user. Kinds 63, 64
                // and 65 mark group, selector and assessment links, which openReferencedNode
                // resolves from the trimmed item text.
                if (groups.size() > 0) {
                    paragraphs.addElement(new DisplayItem(10240, 0));
                    paragraphs.addElement(new DisplayItem("Used in these main groups:\n", 320));
                    paragraphs.addElement(new DisplayItem(10240, 2));
                    for (int i = 0; i < groups.size(); i++) {
                        paragraphs.addElement(new DisplayItem(63, 
                                ((BidNode)groups.elementAt(i)).getDisplayName(), indent));
                        // The line break goes in a separate item so that the link item's text
                        // stays just the display name used for the lookup.
                        paragraphs.addElement(new DisplayItem(" \n"));
                    }
                }
                if (selectors.size() > 0) {
                    paragraphs.addElement(new DisplayItem(10240, 0));
                    paragraphs.addElement(new DisplayItem("Used in these selectors:\n", 320));
                    paragraphs.addElement(new DisplayItem(10240, 2));
                    for (int i = 0; i < selectors.size(); i++) {
                        paragraphs.addElement(new DisplayItem(64, 
                                ((BidNode)selectors.elementAt(i)).getDisplayName(), indent));
                        paragraphs.addElement(new DisplayItem(" \n"));
                    }
                    // Any selector using this node turns on the support indent for its rules, the
                    // same as in the branch above.
                    usedInSelectors = true;
                }
                if (assessments.size() > 0) {
                    paragraphs.addElement(new DisplayItem(10240, 0));
                    paragraphs.addElement(new DisplayItem("Used in these assessments:\n", 320));
                    paragraphs.addElement(new DisplayItem(10240, 2));
                    for (int i = 0; i < assessments.size(); i++) {
                        paragraphs.addElement(new DisplayItem(65, 
                                ((BidNode)assessments.elementAt(i)).getDisplayName(), indent));
                        paragraphs.addElement(new DisplayItem(" \n"));
                    }
                }
                // With all three lists empty, a single notice replaces them so the user still sees
                // the usage status.
                if (groups.size() == 0 && selectors.size() == 0 && assessments.size() == 0) {
                    paragraphs.addElement(new DisplayItem(10240, 0));
                    paragraphs.addElement(new DisplayItem("This assessment is not being used\n", 320));
                }
                paragraphs.addElement(new DisplayItem("\n"));
            }
        }
        
        // Build paragraph entry for each top level rule within box
        Vector ruleList = currentNode.getChildren();
        // An empty child list shows a one-line notice worded for selectors or groups instead of
        // any rules.
        if (ruleList.size() == 0) {
            paragraphs.addElement(new DisplayItem(10240, 3));
            if (inSelector == true) {
                paragraphs.addElement(new DisplayItem("This selector does not contain any rules"));
            } else {
                paragraphs.addElement(new DisplayItem("This group does not contain any rules"));
            }
        } else {
            // The running offsets start from zero for every rebuild. appendItems and
            // appendNestedItems derive every 20480 mark item's two numbers from these three
            // counters.
            currentIndex = 0;
            undoCount = 0;
            redoCount = 0;
            appendItems(ruleList);
        }
        // The finished list is passed on together with the editor view. The false argument is
        // passed unchanged.
        ruleset.showEmptyMessage(paragraphs, editorView, false);
        // Debug listeners receive code 21 after a rebuild. handleClick sends 22 and showParagraph
        // sends 23.
        if (BridgeGameLauncher.debugListener != null) {
            BridgeGameLauncher.debugListener.onEvent(this, 21);
        }
    }
    
    // Append one or more rules to be displayed
    private void appendItems(Vector<Rule> ruleList) {
        // Walks the node's direct children in order. Each assessment's nested children are handled
        // by appendNestedItems, and the other rule types are written inline here.
        for (int i=0; i<ruleList.size(); i++) {
            Rule rule = (Rule) ruleList.elementAt(i); 
            // Assessments get a numbered mark range, an "If" or "Use" lead, the condition text,
            // then their nested children.
            if (rule instanceof Assessment) {
                
                // Determine the indentation needed if child conditions exist
                int childCount = 0;
                Vector children = ((Assessment) rule).getChildren();
                for (int child=0; child<children.size(); child++) {
                    Rule node = (Rule)children.elementAt(child);
                    if (node instanceof Assessment) {
                        childCount++;
                    }
                }
                
                // Save current entry state while the sub-items are displayed
                int saveStart = currentIndex;
                int saveUndoCount = undoCount;
                int saveRedoCount = redoCount;
                // The new range starts at the old redoCount. For example, with redoCount 0 and
                // three assessment children, currentIndex is 0 and undoCount and redoCount are 3;
                // with twelve children, undoCount becomes 4.
                currentIndex = redoCount;
                if (childCount < 10) {
                    undoCount = currentIndex + 3;
                    redoCount = currentIndex + 3;
                } else {
                    undoCount = currentIndex + 4;
                    redoCount = currentIndex + 3;
                }
                
                // Append deletable start mark depending on variation of indent needed
                paragraphs.addElement(new DisplayItem(20480, currentIndex, undoCount));
                setIndentFor(rule);

                // Append leading text for an assessment
                int assessmentMarker;
                // Marker kind 33 in a selector and 32 elsewhere. showParagraph sends both to
                // handleEntryMenu, and isDoubleClickEditable accepts both.
                if (inSelector == true) {
                    assessmentMarker = 33;
                } else {
                    assessmentMarker = 32;
                }
                // An assessment with no condition reads "Use"; one with a condition reads "If".
                String markText = "";
                if (((Assessment)rule).empty() == true) {
                    markText = "Use";
                } else {
                    markText = "If";
                }
                paragraphs.addElement(new DisplayItem((Assessment)rule, assessmentMarker, markText, indent));
                paragraphs.addElement(new DisplayItem(" "));
                
                // Append the conditions for this assessment after the mark text
                BidDescriber.describeItem(biddingSystem, (Assessment)rule, paragraphs, indent, baseIndent, true, biddingSystem.shouldDescribeAll());
                // The highlight is taken from the last item appended so far, which is the last
                // item of the condition text, before any separator is added.
                if (rule.isHighlighted() == true) {
                    editorView.highlightedItem = paragraphs.elementAt(paragraphs.size() - 1);
                }

                // Append a separating space unless the condition is blank, complete or trivial
                if (((Assessment)rule).isBlank() == false && ((Assessment)rule).isComplete() == false
                        && ((Assessment)rule).isTrivial() == false) {
                    paragraphs.addElement(new DisplayItem(" "));
                }
                // Single-part assessments stay on the same line as what follows. Any other size
                // ends the line here.
                if (((Assessment)rule).size() != 1) {
                    paragraphs.addElement(new DisplayItem("\n"));
                }
                // Top-level assessments always start their children in numbered mode, and
                // appendNestedItems switches between numbers and letters at each deeper level.
                appendNestedItems(((Assessment)rule).getChildren(), ((Assessment)rule).isOrGroup(), ((Assessment)rule).isElse(), true);

                // Add trailing eol for all but last rule in box
                if (i < ruleList.size() - 1) {
                    Rule next = (Rule)ruleList.elementAt(i + 1);
                    if (((Assessment)rule).empty() == true) {
                        if (next instanceof Assessment == true && ((Assessment)next).empty() == true) {
                            if (i > 0 && ruleList.elementAt(i - 1) instanceof SettingNode == true && i < ruleList.size() - 2) {
                                Rule afterNext = (Rule)ruleList.elementAt(i + 2);
                                if (afterNext instanceof Assessment == true && ((Assessment)afterNext).empty() == true) {
                                } else if (afterNext instanceof SettingNode == false) {
                                }
                            }
                        } else if (next instanceof Assessment == true && ((Assessment)next).empty() == false) {
                            if (i > 0 && ruleList.elementAt(i - 1) instanceof SettingNode == true) {
                            } else {
                                paragraphs.addElement(new DisplayItem("\n"));
                            }
                        } else if (next instanceof CommentNode == true || next instanceof SettingNode == true) {
                            paragraphs.addElement(new DisplayItem("\n"));
                        }
                    } else if (((Assessment)rule).isSimple() == true && next instanceof Assessment == true && ((Assessment)next).isSimple() == true) {
                    } else if (((Assessment)rule).isPlainSingle() == true && next instanceof Assessment == true && ((Assessment)next).isPlainSingle() == true) {
                        if (i > 0 && ruleList.elementAt(i - 1) instanceof SettingNode == true) {
                            paragraphs.addElement(new DisplayItem("\n"));
                        }
                    } else {
                        paragraphs.addElement(new DisplayItem("\n"));
                    }
                }

                // Restore entry state from sub-items
                currentIndex = saveStart;
                undoCount = saveUndoCount;
                redoCount = saveRedoCount;
            } else {
                
                // Append deletable start mark depending on variation of indent needed
                paragraphs.addElement(new DisplayItem(20480, redoCount, redoCount + 2));
                setIndentFor(rule);
                
                // setIndentFor has already added 80 with numbers on, and this adds 80 more for the
                // label. For example, a nested node has its label at 480 and, after the second
                // setIndentFor, the body at 400.
                if (rule instanceof CommentNode == true) {
                    if (BridgeGameLauncher.settings.showNumbers == true) {
                        indent += 80;
                    }
                    DisplayItem item1 = new DisplayItem(rule, 35, "Comment:", indent);
                    paragraphs.addElement(item1);
                    paragraphs.addElement(new DisplayItem(" "));
                    paragraphs.addElement(new DisplayItem("\n"));
                    // The comment body gets its own mark range just after the label's range.
                    paragraphs.addElement(new DisplayItem(20480, redoCount + 2, redoCount + 4));
                    setIndentFor(rule);
                    String description = rule.getDescription();
                    DisplayItem item2 = new DisplayItem(rule, 36, description, indent);
                    // The padding counts the body's characters excluding line breaks. For example,
                    // "ab\ncd" has length 5 and one break, giving 4.
                    item2.trailingPad = description.length() - StyledTextPaneUtil.countLineBreaks(description);
                    paragraphs.addElement(item2);
                } else if (rule instanceof BidItem == false && rule instanceof PlayCard == false) {
                    // A leading mark moves both the text and the base indent by 7.
                    if (rule instanceof BooleanConclusion == true) {
                        if (((BooleanConclusion)rule).hasLeadingMark() == true) {
                            indent += 7;
                            baseIndent += 7;
                        }
                        // In a selector, a conclusion reads as "Use the group" or "Do not use the
                        // group" followed by the name as kind 61. Elsewhere, the name with its
                        // arguments stripped is capitalised as kind 58.
                        if (inSelector == true) {
                            if (((BooleanConclusion)rule).getValue() == true) {
                                paragraphs.addElement(new DisplayItem(StringUtil2.capitalizeFirst("use the group") + " "));
                            } else {
                                paragraphs.addElement(new DisplayItem(StringUtil2.capitalizeFirst("do not use the group") + " "));
                            }
                            paragraphs.addElement(new DisplayItem(rule,
                                    61, ((BooleanConclusion)rule).getName(),
                                    indent));
                        } else {
                            paragraphs.addElement(new DisplayItem(rule,
                                    58, StringUtil2.capitalizeFirst(
                                    ((BooleanConclusion)rule).stripArguments()),
                                    indent));
                        }
                    } else if (rule instanceof SettingNode == true) {
                        // An itemCount of -1 tells appendSetting that this is a top-level line, so
                        // it capitalises the action word and uses kind 46.
                        appendSetting((SettingNode)rule, -1);
                    } else {
                        // Any other rule type is shown as its summary text at the current indent.
                        paragraphs.addElement(new DisplayItem(rule, rule.getSummary(), indent));
                    }
                } else if (rule instanceof BidItem == true) {
                    // Bids move right by 7 for a leading mark and by 160 when alertable. Both can
                    // apply, for a total of 167.
                    BidItem item = (BidItem)rule;
                    if (item.hasLeadingMark() == true) {
                        indent += 7;
                        baseIndent += 7;
                    }
                    if (item.isAlertable() == true) {
                        indent += 160;
                        baseIndent += 160;
                    }
                    String name = item.getBidText();
                    // For the three call names listed, the "Bid" word is left out, and
                    // describeSimple writes the call on its own.
                    if (name == "pass" || name == "double" || name == "redouble") {
                    } else {
                        paragraphs.addElement(new DisplayItem("Bid", baseIndent));
                        paragraphs.addElement(new DisplayItem(" "));
                    }
                    BidDescriber.describeSimple((BidItem)rule, paragraphs, indent, baseIndent, true);
                } else {
                    // Card references and cards in hand are preceded by the player phrase when
                    // player-owned, or by "the" otherwise. Announcements and Bid3 values get no
                    // prefix.
                    PlayCard play = (PlayCard)rule;
                    if (play.hasLeadingMark() == true) {
                        indent += 7;
                        baseIndent += 7;
                    }
                    paragraphs.addElement(new DisplayItem("Play ", baseIndent));
                    CardSpec card = play.getCard();
                    if (card instanceof Announcement == false && card instanceof Bid3 == false) {
                        if (card instanceof CardRef == false && card instanceof CardInHand == false) {
                        } else {
                            if (card.isPlayerOwned() == true) {
                                paragraphs.addElement(new DisplayItem(biddingSystem.playerNames.getPlayerPhrase() + " "));
                            } else {
                                paragraphs.addElement(new DisplayItem("the "));
                            }
                        }
                    } else {
                    }
                    BidDescriber.appendCard(play, paragraphs, indent, baseIndent, true);
                }
                // The highlight is set before the line break, so it points at the rule's own last
                // text item.
                if (rule.isHighlighted() == true) {
                    editorView.highlightedItem = paragraphs.elementAt(paragraphs.size() - 1);
                }
                paragraphs.addElement(new DisplayItem("\n"));
                // After a comment, a mark item with the current range is added following its line
                // break.
                if (rule instanceof CommentNode == true) {
                    paragraphs.addElement(new DisplayItem(20480, currentIndex, undoCount));
                }

                // Add trailing eol for all but last rule in box
                if (i < ruleList.size() - 1) {
                    if (rule instanceof SettingNode == true) {
                        Rule next = (Rule)ruleList.elementAt(i + 1);
                        if (next instanceof SettingNode == true) {
                            // Consecutive settings of the same class stay together; settings of
                            // different classes are separated.
                            if (rule.getClass() != next.getClass()) {
                                paragraphs.addElement(new DisplayItem("\n"));
                            }
                        } else if (next instanceof BooleanConclusion == true || next instanceof PlayCard == true) {
                        } else if (next instanceof Assessment == true) {
                            if (((Assessment)next).empty() == false) {
                                Rule afterNext = null;
                                if (i < ruleList.size() - 2) {
                                    afterNext = (Rule)ruleList.elementAt(i + 2);
                                }
                                // After a setting, a non-empty assessment gets no break when it is
                                // second to last or is followed by a setting, conclusion or
                                // plain-single assessment. For example, in [setting, A, setting],
                                // i is 0, the third item is a setting, and no break is added.
                                if ((i < ruleList.size() - 2) && (afterNext instanceof SettingNode == true
                                        || afterNext instanceof BooleanConclusion == true
                                        || (afterNext instanceof Assessment == true && ((Assessment)afterNext).isPlainSingle() == true))
                                        || i == ruleList.size() - 2) {
                                } else if (i > 1) {
                                    // Otherwise the break is also left out when the two preceding
                                    // rules are a setting and then an assessment.
                                    if (ruleList.elementAt(i - 2) instanceof SettingNode == true
                                            && ruleList.elementAt(i - 1) instanceof Assessment == true) {
                                    } else {
                                        paragraphs.addElement(new DisplayItem("\n"));
                                    }
                                } else {
                                    paragraphs.addElement(new DisplayItem("\n"));
                                }
                            }
                        } else {
                            // A setting followed by a comment, bid or other rule type always gets
                            // a break.
                            paragraphs.addElement(new DisplayItem("\n"));
                        }
                    } else {
                        paragraphs.addElement(new DisplayItem("\n"));
                    }
                }
            }
        }
    }

    // Append nested items for this assessment item
    private void appendNestedItems(Vector<Rule> ruleList, boolean orGroup, boolean isElse, boolean numbered) {
        // Holds the last bid text read in this call.
        String name = "";
        // Numbering mode passed to the children of each assessment. It alternates between numbers
        // and letters with each nesting level.
        boolean nestedNumbered;
        
        // Pre-process nested rule list
        int totalCount = 0;
        int childCount = 0;
        for (int i=0; i<ruleList.size(); i++) {
            Rule rule = (Rule)ruleList.elementAt(i);
            totalCount++;
            if (rule instanceof Assessment == true) {
                childCount++;
            }
        }
        nestedNumbered = numbered;

        // Loop through nested rule list appending text for each
        int itemCount = 0;
        // itemCount counts only assessment children, so number and letter labels are not used up
        // by other rule types.
        for (int i=0; i<ruleList.size(); i++) {
            Rule rule = (Rule)ruleList.elementAt(i);
            if (rule instanceof Assessment == true) {
                itemCount++;

                // Save current entry state while the sub-items are displayed
                int saveStart = currentIndex;
                int saveUndoCount = undoCount;
                int saveRedoCount = redoCount;
                setIndentFor(rule);
                // A lone nested assessment is joined to its parent's line with "and ", with no
                // number, mark or lead word. With lineBreaks on it starts a new line, and its mark
                // range follows the parent's range width.
                if (totalCount == 1) {
                    paragraphs.addElement(new DisplayItem("and "));
                    if (BridgeGameLauncher.settings.lineBreaks == true) {
                        paragraphs.addElement(new DisplayItem("\n"));
                        // A range width of 3 means the parent used the one-digit layout. For
                        // example, with currentIndex 0, undoCount 3 and redoCount 3, the mark
                        // covers 3 to 6; otherwise it covers redoCount+3 to redoCount+6.
                        if (undoCount - currentIndex == 3) {
                            paragraphs.addElement(new DisplayItem(20480, redoCount, redoCount + 3));
                        } else {
                            paragraphs.addElement(new DisplayItem(20480, redoCount + 3, redoCount + 6));
                        }
                    }
                } else {
                    // Else-branch children get a three-wide range. Other children start at
                    // redoCount and get 6, or 7 for ten or more siblings, so there is room for the
                    // label. For example, with redoCount 3 and two siblings, the values are 3, 9
                    // and 6.
                    if (isElse == true) {
                        if (undoCount - currentIndex == 3) {
                            currentIndex = redoCount;
                        } else {
                            currentIndex = redoCount + 3;
                        }
                        undoCount = currentIndex + 3;
                        redoCount = currentIndex + 3;
                    } else {
                        currentIndex = redoCount;
                        if (childCount < 10) {
                            undoCount = currentIndex + 6;
                            redoCount = currentIndex + 3;
                        } else {
                            undoCount = currentIndex + 7;
                            redoCount = currentIndex + 3;
                        }
                    }

                    paragraphs.addElement(new DisplayItem(20480, currentIndex, undoCount));
                    
                    // Only non-else children are labelled. Numbered mode writes "1: ", "2: " and
                    // so on, padded to width 2 from ten siblings up. Lettered mode takes the
                    // character of labels at position itemCount-1.
                    if (isElse == false) {
                        if (numbered == true) {
                            if (childCount < 10) {
                                paragraphs.addElement(new DisplayItem(itemCount + ": "));
                            } else {
                                paragraphs.addElement(new DisplayItem(StringUtil2.padLeft(Integer.toString(itemCount), 2) + ": "));
                            }
                        } else {
                            paragraphs.addElement(new DisplayItem(BridgeGameLauncher.labels.charAt(itemCount - 1) + ": "));
                        }
                        // The mode passed to this child's own children is the opposite of the
                        // current one.
                        nestedNumbered = (numbered == true) ? false : true;
                    }

                    // Append leading text for an assessment
                    int assessmentMarker;
                    if (inSelector == true) {
                        assessmentMarker = 33;
                    } else {
                        assessmentMarker = 32;
                    }
                    String markText = "";
                    if (((Assessment)rule).empty() == true) {
                        markText = "Use";
                    } else {
                        markText = "If";
                    }
                    // The lead word and marker kind follow the same rules as in appendItems.
                    paragraphs.addElement(new DisplayItem((Assessment)rule, assessmentMarker, markText, indent));
                    paragraphs.addElement(new DisplayItem(" "));
                }
                
                // Append the conditions for this assessment after the mark text
                BidDescriber.describeItem(biddingSystem, (Assessment)rule, paragraphs, indent, baseIndent, true, biddingSystem.shouldDescribeAll());
                if (((Assessment)rule).isBlank() == false && ((Assessment)rule).isComplete() == false && ((Assessment)rule).isTrivial() == false) {
                    paragraphs.addElement(new DisplayItem(" "));
                }
                if (rule.isHighlighted() == true) {
                    editorView.highlightedItem = paragraphs.elementAt(paragraphs.size() - 1);
                }
                if (((Assessment)rule).size() != 1) {
                    paragraphs.addElement(new DisplayItem("\n"));
                }
                // A lone child reaches this call with nestedNumbered still equal to numbered,
                // because the mode is switched only in the labelled branch.
                appendNestedItems(((Assessment)rule).getChildren(), ((Assessment)rule).isOrGroup(), ((Assessment)rule).isElse(), nestedNumbered);

                // Restore entry state from sub-items
                currentIndex = saveStart;
                undoCount = saveUndoCount;
                redoCount = saveRedoCount;
            } else {
                // Non-assessment children get fresh indents before the joining words are chosen.
                setIndentFor(rule);
                if (rule instanceof BidItem == false && rule instanceof PlayCard == false) {
                    if (rule instanceof SettingNode == true) {
                        // totalCount tells appendSetting whether the setting shares its parent
                        // with other children (a separate capitalised line) or is the only child
                        // (joined with ", ").
                        appendSetting((SettingNode)rule, totalCount);
                    } else if (rule instanceof BooleanConclusion == true) {
                        // Inside nested lists, the leading-mark indent for conclusions applies
                        // only outside selectors.
                        if (inSelector == false) {
                            if (((BooleanConclusion)rule).hasLeadingMark() == true) {
                                indent += 7;
                                baseIndent += 7;
                            }    
                        }
                        // With siblings present, the conclusion starts its own capitalised line
                        // after a 10240 item. As the only child, it continues the parent's
                        // sentence after ", " in lower case.
                        if (totalCount > 1) {
                            paragraphs.addElement(new DisplayItem(10240, redoCount));
                            if (inSelector == true) {
                                if (((BooleanConclusion)rule).getValue() == true) {
                                    paragraphs.addElement(new DisplayItem("Use the group "));
                                } else {
                                    paragraphs.addElement(new DisplayItem("Do not use the group "));
                                }
                                paragraphs.addElement(new DisplayItem(rule,
                                        62, StringUtil2.capitalizeFirst(
                                        ((BooleanConclusion)rule).getName()), indent));
                            } else {
                                paragraphs.addElement(new DisplayItem(rule,
                                        59, StringUtil2.capitalizeFirst(
                                        ((BooleanConclusion)rule).stripArguments()), indent));
                            }
                        } else {
                            paragraphs.addElement(new DisplayItem(", "));
                            if (BridgeGameLauncher.settings.lineBreaks == true) {
                                paragraphs.addElement(new DisplayItem("\n"));
                                if (undoCount - currentIndex == 3) {
                                    paragraphs.addElement(new DisplayItem(20480, redoCount, redoCount + 3));
                                } else {
                                    paragraphs.addElement(new DisplayItem(20480, redoCount + 3, redoCount + 6));
                                }
                            }
                            if (inSelector == true) {
                                if (((BooleanConclusion)rule).getValue() == true) {
                                    paragraphs.addElement(new DisplayItem("use the group "));
                                } else {
                                    paragraphs.addElement(new DisplayItem("do not use the group "));
                                }
                                paragraphs.addElement(new DisplayItem(rule,
                                        62, ((BooleanConclusion)rule).getName(),
                                        indent));
                            } else {
                                paragraphs.addElement(new DisplayItem(rule,
                                        59, ((BooleanConclusion)rule).stripArguments(),
                                        indent));
                            }
                        }
                    } else {
                        // Comments and other rules get a 10240 separator only when they share the
                        // parent with other children.
                        if (totalCount > 1) {
                            paragraphs.addElement(new DisplayItem(10240, redoCount));
                        }
                        // Comment labels and bodies use the same double indent step and separate
                        // body range as in appendItems.
                        if (rule instanceof CommentNode == true) {
                            if (BridgeGameLauncher.settings.showNumbers == true) {
                                indent += 80;
                            }
                            DisplayItem item1 = new DisplayItem(rule, 35, "Comment:", indent);
                            paragraphs.addElement(item1);
                            paragraphs.addElement(new DisplayItem(" "));
                            paragraphs.addElement(new DisplayItem("\n"));
                            paragraphs.addElement(new DisplayItem(20480, redoCount + 2, redoCount + 4));
                            setIndentFor(rule);
                            String description = rule.getDescription();
                            DisplayItem item2 = new DisplayItem(rule, 36, description, indent);
                            item2.trailingPad = description.length() - StyledTextPaneUtil.countLineBreaks(description);
                            paragraphs.addElement(item2);
                        } else {
                            paragraphs.addElement(new DisplayItem(rule, rule.getSummary(), indent));
                        }
                    }
                } else {
                    // Bids and plays continue the parent sentence. The first child always gets ",
                    // ". Otherwise, when it is the only non-assessment child, an or-group uses ",
                    // " and any other group uses "else " or "otherwise: ".
                    if (i == 0) {
                        paragraphs.addElement(new DisplayItem(", "));
                        if (BridgeGameLauncher.settings.lineBreaks == true) {
                            paragraphs.addElement(new DisplayItem("\n"));
                            if (undoCount - currentIndex == 3) {
                                paragraphs.addElement(new DisplayItem(20480, redoCount, redoCount + 3));
                            } else {
                                paragraphs.addElement(new DisplayItem(20480, redoCount + 3, redoCount + 6));
                            }
                        }
                    } else if (totalCount - childCount == 1) {
                        if (orGroup == true) {
                            paragraphs.addElement(new DisplayItem(", "));
                            if (BridgeGameLauncher.settings.lineBreaks == true) {
                                paragraphs.addElement(new DisplayItem("\n"));
                                if (undoCount - currentIndex == 3) {
                                    paragraphs.addElement(new DisplayItem(20480, redoCount, redoCount + 3));
                                } else {
                                    paragraphs.addElement(new DisplayItem(20480, redoCount + 3, redoCount + 6));
                                }
                            }
                        } else {
                            if (undoCount - currentIndex == 3) {
                                // In the one-digit layout this mark item has the same start and
                                // end value, redoCount.
                                paragraphs.addElement(new DisplayItem(20480, redoCount, redoCount));
                            } else {
                                paragraphs.addElement(new DisplayItem(20480, redoCount + 3, redoCount + 6));
                            }
                            if (isElse == true) {
                                paragraphs.addElement(new DisplayItem("else "));
                            } else {
                                paragraphs.addElement(new DisplayItem("otherwise: "));
                            }
                        }
                    }
                    if (rule instanceof BidItem == true) {
                        BidItem item = (BidItem)rule;
                        if (item.hasLeadingMark() == true) {
                            indent += 7;
                            baseIndent += 7;
                        }
                        if (item.isAlertable() == true) {
                            indent += 160;
                            baseIndent += 160;
                        }
                        name = item.getBidText();
                        if (name == "pass" || name == "double" || name == "redouble") {
                        } else {
                            // Lower-case "bid" continues a sentence when this is the only
                            // non-assessment child. Otherwise a capitalised "Bid" starts the
                            // phrase.
                            if (item.isOpeningBid() == true && totalCount - childCount == 0) {
                                paragraphs.addElement(new DisplayItem("bid", baseIndent));
                            } else if ((totalCount - childCount == 1)) {
                                paragraphs.addElement(new DisplayItem("bid", baseIndent));
                            } else {
                                paragraphs.addElement(new DisplayItem("Bid", baseIndent));
                            }
                            paragraphs.addElement(new DisplayItem(" "));
                        }
                        BidDescriber.describeSimple((BidItem)rule, paragraphs, indent, baseIndent, true);
                    } else {
                        PlayCard play = (PlayCard)rule;
                        if (play.hasLeadingMark() == true) {
                            indent += 7;
                            baseIndent += 7;
                        }
                        // Nested plays use lower case to continue the sentence, with the same card
                        // prefixes as at top level.
                        paragraphs.addElement(new DisplayItem("play ", baseIndent));
                        CardSpec card = play.getCard();
                        if (card instanceof Announcement == false && card instanceof Bid3 == false) {
                            if (card instanceof CardRef == false && card instanceof CardInHand == false) {
                            } else {
                                if (card.isPlayerOwned() == true) {
                                    paragraphs.addElement(new DisplayItem(biddingSystem.playerNames.getPlayerPhrase() + " "));
                                } else {
                                    paragraphs.addElement(new DisplayItem("the "));
                                }
                            }
                        } else {
                        }
                        BidDescriber.appendCard(play, paragraphs, indent, baseIndent, true);
                    }
                }
                // The highlight is the last item of the rule's text, before its line break.
                if (rule.isHighlighted() == true) {
                    editorView.highlightedItem = paragraphs.elementAt(paragraphs.size() - 1);
                }
                paragraphs.addElement(new DisplayItem("\n"));
                // After a nested comment, a mark item is added with the enclosing range, which is
                // still the parent's because the counters are not changed for non-assessment
                // children.
                if (rule instanceof CommentNode == true) {
                    paragraphs.addElement(new DisplayItem(20480, currentIndex, undoCount));
                }
            }
        }
    }

    //**************************************************************
    //
    //  Method:   setIndentFor(Rule)
    //
    //  Use:      Set the indent depending on the type and display
    //            settings.
    //
    //**************************************************************

    private void setIndentFor(Rule rule) {
        // Set when the assessment qualifies for the support indent.
        boolean isUseid = false;

        // The support check runs only for assessments, in a selector context, with showSupport on.
        // The left term is checked first and then the right, in this fixed order, and the first
        // test that matches decides.
        if (rule instanceof Assessment == true && (inSelector == true || usedInSelectors == true) && (BridgeGameLauncher.settings.showSupport == true)) {
            AbstractTerm left = ((Assessment)rule).getLeftTerm();
            AbstractTerm right = ((Assessment)rule).getRightTerm();
            if (left instanceof AssessmentRule == true) {
                // A left term that calls another assessment qualifies only when that group is used
                // by or reachable from the rule set.
                isUseid = isGroupUsable(left.getCallText());
            } else if (left instanceof SuitPhrase == true) {
                isUseid = ((SuitPhrase)left).isVariableSuit();
            } else if (left.isLegal() == true) {
                isUseid = true;
            } else if (right.isLegal() == true) {
                isUseid = true;
            } else if (left instanceof CardRef == true) {
                isUseid = true;
            } else if (right instanceof CardRef == true) {
                isUseid = true;
            } else if (StringUtil2.containsName(left.getCallText(), suitNames) == true) {
                isUseid = true;
            } else if (StringUtil2.containsName(right.getCallText(), suitNames) == true) {
                isUseid = true;
            }
            // Qualifying rows get indent 6 and return straight away, so the +80 numbering offset
            // below is not added to them.
            if (isUseid == true) {
                indent = 6;
                baseIndent = 6;
                return;
            }
        }
        // Highlighted rules get 4. Comments get commentIndent. Everything else starts at 0, and
        // baseIndent is 0 in both of the last two cases.
        if (rule.isHighlighted() == true) {
            indent = 4;
            baseIndent = 4;
        } else {
            if (rule instanceof CommentNode == true) {
                indent = commentIndent;
            } else {
                indent = 0;
            }
            baseIndent = 0;
        }
        // Numbering adds 80 to indent only. For example, a plain rule with numbers on gets indent
        // 80 and baseIndent 0.
        if (BridgeGameLauncher.settings.showNumbers == true) {
            indent += 80;
        }
    }
    //**************************************************************
    //
    //  Method:   isGroupUsable(String)
    //
    //  Use:      Return true if the group passed is used by or
    //            reachable from the current bidding system.
    //
    //**************************************************************

    private boolean isGroupUsable(String groupName) {
        // A name that cannot be found returns false. Otherwise the node qualifies when the rule
        // set uses it directly or can reach it.
        BidNode linkNode = biddingSystem.findNode(groupName);
        if (linkNode == null) {
            return false;
        }
        if (linkNode.isUsedBy(biddingSystem) == true) {
            return true;
        }
        if (linkNode.isReachableBy(biddingSystem) == true) {
            return true;
        }
        return false;
    }

    //**************************************************************
    //
    //  Method:   appendSetting(SettingNode, int)
    //
    //  Use:      Build the text for a setting node.
    //
    //**************************************************************

    private void appendSetting(SettingNode node, int itemCount) {
        // The indents are saved because the mark and support steps below must not carry over into
        // the next rule. They are restored after describeAction.
        int save1 = indent;
        int save2 = baseIndent;
        // A leading mark (+7) takes precedence. The support indent of 6 applies only to unmarked
        // settings in a selector context with showSupport on.
        if (node.hasLeadingMark() == true) {
            indent += 7;
            baseIndent += 7;
        } else if (inSelector == true || usedInSelectors == true) {
            if (BridgeGameLauncher.settings.showSupport == true) {
                indent += 6;
                baseIndent += 6;
            }
        }
        // The action word is "to" only for a StepsSettingNode whose left call text is the listed
        // phrase. Every other setting reads "set".
        String actionText;
        if (node instanceof SetStatement == true) {
            actionText = "set";
        } else if (node instanceof StepsSettingNode == true) {
            if (node.getLeft().getCallText() == "how to calculate steps") {
                actionText = "to";
            } else {
                actionText = "set";
            }
        } else {
            actionText = "set";
        }
        // itemCount -1 comes from appendItems and gives a capitalised kind 46 item. A value above
        // 1 starts a separate capitalised kind 47 line with a two-wide mark. Anything else,
        // including 0, continues the parent line after ", " in lower case.
        if (itemCount == -1) {
            paragraphs.addElement(new DisplayItem(node, 46,
                    StringUtil2.capitalizeFirst(actionText), indent));
            paragraphs.addElement(new DisplayItem(" "));
        } else if (itemCount > 1) {
            paragraphs.addElement(new DisplayItem(20480, redoCount, redoCount + 2));
            paragraphs.addElement(new DisplayItem(node, 47,
                    StringUtil2.capitalizeFirst(actionText), indent));
            paragraphs.addElement(new DisplayItem(" "));
        } else {
            paragraphs.addElement(new DisplayItem(", "));
            if (BridgeGameLauncher.settings.lineBreaks == true) {
                paragraphs.addElement(new DisplayItem("\n"));
                // As elsewhere, a range width of 3 selects the one-digit mark offsets; any other
                // width shifts the mark by 3.
                if (undoCount - currentIndex == 3) {
                    paragraphs.addElement(new DisplayItem(20480, redoCount,
                            redoCount + 3));
                } else {
                    paragraphs.addElement(new DisplayItem(20480, redoCount + 3,
                            redoCount + 6));
                }
            }
            paragraphs.addElement(new DisplayItem(node, 47,
                    actionText, indent));
            paragraphs.addElement(new DisplayItem(" "));
        }
        // The setting's operands are appended after the action word at the raised indents, before
        // those indents are restored.
        BidDescriber.describeAction(biddingSystem, node, paragraphs, indent, baseIndent, true, biddingSystem.shouldDescribeAll());
        indent = save1;
        baseIndent = save2;
    }

    //****************************************************************
    //
    //  Method:   handleClick
    //
    //  Use:      Callback to report a click on an item at the
    //            Point supplied.
    //
    //****************************************************************

    @Override
    public void handleClick(Point point, boolean rightButtonClick, boolean doubleClick) {

        // Lock out all displayed menus if in the middle of processing another entry click
        if (ruleBrowser.isLocked() == true) {
            return;
        }

        // Click elsewhere on the canvas if item index not set, detach any selection and leave
        DisplayItem displayItem = ruleset.findItemAt(point, paragraphs, editorView);
        // The selection is cleared before the hit test, so a click that misses every item leaves
        // nothing selected.
        selectedItem = null;
        // A click outside all items closes any open popup, which triggers a rebuild only when a
        // popup was actually open, and tells listeners that the selection changed.
        if (displayItem == null) {
            closePopup();
            ruleBrowser.notifyListeners();
            return;
        }
        if (displayItem.rule != null) {
            selectedItem = displayItem.rule;
        }
        
        // Discard clicks on empty segments
        if (displayItem.kind == -1) {
            closePopup();
            editorView.textPane.repaint();
            ruleBrowser.notifyListeners();
            return;
        }
        
        // Dispatch the click depending on the button and the click-to-edit setting
        displayItem.isRightClick = rightButtonClick;
        // The right button reverses the clickToEdit setting: right-click with clickToEdit on
        // behaves like a left-click with it off, and the other way round.
        if (rightButtonClick == true) {
            if (BridgeGameLauncher.settings.clickToEdit == true) {
                handleClickAction(displayItem, doubleClick, point);
            } else {
                handleDoubleClick(displayItem, doubleClick, point);
            }
        } else if (BridgeGameLauncher.settings.clickToEdit == true) {
            handleDoubleClick(displayItem, doubleClick, point);
        } else {
            handleClickAction(displayItem, doubleClick, point);
        }
        
        // Notify the debug listener if one is attached
        if (BridgeGameLauncher.debugListener != null) {
            // Debug listeners receive code 22 after each dispatched click.
            BridgeGameLauncher.debugListener.onEvent(this, 22);
        }

        // Notify rule browser that selected item has been changed
        ruleBrowser.notifyListeners();
    }

    //****************************************************************
    //
    //  Method:   closePopup
    //
    //  Use:      Close the current popup menu if open and rebuild
    //            the display.
    //
    //****************************************************************

    private void closePopup() {
        // Closing rebuilds the display only when a popup was actually open; otherwise nothing
        // happens.
        if (activePopup != null) {
            activePopup.dispose();
            activePopup = null;
            refresh();
        }
    }
    //****************************************************************
    //
    //  Method:   handleClickAction(DisplayItem, boolean, Point)
    //
    //  Use:      Consume a click after selection through the popup
    //            menu using the standard single click for most 
    //            operations. 
    //
    //****************************************************************

    private void handleClickAction(DisplayItem item, boolean doubleClick, Point point) {
        
        // Take special action if clicking on one of the reference entries
        Rule rule = item.rule;
        // The checks run in a fixed order, and the first match wins: links, comment bodies,
        // editable settings, editable group names, then a popup with source 1.
        if (isReferenceLink(item)) {
            openReferencedNode(item);
            return;
        }
        
        // Handle the click for a natural language comment entry
        if (isCommentItem(item)) {
            // A single click on a comment body opens the comment dialog for editing, not for a new
            // copy.
            handleCommentMenu((CommentNode)rule, "change comment");
            return;
        }
        
        // Handle the click for a setting assignment segment
        if (isEditableSetting(item)) {
            openSetting((SettingNode) rule, item);
            return;
        }
        
        // Handle the click for an assessment node title
        if (isEditableGroup(item)) {
            openNodeForEdit((Assessment) rule, item);
            return;
        }

        // Show a menu of options for the item
        showPopupMenu(item, point, doubleClick, 1);
    }

    /**
     * Outside classic mode, kinds 53, 55 and 56 open the named setting directly, unless the item's
     * first extra is an AssignmentValue. item.extras must not be null here.
     */
    private boolean isEditableSetting(DisplayItem item) {
        if (BridgeGameLauncher.settings.classicMode == true) {
            return false;
        }
        if (item.extras[0] instanceof AssignmentValue) {
            return false;
        }
        switch (item.kind) {
        case 53: return true;
        case 55: return true;
        case 56: return true;
        default: return false;
        }
    }
    
    /**
     * A group name opens for editing only when the assessment allows node editing, classic mode is
     * off, and isEditableAssessment accepts the item. In classic mode the double-click path uses
     * isOptionalEditable instead.
     */
    private boolean isEditableGroup(DisplayItem item) {
        if (item.rule instanceof Assessment == false) {
            return false;
        }
        if (((Assessment)item.rule).canEditNode() == false) {
            return false;
        }
        if (BridgeGameLauncher.settings.classicMode == true) {
            return false;
        } else if (isEditableAssessment(item)) {
            return true;
        }
        return false;
    }
    
    //****************************************************************
    //
    //  Method:   handleDoubleClick(DisplayItem, boolean, Point)
    //
    //  Use:      Consume a click after selection through the popup
    //            menu using the double click for most operations. 
    //
    //****************************************************************

    private void handleDoubleClick(DisplayItem item, boolean rightButtonClick, Point point) {

        // Take special action if clicking on one of the reference entries
        Rule rule = item.rule;
        // The double-click path checks, in order: links, comment bodies, popup-editable kinds,
        // bids and plays, create targets, variables, classic-mode optional edits, and finally a
        // popup with source 3.
        if (isReferenceLink(item)) {
            openReferencedNode(item);
            return;
        }
        
        // Handle the click for a natural language comment entry
        if (isCommentItem(item)) {
            // A double click on a comment body offers a new comment based on it, whereas the
            // single-click path changes the existing one.
            handleCommentMenu((CommentNode)rule, "create a similar comment");
            return;
        }
        
        // Show the menu for an editable value segment
        if (isDoubleClickEditable(item)) {
            // Value segments open their menu with source 2, so the menu builder can tell them
            // apart from fallback menus.
            showPopupMenu(item, point, rightButtonClick, 2);
            return;
        }
        
        // Handle the click for a bid or play segment
        if (isBidOrPlay(item)) {
            forwardToEditor(item, rightButtonClick);
            return;
        }
        
        // Handle the click for a group or selector name creation
        if (isCreateTarget(item)) {
            forwardToEditor(item, rightButtonClick);
            return;
        }
        
        // Open the variable referenced by a setting
        if (isInsertableVariable(item)) {
            openSetting((SettingNode) rule, item);
            return;
        }
        
        // Handle the click for an optional operation in the classic mode
        if (isOptionalEditable(item)) {
            openNodeForEdit((Assessment) rule, item);
            return;
        }
        
        // Show a menu of options for the item
        showPopupMenu(item, point, rightButtonClick, 3);
    }

    /**
     * Outside classic mode, kinds 53 to 56 open a menu. In every mode, kinds 32, 33, 35 and 54 do,
     * so kind 54 always qualifies.
     */
    private boolean isDoubleClickEditable(DisplayItem item) {
        if (BridgeGameLauncher.settings.classicMode == false) {
            if (item.kind == 53) {
                return true;
            }
            if (item.kind == 54) {
                return true;
            }
            if (item.kind == 55) {
                return true;
            }
            if (item.kind == 56) {
                return true;
            }
        }
        switch (item.kind) {
        case 32: return true;
        case 33: return true;
        case 35: return true;
        case 54: return true;
        default: return false;
        }
    }
    
    /**
     * Bids and plays, by rule type, and the setting and conclusion kinds 46, 47, 57, 58 and 59 are
     * all handed to the rule browser.
     */
    private boolean isBidOrPlay(DisplayItem item) {
        Rule rule = item.rule;
        if (rule instanceof BidItem == true) {
            return true;
        }
        if (rule instanceof PlayCard) {
            return true;
        }
        if (item.kind == 46) {
            return true;
        }
        if (item.kind == 47) {
            return true;
        }
        if (item.kind == 57) {
            return true;
        }
        if (item.kind == 58) {
            return true;
        }
        if (item.kind == 59) {
            return true;
        }
        return false;
    }
    
    /**
     * Kinds 60, 61 and 62 also go to the rule browser, whatever rule they carry.
     */
    private boolean isCreateTarget(DisplayItem item) {
        Rule rule = item.rule;
        if (item.kind == 60) {
            return true;
        }
        if (item.kind == 61) {
            return true;
        }
        if (item.kind == 62) {
            return true;
        }
        return false;
    }
    
    /**
     * Kinds 53, 55 and 56 open a setting only when their text names a known variable. Outside
     * classic mode, isDoubleClickEditable accepts these kinds first, so this check affects only
     * classic mode.
     */
    private boolean isInsertableVariable(DisplayItem item) {
        if (item.kind != 53 && item.kind != 
                55 && item.kind != 56) {
            return false;
        }
        if (biddingSystem.isKnownVariable(item.text) == false) {
            return false;
        }
        return true;
    }
    
    /**
     * In classic mode, editable assessment text opens its node on double click; outside classic
     * mode this returns false.
     */
    private boolean isOptionalEditable(DisplayItem item) {
        if (BridgeGameLauncher.settings.classicMode) {
            if (isEditableAssessment(item)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The heading (1002) and the three usage-list kinds are the only link items.
     * openReferencedNode resolves each kind.
     */
    private boolean isReferenceLink(DisplayItem item) {
        return (item.kind == 1002)
                || (item.kind == 63)
                || (item.kind == 64)
                || (item.kind == 65);
    }
    
    /**
     * Only the comment body (kind 36) counts. The "Comment:" label (kind 35) goes through the menu
     * paths instead.
     */
    private boolean isCommentItem(DisplayItem item) {
        return item.kind == 36;
    }
    
    /**
     * The tests run in order. A known setting name accepts the item first, even when the
     * comparison value is "true" or "false", which is rejected next. After that, a known variable,
     * a required left term, or a variable-only assessment each accept it.
     */
    private boolean isEditableAssessment(DisplayItem item) {
        if (item.rule instanceof Assessment) {
            if (biddingSystem.isKnownSetting(item.text)) {
                return true;
            }
            if (((Assessment)item.rule).getComparisonValue() == "true" 
                    || ((Assessment)item.rule).getComparisonValue() == "false") {
                return false;
            }
            if (biddingSystem.isKnownVariable(item.text)) {
                return true;
            }
            if (((Assessment)item.rule).getLeftTerm().isRequired()) {
                return true;
            }
            if (((Assessment)item.rule).isVariableOnly()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The rule browser receives the item and the button flag and carries out the change itself.
     */
    private void forwardToEditor(DisplayItem item, boolean rightButtonClick) {
        ruleBrowser.requestChange(item, rightButtonClick);
    }

    //****************************************************************
    //
    //  Method:   showPopupMenu(DisplayItem, Point, boolean, int)
    //
    //  Use:      Build the menu for the item clicked and show it
    //            in a popup placed at the item.
    //
    //****************************************************************

    private void showPopupMenu(DisplayItem item, Point point, boolean doubleClick, int source) {
        // Any previous popup is disposed first, so at most one SuggestionPopup is open at a time.
        if (activePopup != null) {
            activePopup.dispose();
            activePopup = null;
        }
        // Items of kind 34 never get a menu.
        if (item.kind == 34) {
            return;
        }
        // The assessment, its three parts, the conclusion or the setting are unpacked according to
        // the rule type. For a bid, only left is filled, with its bid term.
        Assessment assessment = null;
        AbstractTerm left = null;
        Comparison comparison = null;
        AbstractTerm right = null;
        BooleanConclusion conclusion = null;
        SettingNode setting = null;
        if (item.rule instanceof Assessment) {
            assessment = (Assessment) item.rule;
            left = assessment.getLeftTerm();
            comparison = assessment.getComparison();
            right = assessment.getRightTerm();
        } else if (item.rule instanceof BooleanConclusion) {
            conclusion = (BooleanConclusion) item.rule;
        } else if (item.rule instanceof SettingNode) {
            setting = (SettingNode) item.rule;
        } else if (item.rule instanceof BidItem) {
            left = ((BidItem) item.rule).getBidTerm();
        }
        int typeCode;
        // Items without a rule pass type code 0 to the menu builder.
        if (item.rule == null) {
            typeCode = 0;
        } else {
            typeCode = item.rule.typeCode;
        }
        String[] menu;
        // Items without extras get a menu generated by BidMenus from the unpacked parts. Items
        // with extras use the rule's own menu, narrowed by type when the item is extended or
        // split.
        if (item.extras[0] == null) {
            menu = BidMenus.buildMenu(null, biddingSystem, currentNode, assessment, left, comparison, right,
                    conclusion, setting, null, null, item, item.kind, -1, typeCode, doubleClick, false);
        } else {
            menu = item.rule.getMenuItems(biddingSystem, item);
            if (item.extendedMenu || StyledTextPaneUtil.isSplitItem(item, paragraphs)) {
                if (item.rule instanceof Assessment) {
                    menu = BidMenus.filterAssessmentMenu((Assessment) item.rule, item, menu);
                } else if (item.rule instanceof BidItem) {
                    menu = BidMenus.filterBidMenu((BidItem) item.rule, item, menu);
                } else if (item.rule instanceof PlayCard) {
                    menu = BidMenus.filterPlayMenu((PlayCard) item.rule, item, menu);
                }
            }
        }
        // When no menu or the shared empty menu results, nothing is shown, and activePopup stays
        // null after the dispose above.
        if (menu != null && menu != emptyMenu) {
            int x;
            int y;
            int width;
            int height;
            try {
                // The popup is anchored to the item's text position. If the conversion or the cast
                // throws, it falls back to the click point with zero size.
                Rectangle rectangle = (Rectangle) editorView.textPane.modelToView2D(item.offset);
                x = rectangle.x;
                y = rectangle.y;
                width = rectangle.width;
                height = rectangle.height;
            } catch (Exception e) {
                x = point.x;
                y = point.y;
                width = 0;
                height = 0;
            }
            // The new popup is remembered so that showParagraph and closePopup can recognise and
            // close it. The chosen entry comes back through showParagraph.
            activePopup = new SuggestionPopup(ruleset, this, item, menu, editorView.popupOwner, x, y, width, height);
            // With a debug monitor attached, a RuleAction is queued on the event thread, and any
            // exception from queuing it is ignored.
            if (BridgeGameLauncher.debugMonitor != null) {
                RuleAction action = new RuleAction(500, 2, this, item.rule);
                try {
                    SwingUtilities.invokeLater(new DelayedRedraw(action));
                } catch (Exception e) {
                }
            }
        }
    }

    //****************************************************************
    //
    //  Method:   showParagraph(DisplayItem, String, boolean, PopupListener)
    //
    //  Use:      Apply a selection made in the popup menu of the
    //            item passed and rebuild the display.
    //
    //  item:     Item the menu was shown for.
    //
    //  selected: Menu entry selected.
    //
    //  popup:    Popup the selection was made in.
    //
    //****************************************************************

    @Override
    public void showParagraph(DisplayItem item, String selected, boolean rightClick, PopupListener popup) {
        // Only the popup being tracked clears activePopup, so a late call from an older popup
        // leaves the current one in place.
        if (popup == activePopup) {
            activePopup = null;
        }

        // Discard errored selections and duplicate selections
        if (item.text.equalsIgnoreCase(selected) == true || item.excluded.contains(selected) == true) {
            item.excluded = null;
            item.pendingText = "";
            return;
        }

        // Handle menu selection
        boolean processed;
        // Items with extras go first to the handler for their rule type, then to condition-level
        // moves and deletes, and finally to the rule's own applyRule, which saves only when
        // refreshAfter is set.
        if (item.extras[0] != null) {
            processed = false;
            if (item.rule instanceof BidItem) {
                processed = handleBidMenu((BidItem)item.rule, selected);
            } else if (item.rule instanceof PlayCard == true) {
                processed = handlePlayMenu((PlayCard)item.rule, selected);
            } else if (item.rule instanceof SettingNode == true) {
                processed = handleSettingMenu((SettingNode)item.rule, selected);
            }
            if (processed == false && item.rule instanceof Assessment == true) {
                // Condition operations apply only when the item's index is inside its count, so
                // that a specific condition inside the assessment is targeted.
                if (item.itemIndex < item.itemCount && (selected == "delete" || selected == "up 1" || selected == "down 1")) {
                    handleConditionMenu((Assessment)item.rule, selected);
                    processed = true;
                }                
            }
            if (processed == false) {
                item.rule.applyRule(biddingSystem, ruleset, item);
                if (item.refreshAfter == true) {
                    ruleset.saveRuleset();
                }
            }
        } else {
            // Items without extras are dispatched by kind. Selections on kinds not listed are
            // ignored, but the display is still rebuilt below.
            switch (item.kind) {
            case 32:
                handleEntryMenu((Assessment)item.rule, selected);
                break;
            case 33:
                handleEntryMenu((Assessment)item.rule, selected);
                break;
            case 35:
                handleCommentMenu((CommentNode)item.rule, selected);
                break;
            case 36:
                handleCommentMenu((CommentNode)item.rule, selected);
                break;
            case 39:
                handleAssessmentMenu((Assessment)item.rule, item, selected);
                break;
            case 40:
                handleAssessmentMenu((Assessment)item.rule, item, selected);
                break;
            case 41:
            case 42:
            case 43:
                applyFieldValue((Assessment)item.rule, selected);
                break;
            case 44:
                applyChoiceValue((Assessment)item.rule, selected);
                break;
            case 45:
                applyChoiceValue((Assessment)item.rule, selected);
                break;
            case 46:
                handleSettingMenuAction((SettingNode)item.rule, selected);
                break;
            case 47:
                handleSettingMenuAction((SettingNode)item.rule, selected);
                break;
            case 48:
                handleSettingMenuAction((SettingNode)item.rule, selected);
                break;
            case 49:
                applyValueSetting((SettingNode)item.rule, selected);
                break;
            case 58:
                handleConclusionMenu((BooleanConclusion)item.rule, selected);
                break;
            case 59:
                handleConclusionMenu((BooleanConclusion)item.rule, selected);
                break;
            case 61:
                handleConclusionMenu((BooleanConclusion)item.rule, selected);
                break;
            case 62:
                handleConclusionMenu((BooleanConclusion)item.rule, selected);
                break;
            default:
                break;
            }
        }
        // After every processed choice, the pending state is cleared and the whole display is
        // rebuilt so it reflects the changed model.
        item.excluded = null;
        item.pendingText = "";
        logEvent("bbshowgroup 3");

        // Notify the debug listener if one is attached
        if (BridgeGameLauncher.debugListener != null) {
            // Debug listeners receive code 23 after a menu choice is applied.
            BridgeGameLauncher.debugListener.onEvent(this, 23);
        }
    }
    //****************************************************************
    //
    //  Method:   handleBidMenu(BidItem, String)
    //
    //  Use:      Consume a bid menu selection. Return true if the
    //            selection was consumed.
    //
    //****************************************************************

    private boolean handleBidMenu(BidItem bid, String selected) {
        // Returns true when the entry was fully handled here. The "create a similar" dialog uses
        // this bid as a template, and marking changes the selection flag without saving.
        if (selected == "create a similar bid") {
            ruleset.openBidDialog("Write a new bid", biddingSystem,
                    currentNode, this, ruleBrowser, null, bid, null, null);
            return true;
        } else if (selected == "delete") {
            deleteItem(bid);
            return true;
        } else if (selected == "mark this bid") {
            bid.setSelected();
            return true;
        } else if (selected == "unmark this bid") {
            bid.clearSelected();
            return true;
        } else if (selected == "make bid alertable") {
            // The alert flag is changed and saved only when it actually changes, so choosing the
            // current state does not write the rule set.
            if (bid.isAlertable() == false) {
                bid.setAlertable(true);
                ruleset.saveRuleset();
            }
            return true;
        } else if (selected == "make bid not alertable") {
            if (bid.isAlertable() == true) {
                bid.setAlertable(false);
                ruleset.saveRuleset();
            }
            return true;
        } else if (selected == "up 1") {
            currentNode.moveItemUp(bid);
            ruleset.saveRuleset();
        } else if (selected == "down 1") {
            currentNode.moveItemDown(bid);
            ruleset.saveRuleset();
        }
        return false;
    }

    //****************************************************************
    //
    //  Method:   handlePlayMenu(PlayCard, String)
    //
    //  Use:      Consume a play menu selection. Return true if the
    //            selection was consumed.
    //
    //****************************************************************

    private boolean handlePlayMenu(PlayCard play, String selected) {
        // Works the same way as handleBidMenu, with play wording and no alert options.
        if (selected == "create a similar play") {
            ruleset.openBidDialog("Write a new play", biddingSystem, currentNode,
                    this, ruleBrowser, null, play, null, null);
            return true;
        } else if (selected == "delete") {
            deleteItem(play);
            return true;
        } else if (selected == "mark this play") {
            play.setSelected();
            return true;
        } else if (selected == "unmark this play") {
            play.clearSelected();
            return true;
        } else if (selected == "up 1") {
            currentNode.moveItemUp(play);
            ruleset.saveRuleset();
        } else if (selected == "down 1") {
            currentNode.moveItemDown(play);
            ruleset.saveRuleset();
        }
        return false;
    }
    //****************************************************************
    //
    //  Method:   handleSettingMenu(SettingNode, String)
    //
    //  Use:      Consume a  setting menu selection. Return true if
    //            the selection was consumed.
    //
    //****************************************************************

    private boolean handleSettingMenu(SettingNode setting, String selected) {
        // Each "create a similar" entry opens the dialog with its own title and a suggested name:
        // the setting's own name, a free boolean name, "best suit " plus the best suit name, or a
        // new counter name. Some also pass an initial value string.
        if (selected == "create a similar suit/card variable setting") {
            ruleset.openBidDialog("Write a new suit, card or trick setting", biddingSystem,
                    currentNode, this, ruleBrowser, null, setting, setting.getName(), null);
            return true;
        } else if (selected == "create a similar boolean variable setting") {
            ruleset.openBidDialog("Write a new boolean variable setting", biddingSystem,
                    currentNode, this, ruleBrowser, null, setting, 
                    biddingSystem.getFreeBoolName(), "booltrue");
            return true;
        } else if (selected == "create a similar suit attribute setting") {
            ruleset.openBidDialog("Write a new suit attribute setting", biddingSystem,
                    currentNode, this, ruleBrowser, null, setting, 
                    "best suit " + biddingSystem.getBestSuitName(), "attrtrue");
            return true;
        } else if (selected == "create a similar counter setting") {
            ruleset.openBidDialog("Write a new counter value setting", biddingSystem,
                    currentNode, this, ruleBrowser, null, setting, biddingSystem.getNewCounterName(), null);
            return true;
        } else if (selected == "create a similar conclusion") {
            ruleset.openBidDialog("Write a new conclusion", biddingSystem,
                    currentNode, this, ruleBrowser, null, setting, null, null);
            return true;
        } else if (selected == "delete") {
            deleteItem(setting);
            return true;
        } else if (selected == "mark this setting") {
            setting.setSelected();
            return true;
        } else if (selected == "unmark this setting") {
            setting.clearSelected();
            return true;
        }
        // Entries not listed, including moves, return false so that showParagraph continues with
        // its other handlers.
        return false;
    }

    //****************************************************************
    //
    //  Method:   applyFieldValue(Assessment, String)
    //
    //  Use:      Apply a new text assignment to an assessment.
    //
    //****************************************************************

    private void applyFieldValue(Assessment assessment, String selected) {
        // The new value is resolved against the assessment owner's rule set rather than this
        // panel's own, and then saved.
        assessment.getComparison().applyFieldValue(assessment.getOwner().biddingSystem, selected);
        ruleset.saveRuleset();
    }

    //****************************************************************
    //
    //  Method:   applyChoiceValue(Assessment, String)
    //
    //  Use:      Apply a new choice assignment to an assessment.
    //
    //****************************************************************

    private void applyChoiceValue(Assessment assessment, String selected) {
        // The choice is stored on the comparison and then saved immediately.
        assessment.getComparison().setChoice(selected, biddingSystem);
        ruleset.saveRuleset();
    }

    //****************************************************************
    //
    //  Method:   openReferencedNode(DisplayItem)
    //
    //  Use:      Open one of the group references used by group
    //            initiators in the information frame box.
    //
    //****************************************************************

    private void openReferencedNode(DisplayItem item) {
        BidNode target;
        // The heading (1002) reopens the current group by describe(). Kinds 63, 64 and 65 look up
        // a group, selector or assessment node from the item's trimmed text. Any other kind gives
        // no target.
        if (item.kind == 1002) {
            target = biddingSystem.findGroup(currentNode.describe());
        } else if (item.kind == 63) {
            target = biddingSystem.findGroup(item.text.trim());
        } else if (item.kind == 64) {
            target = biddingSystem.findSelector(item.text.trim());
        } else if (item.kind == 65) {
            target = biddingSystem.findAssessmentNode(item.text.trim());
        } else {
            target = null;
        }
        if (target != null) {
            // The three cursors are saved so they can be restored after the wait cursor is shown
            // while the node opens.
            Cursor c1 = editorView.textPane.getCursor();
            Cursor c2 = ruleset.getCursor();
            Cursor c3 = BridgeGameLauncher.mainWindow.getCursor();
            editorView.textPane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            ruleset.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            BridgeGameLauncher.mainWindow.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            biddingSystem.editor.openNode(target);
            // Only heading clicks report to the debug monitor, and they cast the target to
            // Assessment2.
            if (item.kind == 1002) {
                if (BridgeGameLauncher.debugMonitor != null) {
                    RuleAction rule = new RuleAction(500, 6,
                            (Assessment2)target);
                    try {
                        SwingUtilities.invokeLater(new DelayedRedraw(rule));
                    } catch (Exception e) {
                    }
                }
            }
            editorView.textPane.setCursor(c1);
            ruleset.setCursor(c2);
            BridgeGameLauncher.mainWindow.setCursor(c3);
        }
    }
    //****************************************************************
    //
    //  Method:   openNodeForEdit(Assessment, DisplayItem)
    //
    //  Use:      Open a group or selector referenced in an
    //            assessment.
    //
    //****************************************************************

    private void openNodeForEdit(Assessment assessment, DisplayItem item) {
        // The target is found by the clicked item's text. A name with no match returns without
        // changing the cursor.
        AbstractTerm left = assessment.getLeftTerm();
        String name = item.text;
        Assessment2 target;
        if (left instanceof SuitPhrase == true || left instanceof Declaration == true) {
            target = biddingSystem.findItemByName(name);
        } else {
            target = biddingSystem.findItemByName(name);
        }
        if (target == null) {
            return;
        }
        Cursor c1 = editorView.textPane.getCursor();
        Cursor c2 = ruleset.getCursor();
        Cursor c3 = BridgeGameLauncher.mainWindow.getCursor();
        editorView.textPane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        ruleset.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        BridgeGameLauncher.mainWindow.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        biddingSystem.editor.openNode(target);
        if (BridgeGameLauncher.debugMonitor != null) {
            int action;
            // The debug action code is 8 for suit phrases and declarations and 7 for any other
            // left term.
            if (left instanceof SuitPhrase == true || left instanceof Declaration == true) {
                action = 8;
            } else {
                action = 7;
            }
            RuleAction rule = new RuleAction(500, action, target);
            try {
                SwingUtilities.invokeLater(new DelayedRedraw(rule));
            } catch (Exception e) {
            }
        }
        editorView.textPane.setCursor(c1);
        ruleset.setCursor(c2);
        BridgeGameLauncher.mainWindow.setCursor(c3);
    }

    /**
     * Opens the node named by the clicked setting text, with the same wait-cursor handling and
     * debug report (code 8) as openNodeForEdit.
     */
    private void openSetting(SettingNode setting, DisplayItem item) {
        String name = item.text;
        BidNode target = biddingSystem.findItemByName(name);
        if (target == null) {
            return;
        }
        Cursor c1 = editorView.textPane.getCursor();
        Cursor c2 = ruleset.getCursor();
        Cursor c3 = BridgeGameLauncher.mainWindow.getCursor();
        editorView.textPane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        ruleset.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        BridgeGameLauncher.mainWindow.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        biddingSystem.editor.openNode(target);
        if (BridgeGameLauncher.debugMonitor != null) {
            RuleAction rule = new RuleAction(500, 8,
                    (BidNode) target);
            try {
                SwingUtilities.invokeLater(new DelayedRedraw(rule));
            } catch (Exception e) {
            }
        }
        editorView.textPane.setCursor(c1);
        ruleset.setCursor(c2);
        BridgeGameLauncher.mainWindow.setCursor(c3);
    }
    //****************************************************************
    //
    //  Method:   handleAssessmentMenu(Assessment, DisplayItem, String)
    //
    //  Use:      Consume an assessment value menu selection
    //
    //****************************************************************

    private void handleAssessmentMenu(Assessment assessment, DisplayItem item, String selected) {
        // Condition-level delete and move requests are handled first and saved, just as in
        // showParagraph's path for items with extras.
        if (item.itemIndex < item.itemCount && (selected == "delete" || selected == "up 1" || selected == "down 1")) {
            handleConditionMenu(assessment, selected);
            ruleset.saveRuleset();
            return;
        }
        // "Use the group" and "do not use the group" set the same true and false choices as the
        // check entries. Any other entry not in the excluded list becomes the new value, combined
        // with the current right-hand text.
        if (selected == "check assessment as true") {
            assessment.getComparison().setChoice("true", biddingSystem);
        } else if (selected == "check assessment as false") {
            assessment.getComparison().setChoice("false", biddingSystem);
        } else if (selected == "use the group") {
            assessment.getComparison().setChoice("true", biddingSystem);
        } else if (selected == "do not use the group") {
            assessment.getComparison().setChoice("false", biddingSystem);
        } else if (item.excluded.contains(selected) == false) {
            assessment.getComparison().setValueFrom(selected, assessment.getComparison().getRightText(), biddingSystem);
        }
        ruleset.saveRuleset();
    }

    //****************************************************************
    //
    //  Method:   handleSettingMenuAction(SettingNode, String)
    //
    //  Use:      Handle selection from a setting action menu
    //
    //****************************************************************

    private void handleSettingMenuAction(SettingNode setting, String selected) {
        // Apart from the suggested names, the "create a similar" entries match handleSettingMenu,
        // but the suit/card entry here always proposes "best suit". Moves save here; dialogs,
        // deletion (through deleteItem) and marking do not save in this method.
        if (selected == "create a similar suit/card variable setting") {
            ruleset.openBidDialog("Write a new suit, card or trick setting", biddingSystem,
                    currentNode, this, ruleBrowser, null, setting, "best suit", null);
        } else if (selected == "create a similar boolean variable setting") {
            ruleset.openBidDialog("Write a new boolean variable setting", biddingSystem,
                    currentNode, this, ruleBrowser, null, setting, 
                    biddingSystem.getFreeBoolName(), "booltrue");
        } else if (selected == "create a similar suit attribute setting") {
            ruleset.openBidDialog("Write a new suit attribute setting", biddingSystem,
                    currentNode, this, ruleBrowser, null, setting, 
                    "best suit " + biddingSystem.getBestSuitName(), "attrtrue");
        } else if (selected == "create a similar counter setting") {
            ruleset.openBidDialog("Write a new counter value setting", biddingSystem,
                    currentNode, this, ruleBrowser, null, setting, biddingSystem.getNewCounterName(), null);
        } else if (selected == "create a similar conclusion") {
            ruleset.openBidDialog("Write a new conclusion", biddingSystem,
                    currentNode, this, ruleBrowser, null, setting, null, null);
        } else if (selected == "delete") {
            deleteItem(setting);
        } else if (selected == "mark this setting") {
            setting.setSelected();
        } else if (selected == "unmark this setting") {
            setting.clearSelected();
        } else if (selected == "up 1") {
            currentNode.moveItemUp(setting);
            ruleset.saveRuleset();
        } else if (selected == "down 1") {
            currentNode.moveItemDown(setting);
            ruleset.saveRuleset();
        } else {
            // The three generic menu labels are turned into the concrete variable names "best
            // suit", "best card" and "best trick" before they are matched.
            if (selected == "a suit variable") {
                selected = "best suit";
            } else if (selected == "a card variable") {
                selected = "best card";
            } else if (selected == "a trick variable") {
                selected = "best trick";
            }
            // Since && binds tighter than ||, this means (game type 1 and in the first name set)
            // or (game type 2 and in the second). A match in either set, in the upper-cased
            // variableMap, among known variables, or a ValueTerm left side all resolve the
            // operands and save. Otherwise nothing changes.
            if (biddingSystem.getGameType() == 1 && StringUtil2.isInSet(selected, variableNames1)
                    || biddingSystem.getGameType() == 2 && StringUtil2.isInSet(selected, variableNames2)) {
                setting.resolveOperands(selected, biddingSystem, biddingSystem.getScope(), biddingSystem.getSources());
                ruleset.saveRuleset();
            } else if (biddingSystem.variableMap.containsKey(selected.toUpperCase()) == true) {
                setting.resolveOperands(selected, biddingSystem, biddingSystem.getScope(), biddingSystem.getSources());
                ruleset.saveRuleset();
            } else if (biddingSystem.isKnownVariable(selected)) {
                setting.resolveOperands(selected, biddingSystem, biddingSystem.getScope(), biddingSystem.getSources());
                ruleset.saveRuleset();
            } else if (setting.getLeft() instanceof ValueTerm) {
                setting.resolveOperands(selected, biddingSystem, biddingSystem.getScope(), biddingSystem.getSources());
                ruleset.saveRuleset();
            }
        }
    }

    //****************************************************************
    //
    //  Method:   applyValueSetting(SettingNode, String)
    //
    //  Use:      Apply a new value assignment to a setting.
    //
    //****************************************************************

    private void applyValueSetting(SettingNode setting, String selected) {
        // The selected text becomes the setting's right-hand value, resolved against this rule
        // set, and the change is saved.
        setting.resolveRight(selected, biddingSystem);
        ruleset.saveRuleset();
    }

    /**
     * Dialog, delete, mark and move entries match the setting handler. The two "use the group"
     * entries set the value directly. Any other entry sets it to whether currentNode matches the
     * selected text.
     */
    private void handleConclusionMenu(BooleanConclusion conclusion, String selected) {
        if (selected == "create a similar suit/card variable setting") {
            ruleset.openBidDialog("Write a new suit, card or trick setting", biddingSystem,
                    currentNode, this, ruleBrowser, null, conclusion, "best suit", null);
        } else if (selected == "create a similar boolean variable setting") {
            ruleset.openBidDialog("Write a new boolean variable setting", biddingSystem,
                    currentNode, this, ruleBrowser, null, conclusion, 
                    biddingSystem.getFreeBoolName(), "booltrue");
        } else if (selected == "create a similar suit attribute setting") {
            ruleset.openBidDialog("Write a new suit attribute setting", biddingSystem,
                    currentNode, this, ruleBrowser, null, conclusion, 
                    "best suit " + biddingSystem.getBestSuitName(), "attrtrue");
        } else if (selected == "create a similar counter setting") {
            ruleset.openBidDialog("Write a new counter value setting", biddingSystem,
                    currentNode, this, ruleBrowser, null, conclusion, biddingSystem.getNewCounterName(), null);
        } else if (selected == "create a similar conclusion") {
            ruleset.openBidDialog("Write a new conclusion", biddingSystem,
                    currentNode, this, ruleBrowser, null, conclusion, null, null);
        } else if (selected == "delete") {
            deleteItem(conclusion);
        } else if (selected == "mark this conclusion") {
            conclusion.setSelected();
        } else if (selected == "unmark this conclusion") {
            conclusion.clearSelected();
        } else if (selected == "up 1") {
            currentNode.moveItemUp(conclusion);
            ruleset.saveRuleset();
        } else if (selected == "down 1") {
            currentNode.moveItemDown(conclusion);
            ruleset.saveRuleset();
        } else if (selected == "use the group") {
            conclusion.setValue(true);
            ruleset.saveRuleset();
        } else if (selected == "do not use the group") {
            conclusion.setValue(false);
            ruleset.saveRuleset();
        } else {
            conclusion.setValue(currentNode.matches(selected));
            ruleset.saveRuleset();
        }
    }

    //****************************************************************
    //
    //  Method:   handleCommentMenu(CommentNode, String)
    //
    //  Use:      Consume a comment menu selection
    //
    //****************************************************************

    private void handleCommentMenu(CommentNode comment, String selected) {
        // Both click paths call this directly with their fixed strings. The last argument of the
        // dialog call tells it to edit the comment (true) or to create one from it (false).
        if (selected == "create a similar comment") {
            ruleset.openCommentDialog(biddingSystem, currentNode, 
                    this, ruleBrowser, comment, false);
        } else if (selected == "change comment") {
            ruleset.openCommentDialog(biddingSystem, currentNode, 
                    this, ruleBrowser, comment, true);
        } else if (selected == "delete") {
            deleteItem(comment);
        } else if (selected == "up 1") {
            currentNode.moveItemUp(comment);
            ruleset.saveRuleset();
        } else if (selected == "down 1") {
            currentNode.moveItemDown(comment);
            ruleset.saveRuleset();
        }
    }
    
    //****************************************************************
    //
    //  Method:   deleteItem(Rule rule)
    //
    //  Use:      Delete the item passed.
    //
    //****************************************************************

    private void deleteItem(Rule rule) {
        // A rule that belongs to an owner list is removed from that list. A rule without one is
        // removed from currentNode directly. The change is then saved.
        Context context = rule.getOwnerList();
        if (context == null) {
            currentNode.removeItem(rule);
        } else {
            context.removeItem(rule);
        }
        ruleset.saveRuleset();
    }
    //****************************************************************
    //
    //  Method:   handleEntryMenu(Assessment, String)
    //
    //  Use:      Consume an assessment node menu selection
    //
    //****************************************************************

    private void handleEntryMenu(Assessment assessment, String selected) {
        // Entries for an assessment's marker item. Unrecognised entries do nothing, and
        // showParagraph still rebuilds the display.
        if (selected == "copy") {
            copyItem(assessment);
        } else if (selected == "paste before") {
            pasteBefore(assessment);
        } else if (selected == "paste after") {
            pasteAfter(assessment);
        } else if (selected == "insert") {
            insertItem(assessment);
        } else if (selected == "insert tests") {
            insertTests(assessment);
        } else if (selected == "paste tests") {
            pasteTests(assessment);
        } else if (selected == "delete") {
            deleteNode(assessment);
        } else if (selected == "up 1") {
            moveUp(assessment);
        } else if (selected == "down 1") {
            moveDown(assessment);
        }
    }

    //****************************************************************
    //
    //  Method:   copyItem(Assessment)
    //
    //  Use:      Save a copy of the item passed.
    //
    //****************************************************************

    private void copyItem(Assessment node) {
        // Both nodes are bound to this rule set before copying, and the rule set is stored with
        // the clipboard entry so that later pastes know where it came from.
        currentNode.biddingSystem = biddingSystem;
        node.biddingSystem = biddingSystem;
        BridgeGameLauncher.clipboard.rule = (Rule)node.copy();
        BridgeGameLauncher.clipboard.biddingSystem = biddingSystem;
    }

    //****************************************************************
    //
    //  Method:   pasteBefore(Assessment)
    //
    //  Use:      Paste the saved item immediately before the one
    //            selected in the popup menu.
    //
    //****************************************************************

    private void pasteBefore(Assessment node) {
        // An empty clipboard does nothing. In a selector, a copied assessment that reports
        // isSameSelector is refused. Otherwise an adapted copy goes before the node and the change
        // is saved.
        if (BridgeGameLauncher.clipboard.rule == null) {
            return;
        }
        if (inSelector == true) {
            if (BridgeGameLauncher.clipboard.rule instanceof Assessment == true && ((Assessment)BridgeGameLauncher.clipboard.rule).isSameSelector() == true) {
                return;
            }
        }
        currentNode.biddingSystem = biddingSystem;
        node.biddingSystem = biddingSystem;
        currentNode.pasteAt(ruleset, biddingSystem, getClipboardItem(),
                currentNode.getInsertPosition(node, false));
        ruleset.saveRuleset();
    }

    //****************************************************************
    //
    //  Method:   pasteAfter(Assessment)
    //
    //  Use:      Paste the saved item immediately after the one
    //            selected in the popup menu.
    //
    //****************************************************************

    private void pasteAfter(Assessment node) {
        // Works the same way as pasteBefore, but getInsertPosition is asked for the position after
        // the node.
        if (BridgeGameLauncher.clipboard.rule == null) {
            return;
        }
        if (inSelector == true) {
            if (BridgeGameLauncher.clipboard.rule instanceof Assessment == true && ((Assessment)BridgeGameLauncher.clipboard.rule).isSameSelector() == true) {
                return;
            }
        }
        currentNode.biddingSystem = biddingSystem;
        node.biddingSystem = biddingSystem;
        currentNode.pasteAt(ruleset, biddingSystem, getClipboardItem(),
                currentNode.getInsertPosition(node, true));
        ruleset.saveRuleset();
    }

    //****************************************************************
    //
    //  Method:   insertItem(Assessment)
    //
    //  Use:      Insert the saved item immediately before the one
    //            selected in the popup menu.
    //
    //****************************************************************

    private void insertItem(Assessment node) {
        // Uses the same checks and position as pasteBefore, but places the copy with insertAt
        // instead of pasteAt.
        if (BridgeGameLauncher.clipboard.rule == null) {
            return;
        }
        if (inSelector == true) {
            if (BridgeGameLauncher.clipboard.rule instanceof Assessment == true && ((Assessment)BridgeGameLauncher.clipboard.rule).isSameSelector() == true) {
                return;
            }
        }
        currentNode.biddingSystem = biddingSystem;
        node.biddingSystem = biddingSystem;
        currentNode.insertAt(ruleset, biddingSystem, getClipboardItem(),
                currentNode.getInsertPosition(node, false));
        ruleset.saveRuleset();
    }

    //****************************************************************
    //
    //  Method:   insertTests(Assessment)
    //
    //  Use:      Insert the saved item as a nested test for the
    //            item selected in the popup menu.
    //
    //****************************************************************

    private void insertTests(Assessment node) {
        // Nested tests need an assessment in the clipboard and the node's permission from
        // isTestsAllowed. The selector check then runs, and the adapted copy is added as a test of
        // the node.
        if (BridgeGameLauncher.clipboard.rule == null) {
            return;
        }
        if (BridgeGameLauncher.clipboard.rule instanceof Assessment == false) {
            return;
        }
        if (currentNode.isTestsAllowed(ruleset, biddingSystem, node) == false) {
            return;
        }
        if (inSelector == true) {
            if (((Assessment)BridgeGameLauncher.clipboard.rule).isSameSelector() == true) {
                return;
            }
        }
        currentNode.biddingSystem = biddingSystem;
        node.biddingSystem = biddingSystem;
        node.addTest((Assessment)getClipboardItem());
        ruleset.saveRuleset();
    }

    //****************************************************************
    //
    //  Method:   pasteTests(Assessment)
    //
    //  Use:      Paste the saved item as tests into the item
    //            selected.
    //
    //****************************************************************

    private void pasteTests(Assessment node) {
        // Uses the same checks as insertTests, but hands the copy to the node's pasteTests instead
        // of addTest.
        if (BridgeGameLauncher.clipboard.rule == null) {
            return;
        }
        if (BridgeGameLauncher.clipboard.rule instanceof Assessment == false) {
            return;
        }
        if (currentNode.isTestsAllowed(ruleset, biddingSystem, node) == false) {
            return;
        }
        if (inSelector == true) {
            if (((Assessment)BridgeGameLauncher.clipboard.rule).isSameSelector() == true) {
                return;
            }
        }
        currentNode.biddingSystem = biddingSystem;
        node.biddingSystem = biddingSystem;
        node.pasteTests((Assessment)getClipboardItem());
        ruleset.saveRuleset();
    }

    //****************************************************************
    //
    //  Method:   deleteNode(Assessment)
    //
    //  Use:      Delete the item selected.
    //
    //****************************************************************

    private void deleteNode(Assessment node) {
        // Removes the whole assessment node from currentNode and saves; deleteItem is used for
        // other rule types.
        currentNode.removeNode(node);
        ruleset.saveRuleset();
    }

    //****************************************************************
    //
    //  Method:   moveUp(Assessment)
    //
    //  Use:      Move the item selected up one position.
    //
    //****************************************************************

    private void moveUp(Assessment node) {
        // Moves the assessment one place earlier in currentNode and saves.
        currentNode.moveItemUp(node);
        ruleset.saveRuleset();
    }

    //****************************************************************
    //
    //  Method:   moveDown(Assessment)
    //
    //  Use:      Move the item selected down one position.
    //
    //****************************************************************

    private void moveDown(Assessment node) {
        // Moves the assessment one place later in currentNode and saves.
        currentNode.moveItemDown(node);
        ruleset.saveRuleset();
    }

    //****************************************************************
    //
    //  Method:   handleConditionMenu(Assessment, String)
    //
    //  Use:      Consume a menu selection for an entry condition
    //
    //****************************************************************

    private void handleConditionMenu(Assessment node, String selected) {
        // Reached from both menu paths for a condition inside an assessment. Any entry other than
        // the three listed does nothing.
        if (selected == "delete") {
            deleteEntry(node);
        } else if (selected == "up 1") {
            moveEntryUp(node);
        } else if (selected == "down 1") {
            moveEntryDown(node);
        }
    }

    //****************************************************************
    //
    //  Method:   deleteEntry(Assessment)
    //
    //  Use:      Delete the assessment item selected.
    //
    //****************************************************************

    private void deleteEntry(Assessment node) {
        // Nothing changes when the node reports that it cannot be deleted. Otherwise it is removed
        // from its owner list's entries and saved.
        if (node.canDelete() == false) {
            return;
        }
        node.getOwnerList().removeEntry(node);
        ruleset.saveRuleset();
    }

    //****************************************************************
    //
    //  Method:   moveEntryUp(Assessment)
    //
    //  Use:      Move the item selected up one position.
    //
    //****************************************************************

    private void moveEntryUp(Assessment node) {
        // The move and the save both happen only when the node reports that it can move up.
        if (node.canMoveUp() == false) {
            return;
        }
        node.moveUp();
        ruleset.saveRuleset();
    }

    //****************************************************************
    //
    //  Method:   moveEntryDown(Assessment)
    //
    //  Use:      Move the item selected down one position.
    //
    //****************************************************************

    private void moveEntryDown(Assessment node) {
        // The move and the save both happen only when the node reports that it can move down.
        if (node.canMoveDown() == false) {
            return;
        }
        node.moveDown();
        ruleset.saveRuleset();
    }

    //****************************************************************
    //
    //  Method:   getClipboardItem
    //
    //  Use:      Return a copy of the item currently saved in the
    //            clipboard suitably adapted for insertion into
    //            the current node item list.
    //
    //****************************************************************

    private Rule getClipboardItem() {
        // Every paste and insert uses a new copy of the clipboard rule. Callers check beforehand
        // that the clipboard is not empty.
        Rule item = (Rule)BridgeGameLauncher.clipboard.rule.copy();
        if (item instanceof Assessment == true) {
            // Copied assessments are bound to this rule set when pasted into a group; otherwise
            // their pending state is cleared.
            if (currentNode instanceof RuleGroup == true) {
                ((Assessment)item).setBiddingSystemFor(biddingSystem);
            } else {
                ((Assessment)item).clearPending();
            }
        } else {
            // Rules are converted to suit the target. A conclusion pasted into a group becomes a
            // "pass" bid, and a bid pasted outside a group becomes a true conclusion. Other rules
            // keep their type.
            if (currentNode instanceof RuleGroup == true) {
                if (item instanceof BooleanConclusion == true) {
                    item = new BidItem((BidValue)CommandFactory.create("pass", biddingSystem), false);
                }
            } else if (item instanceof BidItem == true) {
                item = new BooleanConclusion(true);
            }
        }
        // Operands are cleared and then refreshed against this rule set, in that order, so that no
        // links from the source rule set remain.
        item.clearOperands(biddingSystem);
        item.refreshOperands(biddingSystem);
        return item;
    }
    
    //****************************************************************
    //
    //  Method:   printDebug(String)
    //
    //  Use:      Print a debug message.
    //
    //****************************************************************

    private void printDebug(String msg) {
        // messageCount is lowered once before and once after the line is printed, two in all per
        // message. Each message carries the log prefix.
        BridgeGameLauncher.messageCount--;
        System.out.println(StringUtil2.getLogPrefix() + msg);
        BridgeGameLauncher.messageCount--;
    }
}
