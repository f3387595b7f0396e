/*
 * Appends the Signals help page to the caller's list. It covers what attitude, count and suit
 * preference signals mean, gives a worked attitude example, and explains how this game picks the
 * defenders' cards. It links to the Ruleset Panel, the Control Panel, the rule-editing help (351)
 * and Defense (181).
 */
import java.util.Vector;

// Help page 191 "Signals".

public class SignalsHelpText extends HelpPage
{
  public static void addSignalsHelp(HelpContext c, Vector<DisplayItem> items)
  {
    addTitle("Signals", c, items);
    items.addElement(new DisplayItem(10240, 0));
    items.addElement(new DisplayItem("A defender cannot see his partner's cards, but the cards he plays can tell partner about them. "));
    items.addElement(new DisplayItem("When the card played does not matter for the trick, its size is a signal:"));
    items.addElement(new DisplayItem("\n\n"));
    items.addElement(new DisplayItem(20480, 2, 18));
    items.addElement(new DisplayItem("Attitude", 320));
    // Attitude applies only when following to partner's lead, as in the example below, where West
    // leads and East follows.
    items.addElement(new DisplayItem("        - on partner's lead, a high spot card asks partner to continue the suit, a low one does not."));
    items.addElement(new DisplayItem("\n"));
    items.addElement(new DisplayItem("Count", 320));
    // With four cards, say 8 5 3 2, playing the 8 then the 3 shows an even count; with three, say
    // 8 5 2, the 2 then the 8 shows an odd count.
    items.addElement(new DisplayItem("           - on declarer's lead, playing high then low shows an even number of cards, low then high an odd number."));
    items.addElement(new DisplayItem("\n"));
    items.addElement(new DisplayItem("Suit preference", 320));
    items.addElement(new DisplayItem(" - when partner will ruff the card led back, a high card asks for the higher of the other suits, a low card for the lower."));
    items.addElement(new DisplayItem("\n\n"));
    items.addElement(new DisplayItem(10240, 4));
    items.addElement(new DisplayItem("South plays 4\u2665; West leads the \u2660A, and dummy has \u26608 6 3.\n"));
    // East's 9 is the highest card he can spare without giving up the queen, so it reads as high:
    // continue.
    items.addElement(new DisplayItem("East holds \u2660Q 9 2 and plays the \u26609: West goes on with the \u2660K.\n"));
    // From 7 5 2 East plays the lowest, so it reads as low: switch.
    items.addElement(new DisplayItem("East holds \u26607 5 2 and plays the \u26602: West switches to another suit.\n"));
    items.addElement(new DisplayItem("\n"));
    items.addElement(new DisplayItem(10240, 0));
    items.addElement(new DisplayItem("In this game the card each defender plays is chosen by the playing rules named after \"Play:\" in the "));
    items.addElement(new DisplayItem(1, 3, 1, "Ruleset Panel", 86));
    // A signal needs rules that choose a high card on purpose; rules that always play the lowest
    // card send the same low card whatever they hold.
    items.addElement(new DisplayItem(". The default rules, Plain Play, follow suit with the lowest card, so their defenders give no signals; "));
    items.addElement(new DisplayItem("rules that signal can be written in the editor ("));
    items.addElement(new DisplayItem("Manage Rule Files", 320));
    items.addElement(new DisplayItem(" in the "));
    items.addElement(new DisplayItem("Rules", 320));
    items.addElement(new DisplayItem(" menu, and "));
    items.addElement(new DisplayItem(351, "How do I edit a set of rules?", c.getLink(351)));
    items.addElement(new DisplayItem(")."));
    items.addElement(new DisplayItem("\n\n"));
    items.addElement(new DisplayItem("To read the defenders' cards, watch the tricks in the middle of the table, select "));
    items.addElement(new DisplayItem("Show Play", 320));
    items.addElement(new DisplayItem(" in the "));
    items.addElement(new DisplayItem("Info Window", 320));
    items.addElement(new DisplayItem(" menu to list the play of the hands, or left click "));
    items.addElement(new DisplayItem("play", 160));
    items.addElement(new DisplayItem(" after \"Review:\" in the "));
    items.addElement(new DisplayItem(1, 1, 9, "Control Panel", 86));
    items.addElement(new DisplayItem(" to see why each card was played. See also "));
    items.addElement(new DisplayItem(181, "Defense", c.getLink(181)));
    items.addElement(new DisplayItem("."));
    items.addElement(new DisplayItem("\n"));
  }
}
