// This node sets a Boolean value named by its left operand.
public class SetValueNode extends SettingNode {
    // Whether references to the name set here are tracked (resolved to counters)
    private boolean counted = true;
    // This constructor passes the two operands to the superclass
    public SetValueNode(AbstractTerm left, AbstractTerm right) {
        super(left, right);
    } // end of constructor
    
    
    // This method stores the key for this attribute name in the shared cache
    @Override
    public void registerInCaches() {
        // Construct the key used to access this attribute name
        AttributeKey key = new AttributeKey(left.getCallText(), Dates.getDate());
        
        // If not present, this is a new name, so cache it.
        if (BridgeGameLauncher.registeredKeys.contains(key) == false) {
            // Add this key to the list
            BridgeGameLauncher.registeredKeys.addElement(key);
        }
    } // end of registerInCaches method
    
    
    // This method applies the setting without a bid path
    @Override
    public void applyTo(BridgePlayer helper) {
        // With a null path, the value is still set and the term is still flagged as modified. The
        // bid path block is skipped, so nothing is accepted into the execution data.
        applyTo(helper, null);
    } // end of applyTo method
    
    
    // This Boolean-typed assignment node assigns the value on the right to the name on the left
    @Override
    public void applyTo(BridgePlayer helper, BidPath bidPath) {
        // Set the Boolean value in the helper
        helper.setBoolean(left.getCallText(), right.getCallText());
        
        // Add any new names to the names cache 
        if (BridgeGameLauncher.suspended == false) {
            // Nothing is recorded while suspended. With no active bid, every set is recorded. With
            // an active bid, a set is recorded only when forceRecording is false and this node is
            // neither the start nor the end node of the path. A null path counts as neither.
            if (BridgeGameLauncher.activeBid == null) {
                // With no active bid, record all names
                recordInCaches(helper, left, right);
            } else if (BridgeGameLauncher.forceRecording == false && (bidPath == null ||
                    (bidPath.startNode != this && bidPath.endNode != this))) {
                // Otherwise record only when this node neither starts nor ends the bid path
                recordInCaches(helper, left, right);
            }
        }
        
        // If we have a bid path node, save the current term in the bid path node
        if (bidPath != null) {
            // Record this node in the execution data
            accept(helper.getCurrentSystem(), helper.getPlayContext());
            
            // Mark this node when it applies
            bidPath.lastNode = this;
            
            // Recompute any bound variable values 
            helper.resetPlayContext();
            
            // Flag the bid path as applied
            bidPath.applied = true;
        }
        
        // Mark this term as modified
        modified = true;
    } // end of applyTo method
    
    
    // This helper method adds info on this set operation to the caches for the display windows
    private void recordInCaches(BridgePlayer helper, AbstractTerm left, AbstractTerm right) {
        // Get the name being set.
        String name = left.getCallText();
        
        // If currently making lists of the name references, add this name to the list.
        if (BridgeGameLauncher.configuration.recordNames) {
            // Add it to the list if not already there
            if (BridgeGameLauncher.recordedNames.contains(name) == false) {
                // Add this name to the list
                BridgeGameLauncher.recordedNames.addElement(name);
            }
        }
        
        // Designate the appropriate rule set for use
        RuleSet2 currentSession = helper.getCurrentSystem();
        
        // If we are tracking references to this name, make sure we get the reference now.
        if (counted) {
            // If we have resolution for all names, resolve this immediately
            if (currentSession.isResolved()) {
                // Perform the resolution of counter references to this name
                currentSession.resolver.resolveNow(helper, this);
            } else {
                // Save the rule on the no-resolve list
                currentSession.resolver.deferResolve(helper, this);
            }
        }
        
        // Record a rule entry for this setting if the rule set wants them.
        if (currentSession.saveVariableUsage) {
            // Create the new rule entry for this node
            RuleEntry aRule =
                new RuleEntry(ruleType, 0, 3, 0,
                    null, name, right.getCallText(),
                    getDate());
            
            // Add this RuleEntry to the list
            currentSession.entries.addElement(aRule);
        }
    } // end of recordInCaches method
    
    
    // This method only marks the term as modified
    @Override
    public void applyTo(BidEvent bid) {
        // Applying to a bid event sets no value and only flags the term as modified.
        modified = true;
    } // end of applyTo method
    
    
    // This method gets the contribution of this setting term in XML form
    @Override
    public String toXml(String indent) {
        // Get the value of whatever is set by this command
        String value;
        
        // Translate Booleans as our parser does
        if ("true".equals(right.getCallText())) {
            // Only the exact text "true" gives booltrue. "TRUE", any other text, or null gives
            // boolfalse, and calling equals on the literal keeps a null call text from throwing.
            value = "booltrue";
        } else {
            value = "boolfalse";
        }
        
        // Build the XML element for this setting
        return indent + "<set><name>" + left.getEscapedName() +
            "</name><value>" + value + "</value></set>";
    } // end of toXml method
    
    
    // This method gets a copy of this set value node with freshly created operands
    @Override
    protected Object copy() {
        // Get the encompassing ruleset
        RuleSet2 mainSession = this.getNode().session;
        
        // Copy through the superclass, then replace the operands
        SettingNode copy = (SettingNode)super.copy();
        // The operands are rebuilt from their call text through CommandFactory in the owning
        // node's session, so the copy does not hold this node's operand objects.
        copy.setOperands(CommandFactory.createSet(left.getCallText(), mainSession, "booltrue"), 
        		CommandFactory.createTerm(right.getCallText(), mainSession));
        return copy;
    } // end of copy method
    
} // end of SetValueNode class
