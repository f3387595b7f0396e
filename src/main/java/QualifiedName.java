/**
 * Pairs an Entity with a BidOption and names the pair "<entity> in <option>". checkRejected parses
 * the entity, an optional "in", then tries four parsers for the option, succeeding only if all
 * tokens are consumed. apply picks the BridgePlayer or BidEvent overload from the game's runtime
 * type, evaluates the option first and feeds its suit value into the result. checkSupport
 * validates an edited item through its child term and falls back to an alias lookup that can
 * replace the option. refreshName rebuilds the name after each change.
 */
public class QualifiedName extends AbstractTerm
                      implements Compound
/*
 * A term of the form "<entity> in <bid option>".
 */
{
    private Entity     first;
    private BidOption  second;
    /**
     * Set only by the BidEvent overload of apply, to the option's suit value from the latest
     * evaluation.
     */
    protected BidValue2 bidValue;

    public QualifiedName ( String     _name
                         , Entity     _entity
                         , BidOption _bidOption )
    {
        super ( _name );
        first  = _entity;
        second = _bidOption;

    } // constructor

    public void refreshName ()
    {
        // Built from getName on both parts, whereas toString uses the entity's toString and the
        // option's display name, so the two strings can differ.
        name = first.getName ()
                    + " in "
                    + second.getName ();
    }

    @Override
    public String toString ()
    {
        return ( first.toString ()
                    + " in "
                    + second.getDisplayName2 () );
    }

    @Override
    public void setSelected ( boolean select )
    {
        // Only the entity's selection changes; the name is rebuilt to match.
        first.setSelected ( select );
        refreshName ();
    }

    /*
     * Returns the first component.
     */
    public Entity    getFirst  () { return first;  }

    @Override
    public boolean isLegal ()
    {
        // Legality depends on the option alone, not on the entity.
        return second.isLegal ();
    }

    @Override
    public boolean isValidCall ( String call )
    /*
     * Delegates the check to the bid option.
     */
    {
        return second.isValidCall ( call );
    }

    @Override
    public boolean isValidPair ( String text1, String text2 )
    /*
     * Delegates the check to the bid option and refreshes the
     * name when the pair is valid.
     */
    {
        boolean valid
             = second.isValidPair ( text1, text2 );

        if ( valid )
            refreshName ();

        return valid;
    }

    @Override
    public boolean acceptsOperand ( AbstractTerm operand )
    /*
     * True when the operand is this object's first component.
     */
    {
        // Reference identity: an equal but distinct term is not accepted.
        return ( operand == first );
    }

    @Override
    public String [] listOptions ( RuleSet2 ruleBase
                                 , DisplayItem item )
    {
        // Options come from the item's child term when one exists, otherwise the default list.
        AbstractTerm child = item.findChild ( this );
        if ( child != null )
            return child.listOptions ( ruleBase, item );
        else
            return defaultOptions;
    }

    @Override
    public String getFirstOption ( RuleSet2 ruleBase
                               , Assessment        hand
                               , GameState         game )
    {
        // Always "B", whatever the rule base, hand or game.
        return "B";
    }

    @Override
    public String [] getSuitNames ()
    {
        return suitNames;
    }

    public String describeFirst ()
    {
        return first.describe ();
    }

    @Override
    public String getDisplayName2 ()
    {
        if ( second == null )
            return "";
        else
            return second.getDisplayName2 ();
    }

    @Override
    public String getCategory ()
    {
        if ( second == null )
            return "";
        else
            return second.getSuitName ();
    }

    @Override
    public BidOption getDefaultValueObject ()
    {
        return second;
    }

    public BidValue2 getResolved ()
    {
        // Null when there is no option, otherwise the option's suit value.
        if ( second == null ) return null;

        return second.getSuitValue ();
    }

    public String [][] getTable ()
    {
        return first.getTable ();
    }

    public void setTable ( String [][] table )
    {
        first.setTable ( table );
    }

    /**
     * This two-argument overload does nothing.
     */
    public void apply ( GameState   game
                    , BidValue2 field )
    {
    }

    @Override
    public void apply ( GameState game )
    {
        // Any game that is not a BridgePlayer is cast to BidEvent, so a game of neither type
        // throws ClassCastException.
        if ( game instanceof BridgePlayer )
            apply ( (BridgePlayer)game );
        else
            apply ( (BidEvent)game );

    } // apply

    public void apply ( BridgePlayer  game )
    {
        second.apply ( game );
        // Without a suit value the entity is applied with suit index -1 and the value becomes "X";
        // otherwise it uses the suit's index and takes the entity's value text.
        if ( second.getSuitValue () == null )
        {
            first.apply ( game, -1, null );
            value = "X";
        }
        else
        {
            first.apply
                ( game, second.getSuitValue().getSuitIndex (), null );
            value = first.getValueText ();
        }
        evaluated = true;

    } // apply

    public void apply ( BidEvent game )
    {
        second.apply ( game );
        bidValue = second.getSuitValue ();
        // The suit value must be a SuitBidValue or null for this cast to succeed.
        value    = game.evaluate ( this, (SuitBidValue)bidValue );
        if ( value == "not set" )
        {
            // Fallback: the value becomes the bid value's text, or empty when there is no bid
            // value.
            if ( bidValue == null )
                value = "";
            else
                value = bidValue.getText ();
        }
    } // apply

    @Override
    public boolean checkSupport ( RuleSet2 ruleBase
                              , EditorFrame  window
                              , DisplayItem         item )
    /*
     * Checks the child term of the item; failing that, tries to
     * resolve the item's text as an alias for the bid option.
     */
    {
        AbstractTerm child = item.findChild ( this );

        // Stays false when the item has no child term, so no alias is tried in that case.
        boolean foundAll = false;
        if ( child != null )
        {
            foundAll = child.checkSupport ( ruleBase
                                                , window
                                                , item );
            // The alias lookup runs only after the child's own check has failed.
            if ( ! foundAll )
                foundAll = resolveAlias ( ruleBase
                                                , item.text );
        }

        if ( foundAll )
            refreshName ();

        return foundAll;

    } // checkSupport

    private boolean resolveAlias ( RuleSet2 ruleBase
                              , String            call )
    /*
     * Replaces the bid option with the term the aliased call
     * stands for.
     */
    {
        // Maps the call text through the rule base's alias key and value arrays.
        String translated
            = Substitutor.substitute (
                                      call
                                    , ruleBase.aliases.keys
                                    , ruleBase.aliases.values );

        if ( translated == "" )
            return false;

        AbstractTerm text
             = CommandFactory.create (
                               translated,
                               ruleBase,
                               false );

        // An IndexedText result is refused and the option stays unchanged; any other result must
        // be a BidOption or the cast throws.
        if ( text instanceof IndexedText )
            return false;

        second = (BidOption)text;
        return true;

    } // resolveAlias

    @Override
    public void reportNoComponents ()
    {
        // The count is raised for the nested reports of both parts and lowered again when they
        // return.
        BridgeGameLauncher.messageCount++;

        // Each line is the component's class name padded to 12 characters, then its name, before
        // that component reports its own parts.
        System.out.println (
                  StringUtil2.indent ()
                + StringUtil2.padRight (
                       first.getClass ().getName (), 12 )
                + " " + first.getName () );

        first.reportNoComponents ();

        System.out.println (
                  StringUtil2.indent ()
                + StringUtil2.padRight (
                       second.getClass ().getName (), 12 )
                + " " + second.getName () );

        ((AbstractTerm)second).reportNoComponents ();

        BridgeGameLauncher.messageCount--;

    } // reportNoComponents

    @Override
    public AbstractTerm rejectOperand ( ParseState context )
    {
        // If the card reference parse leaves the context complete, the superclass decides;
        // otherwise its result is registered with the automator and returned.
        CardRef2.checkRejected ( context );
        if ( context.isComplete () )
        {
            return super.rejectOperand ( context );
        }
        else
        {
            BridgeGameLauncher.automator.register (
                                             context.result );
            return context.result;
        }
    } // rejectOperand

    static public void checkRejected ( ParseState context )
    /*
     * Tries to parse "<entity> [in] <bid option>" from the start
     * of the context.  On success the result is a QualifiedName;
     * otherwise the parse position is restored and no result is
     * produced.
     */
    {
        int opposingTermBegin;

        // Parses only from the start of the stream and needs at least one token.
        if ( context.position != 0 ) return;

        if ( context.remaining () < 1 ) return;

        // Entity.
        opposingTermBegin = context.position;
        Entity.checkRejected ( context );
        if ( context.result == null )
            return;

        Entity form = (Entity) context.result;
        // Cleared so that a non-null result later shows that one of the option parsers succeeded.
        context.result = null;
        // An entity with nothing after it is not a qualified name, so the position returns to the
        // entity's start.
        if ( context.remaining () < 1 )
        {
            context.position = opposingTermBegin;
            return;
        }

        // Optional "in".
        if ( "in".equals ( context.tokens[context.position] ) )
        {
            // "in" must match exactly in lower case; both "X in Y" and "X Y" parse.
            context.position++;
        }
        if ( context.remaining () < 1 )
        {
            context.position = opposingTermBegin;
            return;
        }

        // Second operand.
        NumberParser.checkRejected ( context );

        // Parsers are tried in a fixed order and the first to produce a result wins.
        if ( context.result == null )
            CardGroup.checkRejected ( context );
        if ( context.result == null )
            Power.checkRejected ( context );
        if ( context.result == null )
            Amount.checkRejected ( context );

        // The option must reach the end: for tokens [A, in, B], the entity takes A, "in" is
        // skipped, and the option must leave the position at 3, the token count.
        if ( context.result != null
             &&
             context.position == context.tokenCount )
        {
            // Each of the four parsers' results must be a BidOption for this cast to succeed.
            context.result
                = new QualifiedName (
                                  context.name,
                                  form,
                                  (BidOption)context.result );
            return;
        }

        // No second operand covering the rest; reset the parse
        // pointer and produce no result.
        context.position = opposingTermBegin;
        context.result = null;
        return;

    } // checkRejected

} // class QualifiedName
