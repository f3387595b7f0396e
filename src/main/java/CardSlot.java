import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * CardSlot: one place in a hand row (HandPanel) - a label showing a card's
 * rank in its colour.  Slot 0 (made with the suit) shows the suit letter.
 * The mark methods shade empty slots to show an inferred suit length.
 */
public class CardSlot extends JLabel
{
    public static final long serialVersionUID = 7853164L;

    private Card card;
    private Color color;
    private boolean enabled;

    public CardSlot()
    {
        super(" ", SwingConstants.CENTER);
        card = null;
        color = Palette.blackText;
        enabled = true;
        setOpaque(true);
        setBackground(Palette.sand);
    }

    // the suit's heading slot
    public CardSlot(int suit)
    {
        this();
        if (suit >= 0 && suit < 4)
            setText(Card.SUIT_SYMBOLS.substring(suit, suit + 1) + " ");
    }

    public Card getCard()
    {
        return card;
    }

    public Color getColor()
    {
        return color;
    }

    public void setCard(Card card, Color color)
    {
        this.card = card;
        this.color = color;
        setVisible(true);
        setBackground(Palette.sand);
        if (card == null)
        {
            setText(" ");
            return;
        }
        setText(Card.RANK_SHORT_NAMES[card.getRank()]);
        setForeground(color);
    }

    // a rank only, with no card behind it
    public void setCard(int rank, Color color)
    {
        card = null;
        this.color = color;
        setVisible(true);
        setBackground(Palette.sand);
        setText(Card.RANK_SHORT_NAMES[rank]);
        setForeground(color);
    }

    public void clear()
    {
        card = null;
        setText(" ");
        setVisible(true);
        setBackground(Palette.sand);
    }

    public void hideSlot()
    {
        clear();
        setVisible(false);
    }

    public void disableSlot()
    {
        enabled = false;
        setEnabled(false);
    }

    public void enableSlot()
    {
        enabled = true;
        setEnabled(true);
    }

    // a card surely held
    public void markFixed()
    {
        setText("x");
        setBackground(Palette.lightGray);
    }

    // a card that may be held
    public void markNeutral()
    {
        setText("?");
        setBackground(Palette.sand);
    }

    // any number more may be held
    public void markOpen()
    {
        setText("+");
        setBackground(Palette.sand);
    }

    public void markHighlight()
    {
        setText("+");
        setBackground(Palette.yellow);
    }

    // no more cards held
    public void markDim()
    {
        setText("-");
        setBackground(Palette.sand);
    }
}
