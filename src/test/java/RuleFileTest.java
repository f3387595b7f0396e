/*
 * Checks that the two default rule files survive a round trip: parse, serialise with toXml, save
 * with ConfigEditor.saveRules, and parse again. The first toXml output is the baseline. It must
 * hold the given phrases, match the reloaded set's toXml exactly, and keep the ruleset name. A
 * second test builds single phrases with CommandFactory. Known phrases come back with their own
 * text, and an unknown one becomes an IndexedText whose help text quotes it.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.jupiter.api.Test;

/**
 * The default rule files read by RuleFileParser, saved by ConfigEditor (RuleSet2.toXml)
 * and read again give the same rules; the rule phrases read back as written.
 */
public class RuleFileTest
{
    /**
     * Copies a classpath resource into a "ruletest-" file in the working directory and parses it
     * from there. The file is deleted once the rule set has been read.
     */
    private static RuleSet2 load(String name) throws Exception
    {
        File file = new File("ruletest-" + name);
        try (InputStream in = RuleFileTest.class.getResourceAsStream("/" + name))
        {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        RuleSet2 rs = RuleFileParser.loadRuleSet(file.getPath(), false, null, null, true);
        file.delete();
        return rs;
    }

    private static void roundTrip(String name, String... phrases) throws Exception
    {
        RuleSet2 rs = load(name);
        // This serialisation is the baseline for every later comparison.
        String xml = rs.toXml();
        for (String phrase : phrases)
            assertTrue(xml.contains(phrase), name + " lost " + phrase);
        File saved = new File("ruletest-saved-" + name);
        // Saves to a separate file so the copy read first is never overwritten.
        ConfigEditor.saveRules(null, rs, rs.getFileName(), null, saved.getPath(), true);
        RuleSet2 again = RuleFileParser.loadRuleSet(saved.getPath(), false, null, null, true);
        saved.delete();
        // Comparing the whole text means any rule dropped, altered or reordered by save and load
        // fails the test.
        assertEquals(xml, again.toXml());
        assertEquals(rs.getRulesetName(), again.getRulesetName());
    }

    @Test
    public void defaultRuleFilesSaveAndLoadUnchanged() throws Exception
    {
        roundTrip("rbgb9.xml", "<name>Plain Bidding</name>", "<over>my suits of 0 to 13 cards as held</over>",
                  "<left>opening hand</left>", "<right>12</right>", "<right>true</right>", "1NT</", "pass</");
        roundTrip("rbgp9.xml", "<name>Plain Play</name>",
                  "<play>my lowest card in the suit led</play>", "<play>my lowest card</play>");
    }

    @Test
    public void phrasesParseBackToTheirTextAndUnknownOnesToTheErrorTerm() throws Exception
    {
        RuleSet2 rs = load("rbgb9.xml");
        for (String phrase : new String[] {"points", "opening hand", "my suits of 0 to 13 cards as held",
                                           "my lowest card", "my lowest card in the suit led"})
        {
            AbstractTerm term = CommandFactory.create(phrase, rs);
            // A phrase the parser knows must not fall back to the error term.
            assertTrue(!(term instanceof IndexedText), phrase + ": " + term.getCallText());
            assertEquals(phrase, term.getCallText());
        }
        // A phrase matching no rule-language term becomes the error term, and its help text quotes
        // the phrase.
        AbstractTerm unknown = CommandFactory.create("my purple elephants", rs);
        assertTrue(unknown instanceof IndexedText);
        assertTrue(((IndexedText) unknown).getHelpText2().contains("my purple elephants"));
    }
}
