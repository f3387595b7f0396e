/**
 * Static helpers that produce bidding hints about suits. findSuggestion walks an Assessments tree.
 * It returns an empty result when a passed or did-not-pass entry is not satisfied, asks the check
 * of a final node for text, and otherwise recurses into the assessments of each optional entry's
 * bound Question. addSuitNotes appends notes to state.notes that explain which of two equal-length
 * suits is preferred. It does this through comparePairedSuits for final container alternatives
 * and, only if those add nothing, by comparing the long suit with the other suits.
 */
public class SuitAnalysis implements Describable3, ActivationHandler {
  public static String findSuggestion(Assessments node, String text, AuctionState state) {
    for (int m=0; m<node.size(); m++) {
      if (node.elementAt(m).isAssessment()) {
        AssessmentEntry a = (AssessmentEntry)node.elementAt(m);
        String macroName = a.rule.getText();
        // Names match ignoring case. Each rule is applied to the player before isSatisfied is
        // asked, and any unsatisfied one ends the whole search with an empty suggestion.
        if (macroName.equalsIgnoreCase("passed") || macroName.equalsIgnoreCase("did not pass")) {
          a.rule.applyTo(state.player);
          if (!a.rule.isSatisfied()) {
            return "";
          }
        }
      }
    }
    // A final node answers directly, and its optional entries are not searched.
    if (node.isFinal()) return ((ProofCheck)node.getCheck()).resultFor(text);
    for (int m=0; m<node.size(); m++) {
      if (node.elementAt(m).isOptional()) {
        AssessmentEntry a = (AssessmentEntry)node.elementAt(m);
        Assessment2 macro = state.ruleset.findAssessment(a.getIndex());
        Question question = new Question(macro, a.getArgs());
        question.bind(state);
        for (int i=0; i<question.assessments.size(); i++) {
          // Suggestions are taken in entry order, so the first non-empty one found wins and the
          // remaining entries are not searched.
          String suggestion = findSuggestion(question.assessments.elementAt(i), text, state);
          if (suggestion!="") return suggestion;
        }
      }
    }
    return "";
  }
  public static void addSuitNotes(Assessments self, Question question, AuctionState state) {
    // Remembering the note count lets the long-suit fallback run only when no paired comparison
    // added a note.
    int initialSize = state.notes.size();
    for (int i=0; i<question.alternatives.size(); i++) {
      Assessments alt = question.alternatives.elementAt(i);
      if (alt.isContainer() && alt.isFinal()) comparePairedSuits(self, alt, state);
    }
    if (initialSize==state.notes.size() && self.isLongSuit()) {
      String suitName = ((ProofCheck)self.getCheck()).getSuitName();
      BidTableSource table = state.player.getBidState();
      BidValue2 why = table.getSuitBids(suitName);
      // Checks all four suits by index and skips the one that is the same object as the suit found
      // by name. A note is added for each other suit of equal length that the long suit outranks.
      for (int j=0; j<4; j++) {
        BidValue2 dummy = table.getSuitBids(j);
        if (dummy==why) continue;
        if (dummy.length()==why.length()) {
          if (StringUtil.outranks(why.getSuit(), dummy.getSuit())) {
            String message = "\n\n"+StringUtil2.capitalize(state.player.selfName())
              +" have another "+why.length()+"-card suit, "+state.player.getSecondSuit()
              +" second longest suit, "+dummy.getSuit()
              +". Between two "+why.length()+"-card suits, "+state.player.selfName()
              +" prefer the higher ranking.";
            state.notes.addElement(new DisplayItem(message));
          }
        }
      }
    }
  }
  public static void comparePairedSuits(Assessments why, Assessments dummy, AuctionState state) {
    ProofCheck entrycheck = (ProofCheck)why.getCheck();
    ProofCheck entrycheck2 = (ProofCheck)dummy.getCheck();
    // Only checks matching the first check's name are compared, and then only suits of equal
    // length.
    if (!entrycheck2.matches(entrycheck.getName())) return;
    entrycheck.getRankText();
    String rank = entrycheck2.getRankText();
    String suit = entrycheck.getSuitName();
    String suit2 = entrycheck2.getSuitName();
    BidValue2 why2 = state.player.getBidState().getSuitBids(suit);
    BidValue2 dummy2 = state.player.getBidState().getSuitBids(suit2);
    if (why2.length()!=dummy2.length()) return;
    // A length above 5 needs two long suits and a note is added when the first suit outranks the
    // second. A length of exactly 4 needs two four-card suits and a note is added when the second
    // outranks the first. A length of 5, or below 4, adds nothing.
    if (why2.length()>5) {
      if (why.isLongSuit() && dummy.isLongSuit()) {
        if (StringUtil.outranks(suit, suit2)) {
          String message = "\n\n"+StringUtil2.capitalize(state.player.selfName())
            +" have another "+why2.length()+"-card suit, "+state.player.getSecondSuit()
            +" "+rank
            +", "+suit2+". Between two "+why2.length()+"-card suits, "+state.player.selfName()
            +" prefer the higher ranking.";
          state.notes.addElement(new DisplayItem(message));
        }
      }
    }
    else if (why2.length()==4) {
      if (why.isFourCardSuit() && dummy.isFourCardSuit()) {
        if (StringUtil.outranks(suit2, suit)) {
          String message = "\n\n"+StringUtil2.capitalize(state.player.selfName())
            +" have another 4-card suit, "+state.player.getSecondSuit()
            +" "+rank
            +", "+suit2+". Between two 4-card suits, "+state.player.selfName()
            +" prefer the lower ranking.";
          state.notes.addElement(new DisplayItem(message));
        }
      }
    }
  }
}
