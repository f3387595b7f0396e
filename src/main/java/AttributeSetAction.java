/**
 * A script action that sets a conventional attribute.
 */
public class AttributeSetAction extends SettingNode {

   /**
    * Constructs an <code>AttributeSetAction</code> node.
    * @param left A node on the left side of the assignment.
    * @param right A node on the right side of the assignment.
    */
   public AttributeSetAction(
      AbstractTerm left, 
      AbstractTerm right)
   {
      super(left, right);
   }

   /**
    * Registers this rule node in an appropriate cache.
    */
   @Override
   public void registerInCaches() {
      // The key pairs the attribute's call text with the current stamp, so the same attribute
      // registered at two different stamps yields two distinct keys.
      AttributeKey key = new AttributeKey(
         ((AttributeRuleContext)left).getAttribute().getCallText(),
         Dates.currentStamp());

      if (!BridgeGameLauncher.attributeKeys.contains(key)) {
         BridgeGameLauncher.attributeKeys.addElement(key);
      }
   }

   /** 
    * Establishes the value of the attribute.
    * @param player the <code>BridgePlayer</code> object making the call.
    */
   @Override
   public void emit(
      BridgePlayer player)
   {
      // With a null game state the capture block below is skipped, and recording depends only on
      // the two recording flags.
      emitWithContext(player, null);
   }

   /** 
    * Establishes the value of the attribute in the input context.
    * @param player the <code>BridgePlayer</code> object making the call.
    * @param gameState the current state of the game.
    */
   @Override
   public void emitWithContext(
      BridgePlayer player,
      BidPath gameState)
   {
      AttributeRuleContext left = (AttributeRuleContext)this.left;
      left.apply(player);
      String suitName = left.getDefaultValueObject().getSuitName();
      String attributeName = left.getAttribute().getCallText();
      // When the suit name is not found the index is -1: no attribute is set and nothing is
      // recorded, but state capture and the changed flag below still apply.
      int suitIndex = StringUtil2.indexOfSuit(suitName, suitNames, suitSymbols);

      if (suitIndex > -1) {
         player.setAttribute(suitIndex, attributeName, right.getCallText());
         String key = suitName + " " + attributeName;

         if (!BridgeGameLauncher.recordingDisabled) {
            // With no current context, recording ignores the suppression flag and the game state
            // owners.
            if (BridgeGameLauncher.currentContext == null) {
               recordAttribute(player, suitName, attributeName);
            }

            else if (!BridgeGameLauncher.recordingSuppressed 
               && (gameState == null || (gameState.firstOwner != this 
               && gameState.secondOwner != this))) 
            {
               // Reached only when recording is not suppressed and this node is neither the first
               // nor the second owner of the game state.
               recordAttribute(player, suitName, attributeName);
            }
         }
      }

      if (gameState != null) {
         // The play context is handed to captureState before resetPlayContext runs, so the capture
         // sees the context this call produced.
         captureState(player.getCurrentSystem(), player.getPlayContext());
         gameState.owner = this;
         player.resetPlayContext();
         gameState.handled = true;
      }

      changed = true;
   }

   private void recordAttribute(
      BridgePlayer player,
      String suitName,
      String attributeName)
   {
      // Attribute names are collected only when the configuration asks for it; the ruleset entry
      // below is added independently of this.
      if (BridgeGameLauncher.configuration.recordAttributes &&
         !BridgeGameLauncher.attributeNames.contains(attributeName))
      {
         BridgeGameLauncher.attributeNames.addElement(attributeName);
      }

      RuleSet2 ruleset = player.getCurrentSystem();

      if (ruleset.saveVariableUsage) {
         RuleEntry entry = new RuleEntry(
            entryType, 0, 2, 0, suitName, attributeName, right.getCallText(), 
            currentStamp());

         ruleset.entries.addElement(entry);
      }
   }

   /** 
    * Marks this node as changed for the input event.
    * @param event the bidding event.
    */
   @Override
   public void emitChecked(
      BidEvent event)
   {
      // The event is not inspected; any checked emission just flags the node as changed.
      changed = true;
   }

   /**
    * Returns this node represented in XML.
    * @param indent the indentation factor.
    * @return this node represented in XML.
    */
   @Override
   public String toXml(
      String indent)
   {
      String valueText;

      // Only the exact lowercase text "true" maps to attrtrue; "TRUE", an empty string or any
      // other value becomes attrfalse.
      if ("true".equals(right.getCallText())) {
         valueText = "attrtrue";
      }

      else {
         valueText = "attrfalse";
      }

      return indent + "<set>" + "<name>" + left.getEscapedName() + "</name>" 
             + "<value>" + valueText + "</value>" + "</set>";
   }

   /**
    * Produces a clone of this rule node.
    * @return a clone of this rule node.
    */
   @Override
   protected Object copy() {
      RuleSet2 ruleset = getContext().ruleset;
      SettingNode result = (SettingNode)super.copy();
      // Operands are rebuilt from the call texts against this node's ruleset, and the left command
      // is always created with "attrtrue" whatever the right value is.
      result.setOperands(
         CommandFactory.createSetCommand(left.getCallText(), ruleset, "attrtrue"), 
         CommandFactory.createValueCommand(right.getCallText(), ruleset));

      return result;
   }
}
