import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

public class HandStrengthTest
{
    @Test
    public void describesHighOrMidCardsAndTheNeedForBothPlayers()
    {
        assertEquals("2 high and 1 low", new HandStrength(2, 3, 1, false).toString());
        assertEquals("3 mid and 0 low - need both players to take all high cards",
                     new HandStrength(0, 3, 0, true).toString());
    }
}
