import java.util.Enumeration;
import java.util.Hashtable;

/**
 * TermLookup finds the term a phrase names, and keeps the registry of the
 * terms the parsers have read (BridgeGameLauncher.registry, termRegistry,
 * parsedTerms, launcher and automator are this one registry). A term is
 * registered under its phrase, without regard to case; an error term is
 * never registered.
 */
public class TermLookup {
   private static Hashtable<String, AbstractTerm> entries = new Hashtable<String, AbstractTerm>();

   public static AbstractTerm find(String name, RuleSet2 ruleset) {
      AbstractTerm t = findEntry(name);
      return t != null ? t : CommandFactory.create(name, ruleset);
   }

   private static String key(String name) {
      return name == null ? "" : name.trim().toUpperCase();
   }

   /** Records a parsed term under its phrase. */
   public static void register(AbstractTerm term) {
      if (term != null && !(term instanceof ErrorNode)) {
         entries.put(key(term.getCallText()), term);
      }
   }

   public static void registerTerm(AbstractTerm term) { register(term); }
   public static void reportUnresolved(AbstractTerm term) { register(term); }

   public static void putEntry(String name, AbstractTerm term) {
      if (term != null) {
         entries.put(key(name), term);
      }
   }

   public static boolean hasEntry(String name) {
      if (!entries.containsKey(key(name))) {
         registerQuality(name);
      }
      return entries.containsKey(key(name));
   }

   /** A player quality (BiddingQualities: "order of seat", "bid number", ...) is known by its name; BidTalkPhrase reads it. */
   private static void registerQuality(String name) {
      for (int i = 0; i < BiddingQualities.qualityDefinitions.length; i++) {
         QualityDefinition q = BiddingQualities.qualityDefinitions[i];
         if (q.name.equalsIgnoreCase(name == null ? "" : name.trim())) {
            putEntry(q.name, new BidTalkPhrase(q.name, q.items, QUALITY_OPERATORS, q.name));
         }
      }
   }

   private static final String[] QUALITY_OPERATORS = { "is", "is not", ">=", "<=", ">", "<" };

   public static AbstractTerm findEntry(String name) {
      return entries.get(key(name));
   }

   /** True when a term is registered under the phrase and has a value (a player quality's value is the seat's own). */
   public static boolean contains(String name) {
      return hasEntry(name) && !(findEntry(name) instanceof BidTalkPhrase) && findEntry(name).getLabel().length() > 0;
   }

   /** The value of the term registered under the phrase. */
   public static String get(String name) {
      AbstractTerm t = findEntry(name);
      return t == null ? "" : t.getLabel();
   }

   public static String getName(String name) {
      AbstractTerm t = findEntry(name);
      return t == null ? name : t.getCallText();
   }

   public static String[] getValues(String name) {
      AbstractTerm t = findEntry(name);
      return t == null ? new String[0] : t.getOptions();
   }

   public static String[] getAltValues(String name) {
      AbstractTerm t = findEntry(name);
      return t == null ? new String[0] : t.getDefaultOptions();
   }

   public static String getPhrase(String name) {
      AbstractTerm t = findEntry(name);
      return t == null ? name : t.getSourceText();
   }

   /** The hands or rules changed: every registered term is evaluated again. */
   public static void refreshDisplay() {
      for (Enumeration<AbstractTerm> e = entries.elements(); e.hasMoreElements();) {
         e.nextElement().clearEvaluated();
      }
   }
}
