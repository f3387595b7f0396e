/**
 * CardSpec: the card a play rule names - a card reference (CardRef), a
 * card in a hand (CardInHand), a call or an announcement.
 */
public interface CardSpec
{
    // the card is taken from the player's own hand
    boolean isPlayerOwned();
}
