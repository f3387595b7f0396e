/**
 * Wraps an expression as a term whose value is the player who leads: the expression is evaluated,
 * its result is taken as a Trick, and that Trick is asked for its leader. Parsing goes through
 * checkRejected, which turns the tokens leader and of followed by an expression into a new
 * LeaderSeat, and through rejectOperand, which registers an accepted result. While editing,
 * listOptions and checkSupport defer to the term that the display item pairs with this one, and
 * checkSupport may swap inner for a term named in the item's source. apply and updateLeader both
 * refresh contract, leader and the inherited value and mark the term evaluated; describeLeader
 * calls apply before reading them.
 */
public class LeaderSeat extends AbstractTerm implements Describable3
{
    // fields
    private Expression inner;    // the Expression from which the leader is to be obtained
    private Trick contract;       // the object obtained from inner that yields the leader
    private BridgePlayer leader;         // the leader obtained from contract

    // methods
    public LeaderSeat(String myName, Expression leadTarget)
       {super(myName);
        inner = leadTarget;
        contract = null;
        leader = null;
       };
    
    /**
     * Rebuilds the display name from inner's current text; checkSupport calls it after inner may
     * have been replaced.
     */
    public void updateTitle()
       {name = "leader of " + inner.getText();
       };

    public Expression getInner()
       {return inner;
       };
    
    @Override
    public String[] listOptions(RuleSet2 model, DisplayItem doc)
       {AbstractTerm target = doc.getTermFor(this);
        String[] options;
        if (target != null)
           options = target.listOptions(model, doc);
        else
           options = noOptions;
        return options;
       };
        
    @Override
    public String[] listChoices(RuleSet2 model, Assessment condition, GameState world)
       {return getOptionsFor(model, condition, world, -1);
       };
       
    @Override
    public String[] getOptionsFor(RuleSet2 model, Assessment condition, GameState world, int seat)
       {String[] choices;
        // The list always has eight entries whatever the condition, world or seat; only entry 0
        // depends on the model, being its first seat name, so getFirstOption always returns that
        // name.
        choices = new String[8];
        choices[0] = model.seating.seatNames[0];
        choices[1] = "left opponent";
        choices[2] = "partner";
        choices[3] = "right opponent";
        choices[4] = "dummy";
        choices[5] = "declarer";
        choices[6] = "left defender";
        choices[7] = "right defender";
        return choices;
       };        

    @Override
    public String getFirstOption(RuleSet2 model, Assessment condition, GameState world)
       {return getOptionsFor(model, condition, world, -1)[0];
       };

    @Override
    public String[] getRawOptions(int index)
       {return optionNames;
       };
       
    @Override
    public String[] getSuitNames()
       {return optionNames;
       };
    
    public String describeLeader(GameState world, Assessment condition)
       {apply(world);
        if (leader == null)
           return "not set";
        // Only when the condition's key matches detailKey is the leader's name replaced by the
        // game table's description of the player; otherwise the name set by apply is returned.
        if (StringUtil2.matches(condition.getKey(), detailKey))
           value = BridgeGameLauncher.gameTable.describePlayer(leader);
        return value;
       };
    
    @Override
    public void apply(GameState world)
       {value = "undecided";
        evaluated = true;
        inner.evaluate(world);
        contract = inner.getResultType();
        // When the expression yields no Trick the method stops here, and leader keeps whatever it
        // held before.
        if (contract == null)
           return;     // no round
        leader = contract.getLeader();
        if (leader == null)
           return;
        value = leader.getName(); // overwrite the previous value
       };

    public void updateLeader(GameState world)
       {inner.evaluate(world);
        contract = inner.getResultType();
        if (contract == null)
           leader = null;
        else
           leader = contract.getLeader();
        
        if (leader == null)
           value = "undecided";
        else
           value = world.describeRound(leader);
           
        evaluated = true;
       };
       
    @Override
    public void reportNoComponents()
       {BridgeGameLauncher.messageCount++;
        System.out.println(StringUtil2.indent() + StringUtil2.padRight(inner.getClass().getName(), 12) + " " + inner.getText());
        ((AbstractTerm) inner).reportNoComponents();
        BridgeGameLauncher.messageCount--;
       };

    @Override
    public boolean checkSupport(RuleSet2 model, EditorFrame frame, DisplayItem doc)
       {boolean ok = false;
        // The paired term is asked first; only if it is absent or declines is a term named in the
        // item source tried as a new inner.
        AbstractTerm target = doc.getTermFor(this);
        if (target != null)
           ok = target.checkSupport(model, frame, doc);
        if (ok)
           ok = true;
        else
	   {   // otherwise look up the term named by doc and use it as inner
	    String specificItem = Substitutor.extractItemName(doc.source);
	    if (specificItem != "")
	       {AbstractTerm item = CommandFactory.findTerm(specificItem, model);
	        if (item != null)
	           {inner = (Expression) item;
		    ok = true;
		   };
		};
	   };
        // On success the title is rebuilt from inner, which may just have changed.
        if (ok)
           updateTitle();
        return ok;
       };    // checkSupport

    @Override
    public AbstractTerm rejectOperand(ParseState state)
       {Parser.checkRejectedTerms(state);
        if (state.isRejected())
           return super.rejectOperand(state);
        else
           {BridgeGameLauncher.parsedTerms.register(state.result);
	    return state.result;
           }
       };
        
    public static void checkRejected(ParseState state)
       {// recognise "leader of <expression>"
	// With fewer than four tokens left nothing is changed, so leader of followed by a single token
	// is not recognised here.
	if (state.remaining() < 4)
	   // state cannot contain
	   //     leader + of + Phrase
	   return;
	int startIndex = state.position;
        if ("leader".equals(state.tokens[state.position]) && "of".equals(state.tokens[state.position + 1]))
           {state.position = state.position + 2;
	    CommandFactory.parseTerm(state);
	    // The expression must use up every remaining token: with six tokens left, leader and of
	    // take two and parseTerm must consume the other four, or the match is undone.
	    if (state.result instanceof Expression && state.remaining() == 0)
	       {var operand = (Expression) state.result;
	        state.result = new LeaderSeat("leader of " + operand.getText(), operand);
	        return;
	       }
	    else
	       {state.position = startIndex;    // unwind
	        state.result = null;
	       };
	   };
       };  // checkRejected
        
};  // LeaderSeat
