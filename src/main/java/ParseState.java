import java.util.Vector;

/**
 * ParseState is the cursor over the words of one rule phrase. The term
 * classes read the words, move the position and leave the term they parsed
 * in result; a term that does not fit puts the position back and leaves
 * result null. The phrase text, the word array and the end of the phrase
 * are kept under the several names the term classes use for them.
 */
public class ParseState {
   // the phrase, under each name it is read by
   public String text;
   public String name;
   public String input;
   public String phrase;
   public String sourceText;

   // the words of the phrase (one array) and the cursor over them
   public String[] tokens;
   public String[] words;
   public int position;
   public int index;      // only for RemoveOpponentsCardsOption, set by CommandFactory
   public int start;
   public int lastStart;

   // the end of the phrase, under each name it is read by
   public int end;
   public int endPosition;
   public int tokenCount;
   public int wordCount;
   public int targetIndex;
   public int savedIndex;
   public int maxNesting;
   public int currentIndex;
   public int currentKind;
   public int ruleKind;
   public int ruleIndex;

   // the term parsed so far
   public AbstractTerm result;

   // the rule set the phrase belongs to
   public RuleSet2 ruleset;
   public RuleSet2 ruleSet;
   public RuleSet2 registry;
   public RuleSet2 counters;
   public RuleSet2 context;

   public ParseState(String phrase, RuleSet2 ruleset) {
      this.text = phrase == null ? "" : phrase.trim();
      this.name = this.text;
      this.input = this.text;
      this.phrase = this.text;
      this.sourceText = this.text;
      Vector<String> v = new Vector<String>();
      String[] parts = this.text.split("\\s+");
      for (int i = 0; i < parts.length; i++) {
         if (parts[i].length() > 0) {
            // the term classes compare words with ==, so keep one copy of each
            v.addElement(parts[i].intern());
         }
      }
      this.tokens = new String[v.size()];
      v.copyInto(this.tokens);
      this.words = this.tokens;
      this.end = this.tokens.length;
      this.endPosition = this.end;
      this.tokenCount = this.end;
      this.wordCount = this.end;
      this.targetIndex = this.end;
      this.savedIndex = this.end;
      this.maxNesting = this.end;
      this.currentIndex = this.end;
      this.currentKind = this.end;
      this.ruleKind = this.end;
      this.ruleIndex = this.end;
      this.ruleset = ruleset;
      this.ruleSet = ruleset;
      this.registry = ruleset;
      this.counters = ruleset;
      this.context = ruleset;
   }

   /** Starts the phrase again from its first word. */
   public void reset() {
      this.position = 0;
      this.index = 0;
      this.start = 0;
      this.result = null;
   }

   /** The number of words not yet read. */
   public int remaining() {
      return this.end - this.position;
   }

   public int remainingTokens() { return remaining(); }
   public int remainingWords() { return remaining(); }
   public int countRemaining() { return remaining(); }
   public int wordCount() { return remaining(); }
   public int tokensRemaining() { return remaining(); }
   public int tokenCount() { return remaining(); }
   public int getWordCount() { return remaining(); }
   public int getCandidateCount() { return remaining(); }
   public int labelCount() { return remaining(); }
   public int size() { return remaining(); }

   /** The length of the phrase text not yet read. */
   public int textLength() {
      return StringUtil2.restFrom(this.text, this.position + 1).length();
   }

   /** True while no term has taken the phrase. */
   public boolean isUnmatched() {
      return this.result == null;
   }

   public boolean isRejected() { return isUnmatched(); }
   public boolean isComplete() { return isUnmatched(); }
   public boolean isDone() { return isUnmatched(); }
   public boolean isValid() { return isUnmatched(); }
   public boolean isPending() { return isUnmatched(); }
   public boolean hasMore() { return isUnmatched(); }
   public boolean hasOperand() { return isUnmatched(); }
   public boolean needsOperand() { return isUnmatched(); }

   /** True when a term took the phrase up to its last word. */
   public boolean isParsed() {
      return this.result != null && this.position == this.end;
   }
}
