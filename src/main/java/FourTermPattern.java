/**
 * Holds a term of four words, each found in one of three word lists and tagged neutral, negative
 * or positive. checkRejected parses it from a token stream of exactly four tokens and builds the
 * term. checkSupport replaces one slot when a single word is edited, and updateText rebuilds the
 * name as the four words joined by ", ". The words, indexes and kinds arrays are parallel and
 * indexed by slot 0 to 3. apply copies the name into value and marks the term evaluated.
 */
public class FourTermPattern extends AbstractTerm
/*
 * A term made of four comma-separated words.
 */
{
    public final static int NEGATIVE = -1;
    public final static int NEUTRAL  =  0;
    public final static int POSITIVE =  1;

    public String   [] words;
    /**
     * Position of each word within the list it matched; kinds holds the matching NEGATIVE, NEUTRAL
     * or POSITIVE code.
     */
    public int      [] indexes;
    public int      [] kinds;

    public FourTermPattern ( String name
                             , String [] words
                             , int    [] indexes
                             , int    [] kinds )
    {
        super ( name );
        // Value starts as the name, so the term has text before apply runs.
        this.value   = name;
        this.words   = words;
        this.indexes = indexes;
        this.kinds   = kinds;
    }

    public void updateText ()
    {
        name = words[0] + ", " + words[1]
             + ", " + words[2] + ", " + words[3];
    }

    @Override
    public void apply ( GameState d )
    {
        value = name;
        evaluated  = true;
    }

    @Override
    public String [] listOptions ( RuleSet2 ruleBase
                               , DisplayItem item )
    {
        // Resets the item's mode before handing back the fixed pattern choices.
        item.setMode ( item.defaultMode );
        return patternOptions;
    }

    @Override
    public boolean checkSupport ( RuleSet2 ruleBase
                              , EditorFrame  window
                              , DisplayItem         item )
    /*
     * Classifies the item's text as a neutral, negative or
     * positive word and stores it in the item's slot.
     */
    {
        int kind;
        // Lists are searched neutral, then negative, then positive, so a word in several lists
        // takes the first match.
        int index = StringUtil2.indexOf ( item.text
                                                    , neutralWords );
        if ( index > -1 )
            kind = NEUTRAL;
        else
        {
            index = StringUtil2.indexOf ( item.text
                                                    , negativeWords );
            if ( index > -1 )
                kind = NEGATIVE;
            else
            {
                index = StringUtil2.indexOf ( item.text
                                                        , positiveWords );
                if ( index > -1 )
                    kind = POSITIVE;
                else
                    return false;
            }
        }
        // item.slot must be 0 to 3, otherwise the array store throws.
        words  [item.slot] = item.text;
        indexes[item.slot] = index;
        kinds  [item.slot] = kind;

        updateText ();
        return true;

    } // checkSupport

    public static void checkRejected ( ParseState context )
    /*
     * Tries to parse four words, the first three each followed by
     * one separator character.  Each word must be a neutral,
     * negative or positive word.
     */
    {
        final int PATTERN_LENGTH = 4;

        // Parses only from the start of the stream, and only when exactly four tokens exist.
        if ( context.position != 0 ) return;

        if ( context.tokenCount < PATTERN_LENGTH ) return;

        if ( context.tokenCount > PATTERN_LENGTH )
            return;

        String text;
        String [] words  = new String [PATTERN_LENGTH];
        int    [] indexes = new    int [PATTERN_LENGTH];
        int    [] kinds   = new    int [PATTERN_LENGTH];
        for ( int e=0; e<PATTERN_LENGTH; e++ )
        {
            // The last token is taken whole; the others lose their final character, the separator,
            // so "calm," becomes "calm" and each of those tokens must be at least one character
            // long.
            if ( e == PATTERN_LENGTH - 1 )
                text = context.tokens[e];
            else
                text = context.tokens[e]
                            .substring (
                                  0
                                , context.tokens[e].length () - 1 );

            int index = StringUtil2.indexOf ( text
                                                        , neutralWords );
            int kind;
            if ( index > -1 )
                kind = NEUTRAL;
            else
            {
                index = StringUtil2.indexOf ( text
                                                        , negativeWords );
                if ( index > -1 )
                    kind = NEGATIVE;
                else
                {
                    index = StringUtil2.indexOf ( text
                                                            , positiveWords );
                    if ( index > -1 )
                        kind = POSITIVE;
                    else
                        return;
                }
            }
            words  [e] = text;
            indexes[e] = index;
            kinds  [e] = kind;

        } // for
        // Separators are always rewritten as ", ", whatever character the tokens carried.
        text
            = words[0] + ", " + words[1]
                + ", " + words[2] + ", " + words[3];

        // Marks every token consumed so the caller sees the whole stream matched.
        context.position = context.tokenCount;
        context.result
            = new FourTermPattern (
                   text, words, indexes, kinds );

    } // checkRejected

} // class FourTermPattern
