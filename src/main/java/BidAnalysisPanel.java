import java.awt.Point;
import java.util.Vector;

// Content panel of a "Reviewing " editor window: what a bid showed about the bidder's hand
// and about the partnership, as the bid's analysis records it.

class BidAnalysisPanel extends PopupPanelBase implements Describable3, Describable, Explainable {

    private RuleSet2 ruleSet;
    private BidAnalysis analysis;

    public BidAnalysisPanel(EditorFrame parent, RuleSet2 ruleSet, BidAnalysis analysis) {
        super(parent, null);
        this.ruleSet = ruleSet;
        this.analysis = analysis;
    }

    @Override
    public void refresh() { logEvent("bbanalysis refresh"); }

    @Override
    public void logEvent(String event) {
        paragraphs.clear();
        paragraphs.addElement(new DisplayItem(10240, 0));
        paragraphs.addElement(new DisplayItem("What the bid showed about the partnership:", 320));
        paragraphs.addElement(new DisplayItem("\n\n"));
        analysis.addPartnershipLines(paragraphs);
        paragraphs.addElement(new DisplayItem("\n\n"));
        paragraphs.addElement(new DisplayItem("What the bid showed about the hand:", 320));
        paragraphs.addElement(new DisplayItem("\n\n"));
        analysis.addHandLines(paragraphs);
        ruleset.showEmptyMessage(paragraphs, editorView);
    }

    // the analysis has no choices to pop up: the request is only logged
    @Override
    public void showParagraph(DisplayItem paragraph, String group, boolean setMark, PopupListener listener) {
        logEvent("bbanalysis showParagraph");
    }

    // the lines are read only
    @Override
    public void handleClick(Point pos, boolean leftBtn, boolean doubleClick) {
    }
}
