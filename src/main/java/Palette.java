/*
 * Holds shared colors and Swing text attribute sets as static fields, plus lookups that map a
 * state or level number to one of them. Every field is null until initColors runs, so it has to be
 * called before any field or lookup is used. Before that call the lookups return null, because
 * they hand back those fields.
 */
import java.awt.Color;

import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

public class Palette implements Describable3, Describable
{

   /**
    * Assigned only in initColors; blackText, blackBorder and blackDefault hold the same black as
    * three separate Color objects.
    */
   public static Color cream;
   public static Color darkGreen;
   public static Color blackText;
   public static Color sand;
   public static Color green;
   public static Color yellow;
   public static Color blackBorder;
   public static Color lightGray;
   
   public static Color maroon;
   public static Color teal;
   public static Color navy;
   public static Color olive;
   public static Color offWhite;
   public static Color brightYellow;
   public static Color gold;
   public static Color purple;
   public static Color gray;
   public static Color tan;
   public static Color mauve;
   public static Color blackDefault;
   public static Color paleYellow;
   public static Color lightBlue;
   public static Color mediumBlue;
   
   /**
    * These sets are shared and mutable, so adding an attribute to one changes it for every caller
    * that applies it.
    */
   public static SimpleAttributeSet paleHighlight;
   public static SimpleAttributeSet largeFont;
   public static SimpleAttributeSet strikeStyle;
   public static SimpleAttributeSet boldStyle;
   public static SimpleAttributeSet italicStyle;
   public static SimpleAttributeSet underlineStyle;
   public static SimpleAttributeSet noUnderlineStyle;
   public static SimpleAttributeSet maroonText;
   public static SimpleAttributeSet tealText;
   public static SimpleAttributeSet navyText;
   public static SimpleAttributeSet oliveText;
   public static SimpleAttributeSet offWhiteText;
   public static SimpleAttributeSet brightYellowText;
   public static SimpleAttributeSet purpleText;
   public static SimpleAttributeSet grayText;
   public static SimpleAttributeSet mauveText;
   public static SimpleAttributeSet defaultTextStyle;
   public static SimpleAttributeSet offWhiteHighlight;
   public static SimpleAttributeSet tanHighlight;
   
   /**
    * Colors are built first because the StyleConstants calls below read them; run in the other
    * order, they would store null colors. Calling this again replaces every field with new
    * objects, and code that kept an earlier reference keeps the old ones.
    */
   public static void initColors()
   {
      cream = new Color(255, 250, 200);
      darkGreen = new Color(0, 90, 0);
      blackText = new Color(0, 0, 0);
      sand = new Color(190, 180, 135);
      green = new Color(0, 130, 0);
      yellow = new Color(255, 255, 0);
      blackBorder = new Color(0, 0, 0);
      lightGray = new Color(240, 240, 240);
      
      maroon = new Color(128, 0, 0);
      teal = new Color(0, 150, 100);
      navy = new Color(0, 0, 128);
      olive = new Color(0, 128, 0);
      offWhite = new Color(237, 237, 231);
      brightYellow = new Color(245, 245, 0);
      gold = new Color(206, 167, 11);
      purple = new Color(128, 0, 128);
      gray = new Color(128, 128, 128);
      tan = new Color(200, 187, 147);
      mauve = new Color(164, 125, 136);
      blackDefault = new Color(0, 0, 0);
      paleYellow = new Color(255, 255, 183);
      lightBlue = new Color(157, 185, 235);
      mediumBlue = new Color(127, 162, 229);
      
      // Every set gets its object here before any attribute is written, and paleHighlight gets its
      // object just before its own setBackground call.
      largeFont = new SimpleAttributeSet();
      strikeStyle = new SimpleAttributeSet();
      boldStyle = new SimpleAttributeSet();
      italicStyle = new SimpleAttributeSet();
      underlineStyle = new SimpleAttributeSet();
      noUnderlineStyle = new SimpleAttributeSet();
      maroonText = new SimpleAttributeSet();
      tealText = new SimpleAttributeSet();
      navyText = new SimpleAttributeSet();
      oliveText = new SimpleAttributeSet();
      offWhiteText = new SimpleAttributeSet();
      brightYellowText = new SimpleAttributeSet();
      purpleText = new SimpleAttributeSet();
      grayText = new SimpleAttributeSet();
      mauveText = new SimpleAttributeSet();
      defaultTextStyle = new SimpleAttributeSet();
      offWhiteHighlight = new SimpleAttributeSet();
      tanHighlight = new SimpleAttributeSet();
      
      paleHighlight = new SimpleAttributeSet();
      StyleConstants.setBackground(paleHighlight, paleYellow);
      // After these calls each set carries one attribute: a size, strike-through, weight, slant,
      // underline flag, foreground or background.
      StyleConstants.setFontSize(largeFont, 18);
      StyleConstants.setStrikeThrough(strikeStyle, true);
      StyleConstants.setBold(boldStyle, true);
      StyleConstants.setItalic(italicStyle, true);
      StyleConstants.setUnderline(underlineStyle, true);
      // An explicit false, unlike an absent attribute, turns underline off when this set is
      // applied over underlined text.
      StyleConstants.setUnderline(noUnderlineStyle, false);
      StyleConstants.setForeground(maroonText, maroon);
      StyleConstants.setForeground(navyText, navy);
      StyleConstants.setForeground(tealText, teal);
      StyleConstants.setForeground(oliveText, olive);
      StyleConstants.setForeground(offWhiteText, offWhite);
      StyleConstants.setForeground(brightYellowText, brightYellow);
      StyleConstants.setForeground(purpleText, purple);
      StyleConstants.setForeground(grayText, gray);
      StyleConstants.setForeground(mauveText, mauve);
      StyleConstants.setForeground(defaultTextStyle, blackDefault);
      StyleConstants.setBackground(offWhiteHighlight, offWhite);
      StyleConstants.setBackground(tanHighlight, tan);
      
   }
   
   /**
    * State 4 gives olive and 8 gives gray. State 10 and every other value, negatives included,
    * give blackDefault, so colorForState(5) returns blackDefault.
    */
   public static Color colorForState(int state)
   {
      switch (state)
      {
      case 4:
         return(olive);
      case 8:
         return(gray);
      case 10:
         return(blackDefault);
      default:
         return(blackDefault);
      }
   }

   /**
    * Levels 1 and 2 both give maroon, while level 0, level 3 or any other value gives
    * blackDefault.
    */
   public static Color colorForLevel(int level)
   {
      switch (level)
      {
      case 1:
      case 2:
         return(maroon);
      default:
         return(blackDefault);
      }
   }

   /**
    * Uses the same level split as colorForLevel but returns style sets: maroonText has maroon as
    * its foreground and defaultTextStyle has blackDefault. The two lookups therefore agree for
    * every level.
    */
   public static SimpleAttributeSet styleForLevel(int level)
   {
      switch (level)
      {
      case 1:
      case 2:
         return(maroonText);
      default:
         return(defaultTextStyle);
      }
   }
   
}
